package com.mx.talbetia.lord.ui.activity;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import appdata.AppCache;
import config.AppConfig;
import config.AppState;
import config.Global;
import config.ServerConfig;
import mallserver.MallServer;
import model.DataMap;
import task.RequestTask;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server (once) on a free loopback port, points the app at it and resets the
 * app's static state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static MallServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new MallServer("stubs/mall-data.json", 0);
        }
        ServerConfig.setServer(server.baseUrl());
        Global.userInfo = null;
        Global.mallServiceInfo = null;
        Global.goodsData = null;
        Global.shopListData = null;
        Global.earlyBuyData = null;
        AppState.newGoodsList = null;
        AppState.allGoodsList = null;
        AppCache.goodsList = null;
        AppCache.goodsDetailInfo = null;
        AppConfig.uid = "";
    }

    /** Lets the requests a test started land in it: a late answer would run in the next test's looper. */
    @After
    public void finishRequests() throws Exception {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> requests.getTaskCount() == requests.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Idles the main looper until the condition holds (background requests end meanwhile). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** A scroll to the end of the list: its scroll listener sees the last row shown, then the scroll stop. */
    static void scrollToEnd(AbsListView list) {
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScroll(list, 0, 3, 3);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A finger drag on the view from y = from to y = to. */
    static void pull(View view, float from, float to) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, from, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, to, 0));
    }

    /** A pull to refresh that fails: the server can't be reached until the refresh has ended. */
    static void failedPull(NewPullToRefreshView view) throws Exception {
        ServerConfig.setServer("http://127.0.0.1:1/");
        pull(view, 10, 600);
        waitFor(() -> view.getChildAt(0).getVisibility() == View.GONE);
        ServerConfig.setServer(server.baseUrl());
    }

    /** Logs in on the server as LoginActivity does: token in Global.userInfo, login state saved. */
    static void login(String phone, String password) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("password", password);
        HashMap<String, Object> body = new HashMap<>();
        body.put("request", "LOGIN");
        body.put("param", param);
        DataMap<String, Object> answer = JsonUtil.parse(RequestTask.post(ServerConfig.serverUrl, JsonUtil.toJson(body)),
                new com.google.gson.reflect.TypeToken<DataMap<String, Object>>() {});
        @SuppressWarnings("unchecked")
        DataMap<String, Object> user = (DataMap<String, Object>) answer.get("result");
        Global.userInfo = new HashMap<>();
        for (String key : user.keySet()) {
            Global.userInfo.put(key, user.get(key).toString());
        }
        PreferenceUtil.getInstance().getPreferences().edit().putString("phone_account", phone).putInt(phone, 1).apply();
    }
}
