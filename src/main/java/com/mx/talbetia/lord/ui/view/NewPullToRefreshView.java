/*
 * Vertical layout that puts a hidden loading header above its list child and turns a downward pull
 * at the list's top into a refresh. A move past the touch slop is intercepted, and a release more
 * than three header text sizes below the press starts the refresh. The refreshing flag blocks new
 * pulls until onHeaderRefreshComplete clears it.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mx.store6893.R;

/**
 * 下拉刷新：列表在顶部时向下拉过一段距离再松开，显示“加载中”并调用刷新监听；
 * 刷新结束后调用onHeaderRefreshComplete
 */
public class NewPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(NewPullToRefreshView view);
	}

	private final TextView header;
	private final int touchSlop;
	private OnHeaderRefreshListener listener;
	private float downY;
	private boolean refreshing;

	public NewPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText(R.string.loading);
		header.setVisibility(GONE);
		// The header is child 0, so listAtTop expects the list to be the second child.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.listener = listener;
	}

	/** 刷新结束 */
	public void onHeaderRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Intercepts only downward moves past the slop while idle and at the top; other moves
			// stay with the list.
			return !refreshing && event.getY() - downY > touchSlop && listAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && !refreshing
				&& event.getY() - downY > header.getTextSize() * 3 && listAtTop()) {
			refreshing = true;
			header.setVisibility(VISIBLE);
			if (listener != null) {
				listener.onHeaderRefresh(this);
			}
		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}

	private boolean listAtTop() {
		AbsListView list = (AbsListView) getChildAt(1);
		View first = list.getChildAt(0);
		// An empty list counts as being at the top.
		return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
	}
}
