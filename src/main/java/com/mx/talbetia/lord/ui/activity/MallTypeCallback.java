/*
 * Stores the mall category list on the activity. On the home page it binds the first categories
 * into the hot market slots; on the category tab it refreshes that tab.
 */
package com.mx.talbetia.lord.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.store6893.R;

import java.util.ArrayList;

import callback.TaskCallback;
import model.DataMap;
import task.MallTypeTask;

/**
 * 商城分类（MALLTYPE）的回答：填mallTypeData。首页（tag "HomePage"）绑定每日热卖的五个分类；
 * 分类页（tag "MallType"）仍在显示且有分类时让分类页的setPrimaryItem再运行一次，显示分类列表
 * （没有分类时不再运行，否则它会再次请求）
 */
public class MallTypeCallback extends TaskCallback {

	private final HomeShopActivity activity;
	private final String tag;

	public MallTypeCallback(HomeShopActivity activity, MallTypeTask task, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		activity.mallTypeData = (ArrayList<DataMap<String, Object>>) answer.get("result");
		if (tag.equals("HomePage")) {
			TextView[] names = {activity.hotMarketName1, activity.hotMarketName2, activity.hotMarketName3, activity.hotMarketName4, activity.hotMarketName5};
			TextView[] describes = {activity.hotMarketDescribe1, activity.hotMarketDescribe2, activity.hotMarketDescribe3, activity.hotMarketDescribe4, activity.hotMarketDescribe5};
			ImageView[] pictures = {activity.hotMarketLog1, activity.hotMarketLog2, activity.hotMarketLog3, activity.hotMarketLog4, activity.hotMarketLog5};
			// Binds at most five items. With three categories, only slots 0 to 2 are filled and
			// the rest keep their content.
			for (int i = 0; i < names.length && i < activity.mallTypeData.size(); i++) {
				activity.bindMallTypeItem(i, names[i], describes[i], pictures[i], activity.mallTypeData);
			}
		} else {
			ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
			// Pager item 1 is the category tab. Nothing happens if the user has moved to another
			// tab or the list is empty.
			if (pager.getCurrentItem() == 1 && activity.mallTypeData.size() > 0) {
				HomeShopActivity.HomePagerAdapter adapter = (HomeShopActivity.HomePagerAdapter) pager.getAdapter();
				// Calls applyTabName with -1, then setPrimaryItem for position 1 with a null item,
				// so that tab's setup runs again on the new data.
				adapter.applyTabName(-1);
				adapter.setPrimaryItem(pager, 1, null);
			}
		}
	}
}
