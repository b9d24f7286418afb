/*
 * Scroll view that stretches the view given to setView while the user drags down at the top. The
 * first stretching move records the view's height, and each move sets the height to that plus half
 * the finger travel. Lifting or cancelling restores the recorded height.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 阻尼滚动：在顶部向下拉时把setView给的视图拉高（拉动距离的一半），松手恢复
 */
public class DampView extends ScrollView {

	private View view;
	private int originalHeight = -1;
	private float downY;

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (view != null) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Only a downward drag at scroll position zero stretches; for example, a 100 pixel
				// drag adds 50 pixels. Returning true keeps the scroll view from handling that
				// move.
				if (getScrollY() == 0 && event.getY() > downY) {
					if (originalHeight < 0) {
						originalHeight = view.getHeight();
					}
					params.height = originalHeight + (int) ((event.getY() - downY) / 2);
					view.setLayoutParams(params);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (originalHeight >= 0) {
					params.height = originalHeight;
					view.setLayoutParams(params);
					// -1 means no stretch is in progress, so the next stretch records a fresh
					// height.
					originalHeight = -1;
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
