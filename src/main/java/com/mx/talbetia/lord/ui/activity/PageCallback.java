/*
 * Base for paged list callbacks. Subclasses call pageArrived after merging a page, and failures
 * end loading in onFailure, so the footer and refresh header reset on both paths.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import callback.TaskCallback;

/**
 * 分页列表的回调：一页到达或请求失败后隐藏“加载中”并结束下拉刷新，空页显示“没有更多”
 */
abstract class PageCallback extends TaskCallback {

	private final View loadingView;          //脚部的“加载中”
	private final View noMoreView;
	private final NewPullToRefreshView refreshView;

	PageCallback(View loadingView, View noMoreView, NewPullToRefreshView refreshView) {
		this.loadingView = loadingView;
		this.noMoreView = noMoreView;
		this.refreshView = refreshView;
	}

	/** 一页到达后调用 */
	void pageArrived(boolean empty) {
		// The no-more text shows for an empty page and hides for a non-empty one, so a later page
		// that has items clears it.
		noMoreView.setVisibility(empty ? View.VISIBLE : View.GONE);
		endLoading();
	}

	/** 请求失败：提示，并结束加载和刷新 */
	@Override
	public void onFailure(Context context, String message) {
		super.onFailure(context, message);
		endLoading();
	}

	private void endLoading() {
		loadingView.setVisibility(View.GONE);
		refreshView.onHeaderRefreshComplete();
	}
}
