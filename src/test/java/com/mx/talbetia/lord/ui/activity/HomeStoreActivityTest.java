/*
 * Robolectric tests that open HomeStoreActivity for a store uid and drive its home, all-goods and
 * contact tabs, then check the texts shown and the intents that clicks start. Each test builds the
 * activity, waits for its asynchronous loads, clicks views and reads the next started intent from
 * the shadow activity. The activity and the tests share static state: config.AppConfig.uid picks
 * the store, and AppState.newGoodsList and AppState.allGoodsList hold the loaded goods. Because of
 * that shared state, a second activity opened for another store can change what the first one
 * sees.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mx.store6893.R;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import config.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeStoreActivityTest extends AppTestBase {

    /** Opens a store as ActivityStarter.startWithData does. */
    private static HomeStoreActivity start(String uid) {
        // The static uid is set before the activity is built so that it is already in place when
        // setup runs the activity's creation; it stays set after the test ends.
        config.AppConfig.uid = uid;
        Intent intent = new Intent().putExtra("store_name", "潮流服饰馆").putExtra("FROM_LAY", "HOMESHOP");
        // setup() takes the activity through create, start and resume, so its views exist on
        // return, but the store data may still be loading.
        return Robolectric.buildActivity(HomeStoreActivity.class, intent).setup().get();
    }

    /** Opens store s1 and waits for its home tab. */
    private static HomeStoreActivity open() throws Exception {
        final HomeStoreActivity activity = start("s1");
        // Returns only once the store info, categories and new goods have reached both the
        // activity and AppState, so header counts and list sizes can be asserted at once.
        waitFor(() -> activity.storeInfo != null && activity.categoryList != null && activity.newGoodsList != null
                && AppState.newGoodsList != null);
        return activity;
    }

    private static Intent started(HomeStoreActivity activity) {
        // Each call hands out the next queued intent, so consecutive calls return the activities
        // started in order; it returns null when nothing was started, and the assertions that
        // follow would then fail.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tab(HomeStoreActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the tab click posted before the caller asserts on
        // the tab's views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTabShowsStoreAndOpensWhatIsTapped() throws Exception {
        HomeStoreActivity activity = open();
        assertEquals("潮流服饰馆", activity.headerNameText.getText().toString());
        // For store s1, "9" is the all-goods count, matching the nine goods the all-goods tab
        // reaches after paging, and "2" is the new-goods count, matching newGoodsAdapter below.
        assertEquals("9", activity.headerAllBabyText.getText().toString());
        assertEquals("2", activity.headerNewText.getText().toString());
        assertEquals("关注", activity.collectionText.getText().toString());

        // The event picture is looked up through the header image's parent, so it must sit in the
        // same layout; a visible parent means the store has an event to open.
        View eventPic = ((View) activity.headerImage.getParent()).findViewById(R.id.event_pic);
        assertEquals(View.VISIBLE, ((View) eventPic.getParent()).getVisibility());
        eventPic.performClick();
        Intent event = started(activity);
        assertEquals(MallEventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("e1", event.getStringExtra("id"));

        assertEquals(5, activity.categoryGallery.getChildCount());
        // Clicking the first category item starts a list whose id extra is that category's id,
        // "t11".
        activity.categoryGallery.getChildAt(0).findViewById(R.id.storehome_category_scroll_item_lay).performClick();
        assertEquals("t11", started(activity).getStringExtra("id"));

        assertEquals("纯棉袜子 五双装", activity.recommendGoodsContent.getText().toString());
        assertEquals(View.VISIBLE, activity.recommendGoodsLayout3.getVisibility());
        activity.recommendGoodsLayout.performClick();
        assertEquals("20", started(activity).getStringExtra("gid"));

        assertEquals(2, activity.newGoodsAdapter.getCount());
        // getView with a null convertView builds a fresh row; clicking it opens the goods at
        // position 1, whose gid is "3".
        activity.newGoodsAdapter.getView(1, null, activity.homeListView).performClick();
        Intent goods = started(activity);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("gid"));
    }

    @Test
    public void homeListPagesToTheEndAndPullReloadsIt() throws Exception {
        final HomeStoreActivity activity = open();
        scrollToEnd(activity.homeListView);
        // Scrolling to the end shows the loading layout first; with only two new goods the next
        // page is empty, so noGoodsText appears and the shared list stays at 2.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        waitFor(() -> activity.noGoodsText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(2, AppState.newGoodsList.size());

        // Blanking the name in both the map and the view lets the wait below tell that the pull
        // really reloaded the header.
        activity.storeInfo.put("app_name", "");
        activity.headerNameText.setText("");
        pull(activity.homeRefreshView, 0, 500);
        // Child 0 of the refresh view is its header, which hides when the refresh ends; a hidden
        // noGoodsText shows the reload also reset the end-of-list state.
        waitFor(() -> activity.homeRefreshView.getChildAt(0).getVisibility() == View.GONE && activity.headerNameText.length() > 0
                && activity.noGoodsText.getVisibility() == View.GONE);
        assertEquals(2, activity.newGoodsAdapter.getCount());
        failedPull(activity.homeRefreshView); // keeps the list, and the next page follows it
        scrollToEnd(activity.homeListView);
        // After the failed pull the kept list still pages to its end, so the count stays 2.
        waitFor(() -> activity.noGoodsText.getVisibility() == View.VISIBLE);
        assertEquals(2, activity.newGoodsAdapter.getCount());
    }

    @Test
    public void allGoodsTabListsPagesAndReloads() throws Exception {
        final HomeStoreActivity activity = open();
        ((View) activity.headerAllBabyText.getParent()).performClick();
        waitFor(() -> AppState.allGoodsList != null);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.store_pager)).getCurrentItem());
        assertEquals(8, activity.discountGoodsAdapter.getCount());
        activity.discountGoodsAdapter.getView(4, null, activity.allGoodsListView).performClick();
        assertEquals("7", started(activity).getStringExtra("gid"));

        scrollToEnd(activity.allGoodsListView); // the page after the last id is appended
        waitFor(() -> activity.allGoodsLoadingLayout.getVisibility() == View.GONE);
        // The first page holds 8 goods and the page after the last id holds one more, giving 9,
        // the header's all-goods count; the ninth has id "20".
        assertEquals(9, activity.discountGoodsAdapter.getCount());
        assertEquals("20", AppState.allGoodsList.get(8).get("id"));
        assertEquals(View.GONE, activity.allGoodsNoGoodsText.getVisibility());

        pull(activity.allGoodsRefreshView, 0, 500); // reloads the first page in place of the list
        // The pull reload replaces the list with the first page, so the count drops from 9 back to
        // 8.
        waitFor(() -> activity.discountGoodsAdapter.getCount() == 8 && activity.allGoodsRefreshView.getChildAt(0).getVisibility() == View.GONE);
        failedPull(activity.allGoodsRefreshView);
        scrollToEnd(activity.allGoodsListView);
        // After a failed pull the list keeps its 8 goods, and paging from its last id again brings
        // the count to 9.
        waitFor(() -> activity.discountGoodsAdapter.getCount() == 9);
    }

    @Test
    public void allGoodsPagesAfterAnotherStoreClearedTheSharedList() throws Exception {
        final HomeStoreActivity first = open();
        ((View) first.headerAllBabyText.getParent()).performClick();
        waitFor(() -> AppState.allGoodsList != null);
        // Starting store s2 overwrites AppConfig.uid and the shared AppState lists that the first
        // activity pages through.
        final HomeStoreActivity second = start("s2"); // as the goods details' store name opens it
        waitFor(() -> second.storeInfo != null && AppState.newGoodsList != null);
        second.finish();

        scrollToEnd(first.allGoodsListView);
        waitFor(() -> first.allGoodsLoadingLayout.getVisibility() == View.GONE);
        // Only a non-empty result is asserted, because the second store's load may have replaced
        // the shared list.
        assertTrue(first.discountGoodsAdapter.getCount() > 0);
    }

    @Test
    public void contactTabShowsStoreAndDialsAndShowsQrCode() throws Exception {
        // The contact tab is opened without open(); the wait on the service telephone shows that
        // the store's contact data has arrived.
        final HomeStoreActivity activity = start("s1");
        TextView home = (TextView) activity.findViewById(R.id.store_title);
        activity.findViewById(R.id.store_title3).performClick();
        waitFor(() -> activity.serviceTelephoneText.length() > 0);
        // The selected tab title gets the highlight colour and the home title goes back to grey.
        assertEquals(0xff333333, home.getCurrentTextColor());
        assertEquals(0xff66d5de, ((TextView) activity.findViewById(R.id.store_title3)).getCurrentTextColor());
        assertEquals("潮流服饰馆", activity.contactNameText.getText().toString());
        assertEquals("杭州市西湖区文三路100号", activity.addressContentText.getText().toString());
        assertEquals("潮流服饰馆", activity.shopkeeperText.getText().toString());
        assertTrue(activity.introContentText.length() > 0);

        activity.findViewById(R.id.store_service_telephone_log).performClick();
        Intent dial = started(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the store's service telephone as a tel: URI.
        assertEquals("tel:0571-88880001", dial.getDataString());

        activity.findViewById(R.id.store_qrcode_log).performClick();
        Intent qr = started(activity);
        assertEquals(BarCodeTestActivity.class.getName(), qr.getComponent().getClassName());
        // The QR code screen gets the store uid and its name as extras.
        assertEquals("s1", qr.getStringExtra("uid"));
        assertEquals("潮流服饰馆", qr.getStringExtra("app_name"));
    }

    @Test
    public void guestCollectGoesToLogin() throws Exception {
        // No login happens in this test, so tapping collect sends a guest to the login screen,
        // tagged with where the request came from.
        HomeStoreActivity activity = open();
        activity.collectionText.performClick();
        Intent login = started(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("HomeStoreActivity", login.getStringExtra("from"));
    }

    @Test
    public void collectAndUncollectShowOnBothTabs() throws Exception {
        // Logging in first lets the collect request reach the server; store s5 is used so this
        // test's collect state does not affect the s1 tests.
        login("13900000000", "654321");
        final HomeStoreActivity activity = start("s5");
        waitFor(() -> activity.storeInfo != null);
        activity.collectionText.performClick();
        waitFor(() -> "已收藏".equals(activity.collectionText.getText().toString()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tab(activity, R.id.store_title3);
        // The contact tab's collect label shows the same state as the home tab's label.
        assertEquals("已收藏", activity.contactCollectionText.getText().toString());

        activity.contactCollectionText.performClick();
        waitFor(() -> "关注".equals(activity.contactCollectionText.getText().toString()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        tab(activity, R.id.store_title);
        // Uncollecting on the contact tab also resets the home tab's label to the follow text.
        assertEquals("关注", activity.collectionText.getText().toString());
    }

    @Test
    public void headerShortcutsOpenListsAndMessages() throws Exception {
        HomeStoreActivity activity = open();
        ((View) activity.headerNewText.getParent()).performClick();
        // The new and discount shortcuts open lists told apart only by their FROM_LAY extra.
        assertEquals("store_new_product", started(activity).getStringExtra("FROM_LAY"));
        ((View) activity.headerDiscountText.getParent()).performClick();
        assertEquals("store_discount_product", started(activity).getStringExtra("FROM_LAY"));
        ((View) activity.headerBroadcastText.getParent()).performClick();
        Intent news = started(activity);
        assertEquals(MessageBoxActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("store_message", news.getStringExtra("FROM_LAY"));
    }
}
