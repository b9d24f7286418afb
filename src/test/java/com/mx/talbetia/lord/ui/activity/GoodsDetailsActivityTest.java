/*
 * Tests GoodsDetailsActivity against the local MallServer, together with
 * HtmlGraphicDetailsActivity and HtmlActivity, the two WebView screens. Most tests open a goods id
 * through open, which waits until the details answer has set goodsInfo, then click views and read
 * the next started intent from the shadow activity. The goods ids pick server records with given
 * traits: 5 has a price range, two pictures and a warranty in store s2; 4 is sold out at one
 * price; 3 is in an early-bird sale; 999 is unknown; 18 and 19 serve the cart and favourite tests.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.mx.store6893.R;
import com.mx.talbetia.lord.common.util.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import appdata.AppCache;
import config.AppConfig;
import config.Global;
import config.ServerConfig;
import task.RequestTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Goods details and the two web screens. */
public class GoodsDetailsActivityTest extends AppTestBase {

    /**
     * Creates the activity with the gid extra and runs it to resumed without waiting for the
     * server.
     */
    static GoodsDetailsActivity build(String gid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("gid", gid);
        return Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
    }

    /**
     * Returns only once goodsInfo is set, so the checks see a filled screen.
     */
    static GoodsDetailsActivity open(String gid) throws Exception {
        GoodsDetailsActivity a = build(gid);
        waitFor(() -> a.goodsInfo != null);
        return a;
    }

    /**
     * Pops the next started intent; null when nothing was started since the last pop, which the
     * tests use to prove a click opened nothing.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Goods 5 belongs to store s2, so its graphic details open with uid s2 and id 5.
     */
    static void assertGraphicDetails(Intent intent) {
        assertOpens(HtmlGraphicDetailsActivity.class, intent);
        assertEquals("s2", intent.getStringExtra("uid"));
        assertEquals("5", intent.getStringExtra("id"));
    }

    static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /**
     * A pager dot counts as checked when its background was created from ad_radio_checked.
     */
    static boolean checked(View dot) {
        return shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.ad_radio_checked;
    }

    /**
     * Sends a key-down straight to onKeyDown and returns whether the activity consumed it.
     */
    static boolean key(Activity a, int code) {
        return a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void detailsFillScreenAndPagerFromServer() throws Exception {
        // A price range shows as min-max, here ¥1999.00-2599.00, and the activity caches the same
        // goodsInfo object in AppCache with its 3 specs.
        GoodsDetailsActivity a = open("5");
        assertEquals("智能手机 8G+128G", text(a.goodsNameText));
        assertEquals("¥1999.00-2599.00", text(a.priceText));
        assertEquals("¥1999.00", text(a.originalPriceText));
        assertEquals("销量：560", text(a.salesText));
        assertEquals("库存：10", text(a.amountText));
        assertEquals("数码先锋", text(a.storeNameText));
        assertEquals("保质期：一年", text(a.warrantyDateText));
        assertEquals(View.VISIBLE, a.warrantyLayout.getVisibility());
        assertEquals(View.GONE, a.soldLabels.getVisibility());
        assertEquals(View.GONE, a.startEarlyLayout.getVisibility());
        assertSame(a.goodsInfo, AppCache.goodsDetailInfo);
        assertEquals(3, AppCache.goodsDetailSpecs.size());

        // There is one dot per picture; after moving to page 1 and idling, dot 1 is checked and
        // dot 0 is not.
        ViewGroup dots = (ViewGroup) a.findViewById(R.id.viewGroup);
        assertEquals(2, a.viewPager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        a.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(checked(dots.getChildAt(1)));
        assertFalse(checked(dots.getChildAt(0)));

        // Tapping a picture in the pager opens the goods' graphic details.
        a.pagerAdapter.images.get(1).performClick();
        assertGraphicDetails(next(a));
    }

    @Test
    public void dragPastLastPictureOpensGraphicDetailsOnce() throws Exception {
        GoodsDetailsActivity a = open("5");
        // The pager's listener is called by hand to fake a drag past the last page (position 1
        // plus an offset); the first scroll opens graphic details, later scrolls of the same drag
        // open nothing.
        ViewPager.OnPageChangeListener listener = ReflectionHelpers.getField(a.viewPager, "mOnPageChangeListener");
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        listener.onPageScrolled(1, 0.2f, 50);
        assertGraphicDetails(next(a));
        listener.onPageScrolled(1, 0.3f, 80); // the same drag goes on
        assertNull(next(a));
    }

    @Test
    public void singlePriceSoldOutWithoutWarrantyRefusesCart() throws Exception {
        // Goods 4 has one price, no warranty and no stock, so the cart button toasts 库存不足 and
        // starts nothing.
        GoodsDetailsActivity a = open("4");
        assertEquals("¥239.00", text(a.priceText));
        assertEquals(View.GONE, a.warrantyLayout.getVisibility());
        assertEquals(View.VISIBLE, a.soldLabels.getVisibility());
        a.addToCartBtn.performClick();
        assertEquals("库存不足", getTextOfLatestToast());
        assertNull(next(a));
    }

    @Test
    public void earlyBirdCountdownTicks() throws Exception {
        // After one idle the seconds text ends in 秒; one second of looper time must change it.
        GoodsDetailsActivity a = open("3");
        assertEquals(View.VISIBLE, a.startEarlyLayout.getVisibility());
        ShadowLooper.idleMainLooper();
        String second = text(a.earlySecondText);
        assertTrue(second.endsWith("秒"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(second, text(a.earlySecondText));
    }

    @Test
    public void unknownGoodsShowsServerMessage() throws Exception {
        // For an unknown gid the server's error message appears as a toast.
        build("999");
        waitFor(() -> "商品不存在".equals(getTextOfLatestToast()));
    }

    @Test
    public void favouriteNeedsLoginThenAnswersFromServer() throws Exception {
        // As guest the favourite button opens login with from=GoodsDetails; once logged in, each
        // tap toggles, first 收藏成功 then 已取消收藏.
        GoodsDetailsActivity a = open("19");
        View collect = a.findViewById(R.id.collection);
        collect.performClick();
        Intent login = next(a);
        assertOpens(LoginActivity.class, login);
        assertEquals("GoodsDetails", login.getStringExtra("from"));

        login("13900000000", "654321");
        collect.performClick();
        waitFor(() -> "收藏成功".equals(getTextOfLatestToast()));
        collect.performClick();
        waitFor(() -> "已取消收藏".equals(getTextOfLatestToast()));

        // This screen is only created, not resumed, and tapped before its details arrive;
        // favouriting gid 18 must still succeed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("gid", "18");
        GoodsDetailsActivity loading = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).create().get();
        loading.findViewById(R.id.collection).performClick(); // before the details have come
        waitFor(() -> "收藏成功".equals(getTextOfLatestToast()));
    }

    @Test
    public void addToCartNeedsLoginThenFillsServerCart() throws Exception {
        // The cart button needs login as well; afterwards a SHOPPINGCAR post with the user map as
        // param must list gid 18 in the server cart.
        GoodsDetailsActivity a = open("18");
        a.addToCartBtn.performClick();
        assertOpens(LoginActivity.class, next(a));

        login("13900000000", "654321");
        a.addToCartBtn.performClick();
        waitFor(() -> "已加入购物车".equals(getTextOfLatestToast()));
        HashMap<String, Object> body = new HashMap<>();
        body.put("request", "SHOPPINGCAR");
        body.put("param", Global.userInfo);
        assertTrue(RequestTask.post(ServerConfig.serverUrl, JsonUtil.toJson(body)).contains("\"gid\":\"18\""));
    }

    @Test
    public void buyOpensCheckOrderWithIdAndUid() throws Exception {
        // Buying opens MyCheckOrderActivity with the goods id and its store uid.
        login("13800000000", "123456");
        GoodsDetailsActivity a = open("5");
        a.buyBtn.performClick();
        Intent order = next(a);
        assertOpens(MyCheckOrderActivity.class, order);
        assertEquals("5", order.getStringExtra("id"));
        assertEquals("s2", order.getStringExtra("uid"));
    }

    @Test
    public void shareOpensChooserWithTitleContentAndLink() throws Exception {
        // Sharing wraps a send intent in a chooser; its text is store name, colon, goods name, a
        // space, then graphicDetailsUrl followed by s2/id/5.
        GoodsDetailsActivity a = open("5");
        a.findViewById(R.id.right_share_btn).performClick();
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("智能手机 8G+128G", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("数码先锋：智能手机 8G+128G " + ServerConfig.graphicDetailsUrl + "s2/id/5", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void serviceDialogUsesGoodsContactElseMallsAndDials() throws Exception {
        // For goods 5 the dialog shows the goods' own service phone and hours; for goods 1 it
        // shows the phone and address set into Global.mallServiceInfo.
        open("5").findViewById(R.id.kefu).performClick();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message.contains("400-820-0002") && message.contains("每天 9:00-22:00"));

        Global.mallServiceInfo = new HashMap<>();
        Global.mallServiceInfo.put("phone", "400-000-1111");
        Global.mallServiceInfo.put("address", "9:00-18:00");
        GoodsDetailsActivity a = open("1");
        a.findViewById(R.id.kefu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains("400-000-1111") && message.contains("9:00-18:00"));
        // The positive button dials the shown phone; the click goes through a message, hence the
        // looper idle.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-1111", dial.getDataString());
    }

    @Test
    public void storeNameOpensItsStore() throws Exception {
        // Tapping the store name opens HomeStoreActivity with the store name and sets the global
        // AppConfig.uid to s2.
        GoodsDetailsActivity a = open("5");
        a.storeNameText.performClick();
        Intent store = next(a);
        assertOpens(HomeStoreActivity.class, store);
        assertEquals("数码先锋", store.getStringExtra("store_name"));
        assertEquals("s2", AppConfig.uid);
    }

    @Test
    public void graphicDetailsLoadsGoodsPageAndGoesBack() throws Exception {
        // The graphic details screen loads graphicDetailsUrl followed by uid s2, /id/ and id 5.
        GoodsDetailsActivity a = open("5");
        a.findViewById(R.id.graphic_details).performClick();
        Intent intent = next(a);
        assertGraphicDetails(intent);
        HtmlGraphicDetailsActivity html = Robolectric.buildActivity(HtmlGraphicDetailsActivity.class, intent).setup().get();
        assertTrue(html.getWindow().hasFeature(Window.FEATURE_NO_TITLE)); // its own title bar only
        WebView web = (WebView) html.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(ServerConfig.graphicDetailsUrl + "s2/id/5", shadow.getLastLoadedUrl());

        // The return button goes back in the WebView while it has history, other keys leave the
        // screen open, and without history the return button finishes it.
        shadow.setCanGoBack(true);
        html.findViewById(R.id.left_return_btn).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        key(html, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertFalse(html.isFinishing());
        html.findViewById(R.id.left_return_btn).performClick();
        assertTrue(html.isFinishing());
    }

    @Test
    public void htmlScreenLoadsAddressShowsProgressKeepsLinksAndHandlesKeys() {
        // HtmlActivity loads its addressUrl extra; progress below 100 shows the bar at that value,
        // and 100 hides it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class).putExtra("addressUrl", "http://xw.qq.com");
        HtmlActivity a = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://xw.qq.com", shadow.getLastLoadedUrl());
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // The WebViewClient reports followed links as handled and loads them in the same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://xw.qq.com/a"));
        assertEquals("http://xw.qq.com/a", shadow.getLastLoadedUrl());

        // The back key goes back while there is history and finishes the screen only once there is
        // none; a volume key leaves it open.
        shadow.setCanGoBack(true);
        assertTrue(key(a, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        key(a, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(a.isFinishing());
        key(a, KeyEvent.KEYCODE_BACK);
        assertTrue(a.isFinishing());
    }
}
