/*
 * Drives HomeShopActivity and LoginActivity under Robolectric against the local MallServer that
 * AppTestBase points the app at. The tests cover login from the my-center tab, an empty or
 * rejected login, cart editing, order counts, log-out and the head picture. Tests that need a user
 * call AppTestBase.login first, which puts a token into Global.userInfo, and activities started
 * afterwards read that state. Server answers come back through background requests, so checks on
 * their results sit behind waitFor, which idles the main looper until the condition holds.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mx.store6893.R;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import config.Global;
import config.ServerConfig;
import model.DataMap;
import task.RequestTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartAndMyCenterTest extends AppTestBase {

    /**
     * Runs the home activity through create, start and resume, so its views exist and its first
     * requests are sent.
     */
    private static HomeShopActivity start() {
        return Robolectric.buildActivity(HomeShopActivity.class).setup().get();
    }

    /**
     * waitFor(() -> true) idles the main looper once, so work posted by the page change runs
     * before the test goes on.
     */
    private static void showTab(HomeShopActivity activity, int tab) throws Exception {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
        waitFor(() -> true);
    }

    private static int cartIcon(HomeShopActivity activity) {
        // Index 1 of the compound drawables is the top one; its source resource id is
        // shopping_cart_log for a guest and shopping_cart_log3 for a logged-in user in these
        // tests.
        return shadowOf(((TextView) activity.findViewById(R.id.shopping_cart_title)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /**
     * The login answer may come later, so callers wait for the screen to finish or for a toast.
     */
    private static LoginActivity loginScreen(Intent intent, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void guestLogsInFromMyCenterAndComesBackLoggedIn() throws Exception {
        // The controller is kept so the home screen can later be paused, stopped, restarted and
        // resumed, as when coming back from login.
        ActivityController<HomeShopActivity> home = Robolectric.buildActivity(HomeShopActivity.class).setup();
        HomeShopActivity activity = home.get();
        assertEquals("登录", activity.myCenterSetupText.getText().toString());
        assertEquals("游客", activity.myCenterAccountNum.getText().toString());
        assertEquals(R.drawable.shopping_cart_log, cartIcon(activity));
        activity.myCenterSetupText.performClick();
        // The tap only records the started intent; the test builds LoginActivity itself from that
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = loginScreen(intent, "13800000000", "123456");
        // A successful login shows as the login screen finishing, after the answer has filled
        // Global.userInfo and the preferences.
        waitFor(login::isFinishing);
        assertEquals("13800000000", Global.userInfo.get("phone"));
        assertFalse(Global.userInfo.get("token").isEmpty());
        assertEquals("13800000000", PreferenceUtil.getInstance().getPreferences().getString("phone_account", ""));
        // The preference keyed by the phone number is non-zero while that account is logged in;
        // after log-out it reads 0 again.
        assertNotEquals(0, PreferenceUtil.getInstance().getPreferences().getInt("13800000000", 0));

        // The checks below see the logged-in account and cart icon only after this lifecycle pass.
        home.pause().stop().restart().resume();
        assertEquals("13800000000", activity.myCenterAccountNum.getText().toString());
        assertEquals(R.drawable.shopping_cart_log3, cartIcon(activity));
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLogin() throws Exception {
        // An empty password is refused on the screen itself, before any request is sent.
        LoginActivity login = loginScreen(new Intent(), "13800000000", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());    // no request, so no loading dialog

        // The second attempt comes from goods details with a password the server rejects; its
        // toast arrives only with the answer, hence waitFor.
        login = loginScreen(new Intent().putExtra("from", "GoodsDetails"), "13800000000", "000000");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A rejected login leaves Global.userInfo null, as AppTestBase reset it.
        assertNull(Global.userInfo);
    }

    @Test
    public void cartListsGoodsAndEditModeTakesThemOutUntilEmpty() throws Exception {
        // Logs in as the second account and posts ADDCAR for goods 1 and 5 synchronously, so the
        // server cart is filled before the home screen starts.
        login("13900000000", "654321");
        for (String gid : new String[]{"1", "5"}) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("token", Global.userInfo.get("token"));
            param.put("gid", gid);
            HashMap<String, Object> body = new HashMap<>();
            body.put("request", "ADDCAR");
            body.put("param", param);
            RequestTask.post(ServerConfig.serverUrl, JsonUtil.toJson(body));
        }
        HomeShopActivity activity = start();
        activity.findViewById(R.id.shopping_cart_title).performClick();
        // The cart is ready once its adapter exists and Global.cartShopGoods holds both shops s1
        // and s2.
        waitFor(() -> activity.cartAdapter != null && Global.cartShopGoods.containsKey("s1") && Global.cartShopGoods.containsKey("s2"));
        assertEquals(View.VISIBLE, activity.cartListView.getVisibility());
        assertEquals(View.VISIBLE, activity.cartEditorBtn.getVisibility());
        assertEquals(View.GONE, activity.cartEmptyLay.getVisibility());
        // Every row starts selected: the selected set has as many entries as the adapter has rows.
        assertEquals(activity.cartAdapter.getCount(), Global.cartSelectedGoods.size());
        View row = activity.cartAdapter.getView(0, null, activity.cartListView);
        assertEquals(View.GONE, row.findViewById(R.id.cart_item_delete).getVisibility());

        // Edit mode shows each row's delete button; each loop pass deletes the first row and waits
        // for exactly one row fewer, so the loop ends with the cart empty.
        activity.cartEditorBtn.performClick();
        assertEquals("完成", activity.cartEditorText.getText().toString());
        while (activity.cartAdapter.getCount() > 0) {
            final int count = activity.cartAdapter.getCount();
            row = activity.cartAdapter.getView(0, null, activity.cartListView);
            assertEquals(View.VISIBLE, row.findViewById(R.id.cart_item_delete).getVisibility());
            row.findViewById(R.id.cart_item_delete).performClick();
            waitFor(() -> activity.cartAdapter.getCount() == count - 1);
        }
        // With the cart empty the placeholder shows and the edit button hides; clicking it still
        // switches the label back to 编辑.
        assertEquals(View.VISIBLE, activity.cartEmptyLay.getVisibility());
        assertEquals(View.GONE, activity.cartEditorBtn.getVisibility());
        activity.cartEditorBtn.performClick();
        assertEquals("编辑", activity.cartEditorText.getText().toString());

        // The go-shopping button on the empty cart moves the pager back to tab 0.
        activity.findViewById(R.id.mall_shopcar_go_shopping).performClick();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void myCenterShowsOrderCountsAndOpensOrdersOnlyWithACount() throws Exception {
        // For the first account the server gives 2 unpaid, 1 awaiting goods and 1 awaiting
        // evaluation; an empty text marks a state with no count.
        login("13800000000", "123456");
        HomeShopActivity activity = start();
        waitFor(() -> activity.myCenterOrderData != null);
        assertEquals("13800000000", activity.myCenterAccountNum.getText().toString());
        assertEquals("2", activity.myCenterNoPayNum.getText().toString());
        assertEquals("", activity.myCenterNoDeliveryNum.getText().toString());
        assertEquals("1", activity.myCenterNoGoodsNum.getText().toString());
        assertEquals("1", activity.myCenterNoEvaluationNum.getText().toString());
        assertEquals("", activity.myCenterNoRefundNum.getText().toString());

        // A state with a count opens MyOrderActivity with its status, 1 for unpaid; a state with
        // an empty count starts nothing and toasts 暂无相关订单 instead.
        activity.myCenterPageView.findViewById(R.id.mycenter_state_nopay).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("status"));
        activity.myCenterPageView.findViewById(R.id.mycenter_state_nodelivery).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("暂无相关订单", ShadowToast.getTextOfLatestToast());

        // A hand-made answer with only wait=1 clears the unpaid count and makes the
        // awaiting-delivery state open MyOrderActivity with status 2.
        new OrderStatusCallback(activity, null).onSuccess(JsonUtil.parse("{\"code\":1000,\"result\":{\"wait\":\"1\"}}",
                new TypeToken<DataMap<String, Object>>() {})); // an answer without the other counts
        assertEquals("", activity.myCenterNoPayNum.getText().toString());
        activity.myCenterPageView.findViewById(R.id.mycenter_state_nopay).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.myCenterPageView.findViewById(R.id.mycenter_state_nodelivery).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("status"));
    }

    @Test
    public void logOutFromSettingsBringsBackTheGuestTab() throws Exception {
        // Once logged in, the cart icon uses shopping_cart_log3; the settings text opens a popup
        // whose content view, tapped, logs out.
        login("13800000000", "123456");
        HomeShopActivity activity = start();
        showTab(activity, 4);
        assertEquals(R.drawable.shopping_cart_log3, cartIcon(activity));
        activity.myCenterSetupText.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        popup.getContentView().performClick();
        // Log-out is done when the setup text reads 登录 again; then the user, the saved login flag
        // and the cart icon must all be back to guest values.
        waitFor(() -> "登录".equals(activity.myCenterSetupText.getText().toString()));
        assertFalse(popup.isShowing());
        assertNull(Global.userInfo);
        assertEquals(0, PreferenceUtil.getInstance().getPreferences().getInt("13800000000", 0));
        assertEquals("游客", activity.myCenterAccountNum.getText().toString());
        assertEquals(R.drawable.shopping_cart_log, cartIcon(activity));
    }

    @Test
    public void headPictureFromCameraOrAlbumIsShownAndKept() throws Exception {
        login("13800000000", "123456");
        HomeShopActivity activity = start();
        showTab(activity, 4);

        // The head image opens a dialog: the negative button starts the camera, the positive one
        // the album picker.
        activity.myCenterHeadImage.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog hands its click on through a message, so one looper idle is needed before the
        // activity is started.
        waitFor(() -> true);    // the dialog hands the click on through a message
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries a 120×90 bitmap in its data extra; it must be shown as is and
        // saved as a non-empty HeadPortrait preference.
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra("data", photo));
        String kept = PreferenceUtil.getInstance().getPreferences().getString("HeadPortrait", "");
        assertFalse(kept.isEmpty());
        assertEquals(photo, ((BitmapDrawable) activity.myCenterHeadImage.getDrawable()).getBitmap());

        activity.myCenterHeadImage.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album result gives a content URI whose stream the shadow resolver serves from
        // stubs/pic.png; the saved HeadPortrait must then differ from the camera one.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("stubs/pic.png"))));
        shadowOf(activity).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        assertNotEquals(kept, PreferenceUtil.getInstance().getPreferences().getString("HeadPortrait", ""));
    }
}
