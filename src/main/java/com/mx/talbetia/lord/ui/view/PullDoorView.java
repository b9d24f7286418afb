/*
 * Layout that follows an upward finger drag by moving its translation. On release it slides fully
 * up and hides if it was pushed more than a quarter of its height; otherwise it snaps back.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 首页上的广告门：跟着手指上移，上推超过四分之一高度松开时移出并隐藏，否则回到原位
 */
public class PullDoorView extends RelativeLayout {

	private float downY;

	public PullDoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float moved = event.getRawY() - downY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Math.min stops it from moving below its resting place.
			setTranslationY(Math.min(moved, 0));
			break;
		case MotionEvent.ACTION_UP:
			// For example, a height of 800 needs more than 200 pixels of upward travel.
			if (-moved > getHeight() / 4) {
				animate().translationY(-getHeight()).withEndAction(new Runnable() {
					@Override
					public void run() {
						setVisibility(GONE);
					}
				});
			} else {
				setTranslationY(0);
			}
			break;
		}
		return true;
	}
}
