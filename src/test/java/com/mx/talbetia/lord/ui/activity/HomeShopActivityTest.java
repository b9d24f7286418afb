/*
 * Tests the tabbed HomeShopActivity against the local MallServer: the home page with its banner,
 * hot markets, brand street, early-buy countdown and paged goods list, then the quick entries, the
 * ad door, the category tab and the brand tab. Each test starts the activity through start, which
 * keeps the controller so the @After hook can destroy it and end the banner thread before
 * AppTestBase's own @After waits out the requests. Paging is driven with scrollToEnd, pulls with
 * pull and failedPull from the base class. Checks that depend on the server wait on fields the
 * activity fills from its answers.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mx.store6893.R;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import config.AppConfig;
import config.Global;
import config.ServerConfig;
import mallserver.MallServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeShopActivityTest extends AppTestBase {

    private ActivityController<HomeShopActivity> controller;

    private HomeShopActivity start() {
        controller = Robolectric.buildActivity(HomeShopActivity.class).setup();
        return controller.get();
    }

    /**
     * Destroying ends the banner threads (activeFlag), so none posts into the next test (AppTestBase then
     * lets the requests still queued end).
     */
    @After
    public void destroy() throws Exception {
        // Skipped when the test never started the activity or destroyed it and cleared the field.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Clicks the view, checks that the next started intent targets the given screen, and returns
     * it for further checks.
     */
    private static Intent opened(HomeShopActivity a, View view, Class<?> screen) {
        view.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads a private view field of the activity by name through reflection.
     */
    private static View view(HomeShopActivity a, String field) {
        return ReflectionHelpers.getField(a, field);
    }

    @Test
    public void launcherShowsHomePageFilledFromServer() throws Exception {
        final HomeShopActivity activity = start();
        // Once mallTypeData is set, the hot markets show their names and descriptions; market 2
        // opens ProductListActivity with type id t2, and the ad door stays hidden because no ad
        // was saved.
        waitFor(() -> activity.mallTypeData != null);
        assertEquals("服装鞋帽", activity.hotMarketName1.getText().toString());
        assertEquals("以旧换新补贴", activity.hotMarketDescribe2.getText().toString());
        Intent intent = opened(activity, view(activity, "hotMarketLay2"), ProductListActivity.class);
        assertEquals("t2", intent.getStringExtra("id"));
        assertEquals(View.GONE, activity.findViewById(R.id.myImage).getVisibility());
    }

    @Test
    public void bannerRotatesEveryTwoSecondsOpensItsEventAndStopsOnDestroy() throws Exception {
        HomeShopActivity a = start();
        // The server gives three banner pages; a 100 ms frame lets the list lay out its banner
        // header before the carousel thread must move to page 1.
        waitFor(() -> a.bannerFlag && a.homeGoodsAdapter != null);
        assertEquals(3, a.bannerPager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out its banner header
        waitFor(() -> a.bannerPager.getCurrentItem() != 0);
        assertEquals(1, a.bannerPager.getCurrentItem());
        // Banner page 1 opens event e2 with from=homeShop; the recommended image opens event e3.
        Intent intent = opened(a, a.bannerAdapter.views.get(1), MallEventActivity.class);
        assertEquals("e2", intent.getStringExtra("id"));
        assertEquals("homeShop", intent.getStringExtra("from"));
        assertEquals("e3", opened(a, view(a, "recommendedGoodsImage"), MallEventActivity.class).getStringExtra("id"));
        // The controller is cleared so the @After hook does not destroy a second time; the test
        // then waits until no BannerCarouselThread is alive.
        controller.pause().stop().destroy();
        controller = null;
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof BannerCarouselThread));
    }

    @Test
    public void brandStreetShowsShopsAndOpensStore() throws Exception {
        HomeShopActivity a = start();
        // After brand street fills, logo 4 opens the store 运动户外 and sets AppConfig.uid to s4.
        waitFor(() -> a.brandStreetData != null);
        assertEquals("数码先锋", a.brandStreetName2.getText().toString());
        waitFor(() -> a.brandStreetLog7.getScaleType() == ImageView.ScaleType.CENTER_CROP);
        Intent intent = opened(a, a.brandStreetLog4, HomeStoreActivity.class);
        assertEquals("运动户外", intent.getStringExtra("store_name"));
        assertEquals("s4", AppConfig.uid);
    }

    @Test
    public void earlyBuyShowsGoodsAndCountdownTicksEverySecond() throws Exception {
        HomeShopActivity a = start();
        // The countdown is filled once its seconds text is non-empty; one second of looper time
        // must change the minute-and-second text.
        waitFor(() -> a.startEarlySecond.length() > 0);
        assertEquals("雪纺连衣裙", a.startEarlyDescribe.getText().toString());
        assertEquals("¥219.00", a.startEarlyOriginalPrice.getText().toString());
        assertEquals("¥169.00", a.startEarlyDiscountPrice.getText().toString());
        assertEquals("2天", a.startEarlyDay.getText().toString());
        String seconds = a.startEarlyMinute.getText() + "" + a.startEarlySecond.getText();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(seconds, a.startEarlyMinute.getText() + "" + a.startEarlySecond.getText());
        opened(a, a.startEarlyLay, StartSnapUpActivity.class);
    }

    @Test
    public void goodsListPagesToTheEndAndPullReloadsFirstPage() throws Exception {
        HomeShopActivity a = start();
        // Row 4 opens gid 5. Each scroll to the end shows the loading footer and appends a page:
        // 8, then 16, then 20 rows, after which one more scroll shows the no-goods text.
        waitFor(() -> Global.goodsData != null);
        assertEquals("5", opened(a, a.homeGoodsAdapter.getView(4, null, a.homeGoodsList), GoodsDetailsActivity.class)
                .getStringExtra("gid"));
        scrollToEnd(a.homeGoodsList);
        assertEquals(View.VISIBLE, a.homeLoadingLay.getVisibility());
        waitFor(() -> Global.goodsData.size() == 16 && a.homeLoadingLay.getVisibility() == View.GONE);
        assertEquals("9", Global.goodsData.get(8).get("id"));
        scrollToEnd(a.homeGoodsList);
        waitFor(() -> Global.goodsData.size() == 20);
        scrollToEnd(a.homeGoodsList);
        waitFor(() -> a.homeNoGoodsText.getVisibility() == View.VISIBLE);
        assertEquals(20, a.homeGoodsAdapter.getCount());

        // A pull shows the refresh header (child 0) until the reload ends, which leaves only the
        // first 8 rows and hides the no-goods text.
        pull(a.homePullRefresh, 10, 600);
        assertEquals(View.VISIBLE, a.homePullRefresh.getChildAt(0).getVisibility());
        waitFor(() -> a.homePullRefresh.getChildAt(0).getVisibility() == View.GONE);
        assertEquals(8, a.homeGoodsAdapter.getCount());
        assertEquals(View.GONE, a.homeNoGoodsText.getVisibility());

        // The failed pull keeps the 8 rows, and the next scroll still appends page 2, making 16.
        failedPull(a.homePullRefresh); // keeps the list, and the next page follows it
        scrollToEnd(a.homeGoodsList);
        waitFor(() -> a.homeGoodsAdapter.getCount() == 16);
    }

    @Test
    public void quickEntriesOpenWhatTheyNameAndServiceDialogShowsMallPhone() throws Exception {
        HomeShopActivity a = start();
        // The QR entry passes uid 6893, orders as a guest open login, voice search opens search
        // with from=B, and the service dialog shows the mall phone.
        waitFor(() -> Global.mallServiceInfo != null);
        assertEquals("6893", opened(a, view(a, "quickQrcodeText"), BarCodeTestActivity.class).getStringExtra("uid"));
        opened(a, view(a, "quickOrderText"), LoginActivity.class);
        assertEquals("B", opened(a, view(a, "homeVoiceSearchLay"), SearchActivity.class).getStringExtra("from"));
        view(a, "quickKefuText").performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.getMessage().toString().contains("400-800-6893"));
    }

    @Test
    public void savedAdShowsDoorWithItsPictureThatOpensLinkAndPushesAway() throws Exception {
        // The ad picture is put into the image loader's disk cache and the ad answer is saved
        // under guang_gao before start, so the door shows at once with the cached bitmap as its
        // background.
        String picture = server.baseUrl() + "pic/ad.png";
        MyApplication.getInstance().imageLoader.getDiskCache().save(picture, new FileInputStream("stubs/pic.png"), null);
        PreferenceUtil.getInstance().getPreferences().edit().putString("guang_gao",
                "{\"result\":[{\"picture\":\"" + picture + "\",\"link\":\"http://ad.example/\"}]}").commit();
        HomeShopActivity a = start();
        View door = a.findViewById(R.id.myImage);
        assertEquals(View.VISIBLE, door.getVisibility());
        assertTrue(door.getBackground() instanceof BitmapDrawable);
        // The hint button opens HtmlActivity with the ad's link; dragging the door up from 700 to
        // 10 and letting a second pass hides it.
        assertEquals("http://ad.example/", opened(a, a.findViewById(R.id.btn_hint), HtmlActivity.class).getStringExtra("addressUrl"));
        pull(door, 700, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, door.getVisibility());
    }

    @Test
    public void tabsSwitchPagesAndBackAsksAgainToExit() throws Exception {
        HomeShopActivity a = start();
        TextView brandTab = (TextView) a.findViewById(R.id.brand_title);
        // Tab 2 is the brand tab: its title changes colour and the home title turns white, and a
        // single back press only toasts the exit hint.
        brandTab.performClick();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(-10037794, brandTab.getCurrentTextColor());
        assertEquals(0xffffffff, ((TextView) a.findViewById(R.id.home_page_title)).getCurrentTextColor());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出《掌上商城》", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsPlaceholderBannerAndFreesFooterAndRefresh() throws Exception {
        // Nothing answers on port 1, so every request fails: the banner falls back to one page
        // that opens nothing, the footer hides again with the network toast, and a pull still
        // ends.
        ServerConfig.setServer("http://127.0.0.1:1/");
        HomeShopActivity a = start();
        waitFor(() -> a.bannerFlag);
        assertEquals(1, a.bannerAdapter.getCount());
        a.bannerAdapter.views.get(0).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        scrollToEnd(a.homeGoodsList);
        waitFor(() -> a.homeLoadingLay.getVisibility() == View.GONE);
        assertEquals("网络连接失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        pull(a.homePullRefresh, 10, 600);
        waitFor(() -> a.homePullRefresh.getChildAt(0).getVisibility() == View.GONE);
    }

    @Test
    public void categoryTabShowsTypesAndTheTappedTypesSecondLevel() throws Exception {
        HomeShopActivity a = start();
        // The category tab lists 5 first-level types, and the first brand filter entry is 男装.
        a.findViewById(R.id.category_title).performClick();
        waitFor(() -> a.categoryDetailAdapter != null);
        assertEquals(5, a.mallTypeAdapter.getCount());
        assertEquals("男装", a.brandFilterData.get(0).get("name"));
        final int[] changes = {0};
        // Counts the detail adapter's change notices, so the test can wait for the second level of
        // each tapped type.
        a.categoryDetailAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Type 1 lists 手机 first and takes the selected colour; type 3 has no second level, which
        // leaves the adapter empty.
        a.categoryListView.performItemClick(null, 1, 1);
        waitFor(() -> changes[0] == 1);
        assertEquals("手机", ((TextView) a.categoryDetailAdapter.getView(0, null, a.categoryDetailList)
                .findViewById(R.id.storehome_category_gallery_text)).getText().toString());
        assertEquals(-10037794, ((TextView) a.mallTypeAdapter.getView(1, null, a.categoryListView)).getCurrentTextColor());
        a.categoryListView.performItemClick(null, 3, 3);
        waitFor(() -> changes[0] == 2);
        assertEquals(0, a.categoryDetailAdapter.getCount());
        // The category search opens SearchActivity with from=A, while the home search uses B.
        assertEquals("A", opened(a, view(a, "categorySearchLay"), SearchActivity.class).getStringExtra("from"));
    }

    @Test
    public void secondLevelTypeRowOpensItsGoods() throws Exception {
        HomeShopActivity a = start();
        a.findViewById(R.id.category_title).performClick();
        waitFor(() -> a.categoryDetailAdapter != null);
        // Position 2 opens ProductListActivity for type t12 named 女装.
        a.categoryDetailList.performItemClick(null, 2, 2); // the billboard header is position 0
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t12", intent.getStringExtra("id"));
        assertEquals("女装", intent.getStringExtra("name"));
    }

    @Test
    public void emptyCategoryAnswerSendsNoFurtherRequest() throws Exception {
        // Serves a copy of the data whose types array is empty, with pic.png beside it, from a
        // second MallServer; opening the category tab must then add exactly one executor task and
        // leave mallTypeData empty.
        Path dir = Files.createTempDirectory(Paths.get("target/tmp"), "mall");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/mall-data.json")), "UTF-8")).getAsJsonObject();
        data.add("types", new JsonArray());
        Files.write(dir.resolve("mall-data.json"), data.toString().getBytes("UTF-8"));
        Files.copy(Paths.get("stubs/pic.png"), dir.resolve("pic.png"));
        MallServer noTypes = new MallServer(dir.resolve("mall-data.json").toString(), 0);
        ServerConfig.setServer(noTypes.baseUrl());
        try {
            HomeShopActivity a = start();
            // The start-up requests end first, so the count taken below covers only the tab's own
            // request.
            finishRequests();
            ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            long sent = requests.getTaskCount();
            a.findViewById(R.id.category_title).performClick();
            finishRequests();
            Thread.sleep(200); // a request sent while the pool starts a thread is not counted yet
            finishRequests(); // the tab's MALLTYPE is answered and none follows it
            assertEquals(sent + 1, requests.getTaskCount());
            assertEquals(0, a.mallTypeData.size());
        } finally {
            // Stops the extra server even when a check fails.
            noTypes.stop();
        }
    }

    @Test
    public void brandTabShowsRecommendationShopsAndPages() throws Exception {
        HomeShopActivity a = start();
        a.findViewById(R.id.brand_title).performClick();
        // The recommended image opens 数码先锋 and lay 6 opens 茶香世家; list row 7 opens 手机配件城 and sets
        // uid s8.
        waitFor(() -> a.brandShopAdapter != null && ((ImageView) view(a, "brandRecommendedImage")).getScaleType() == ImageView.ScaleType.CENTER_CROP);
        assertEquals("数码先锋", opened(a, view(a, "brandRecommendedImage"), HomeStoreActivity.class).getStringExtra("store_name"));
        assertEquals("潮流服饰馆", a.brandRecommendedName1.getText().toString());
        assertEquals("茶香世家", opened(a, view(a, "brandRecommendedLay6"), HomeStoreActivity.class).getStringExtra("store_name"));
        assertEquals("手机配件城", opened(a, a.brandShopAdapter.getView(7, null, a.brandListView), HomeStoreActivity.class)
                .getStringExtra("store_name"));
        assertEquals("s8", AppConfig.uid);
        // The first page holds 8 shops; scrolling fetches the shops after the last uid, reaching
        // 10, and a further scroll shows the no-goods text.
        assertEquals(8, a.brandShopAdapter.getCount());
        scrollToEnd(a.brandListView);
        assertEquals(View.VISIBLE, a.brandLoadingLay.getVisibility());
        waitFor(() -> a.brandLoadingLay.getVisibility() == View.GONE);
        assertEquals("s10", Global.shopListData.get(9).get("uid")); // the shops after the last uid
        assertEquals(10, a.brandShopAdapter.getCount());
        scrollToEnd(a.brandListView);
        waitFor(() -> a.brandNoGoodsText.getVisibility() == View.VISIBLE);

        // A pull reloads only the first 8 shops and hides the no-goods text; after a failed pull
        // the next scroll still brings the list to 10.
        pull(a.brandPullRefresh, 10, 600);
        waitFor(() -> a.brandPullRefresh.getChildAt(0).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.brandNoGoodsText.getVisibility());
        assertEquals(8, Global.shopListData.size());

        failedPull(a.brandPullRefresh);
        scrollToEnd(a.brandListView);
        waitFor(() -> Global.shopListData.size() == 10);
    }

    @Test
    public void brandTabDoesNotWaitForItsRecommendation() throws Exception {
        HomeShopActivity a = start();
        finishRequests();
        // The socket accepts connections but never answers, so the brand page must be requested
        // without waiting for the recommendation's answer.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) { // takes requests, never answers
            ServerConfig.setServer("http://127.0.0.1:" + silent.getLocalPort() + "/");
            long begin = System.currentTimeMillis();
            a.findViewById(R.id.brand_title).performClick();
            waitFor(() -> a.brandPageRequested);
            assertTrue(System.currentTimeMillis() - begin < 5000); // a read waits 10 s for an answer
        }
    }
}
