/*
 * Scroll listener that notes whether the last item is visible. When scrolling stops there with
 * neither footer view showing, it shows the loading view and asks the subclass for the next page.
 */
package listing;

import android.view.View;
import android.widget.AbsListView;

/**
 * 分页加载：列表停在底部，且脚部既没在“加载中”也没显示“没有更多”时，显示“加载中”并加载下一页。
 * 回调收到一页后隐藏“加载中”，没有更多时显示“没有更多”。
 */
public abstract class PageLoader implements AbsListView.OnScrollListener {

	private final View loadingView;
	private final View noMoreView;
	private boolean atEnd;

	protected PageLoader(View loadingView, View noMoreView) {
		this.loadingView = loadingView;
		this.noMoreView = noMoreView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The visible loading view acts as the in-flight guard, so no second page is requested
		// until a callback hides it.
		if (scrollState == SCROLL_STATE_IDLE && atEnd
				&& loadingView.getVisibility() != View.VISIBLE && noMoreView.getVisibility() != View.VISIBLE) {
			loadingView.setVisibility(View.VISIBLE);
			loadNextPage();
		}
	}

	/** 加载下一页 */
	protected abstract void loadNextPage();
}
