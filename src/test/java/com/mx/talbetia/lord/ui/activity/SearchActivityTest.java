/*
 * Robolectric tests for SearchActivity, which turns a typed or spoken keyword into an intent for
 * CommonGoodsListActivity, and for that list activity, which loads goods into the static
 * AppCache.goodsList and pages through them as the list scrolls. The tests build each activity
 * from an intent, wait for the load, and read results through field(), which reads the shared
 * cache rather than the adapter. The int "from" extra picks the list mode: 1 searches by keyword
 * and 2 lists a shop found by its name.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.mx.store6893.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import appdata.AppCache;
import model.DataMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTestBase {

    /**
     * Tests use "A" for typed search and "B" for voice search, which asks the recogniser as soon
     * as setup finishes.
     */
    static SearchActivity search(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * from selects keyword search (1) or shop listing by name (2); wd carries the keyword or shop
     * name.
     */
    static CommonGoodsListActivity list(int from, String wd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonGoodsListActivity.class)
                .putExtra("from", from).putExtra("wd", wd);
        return Robolectric.buildActivity(CommonGoodsListActivity.class, intent).setup().get();
    }

    static ArrayList<String> field(String key) {
        ArrayList<String> values = new ArrayList<>();
        for (DataMap<String, Object> goods : AppCache.goodsList) {
            // Each goods row must hold the key, since toString on a missing value throws.
            values.add(goods.get(key).toString());
        }
        return values;
    }

    @Test
    public void searchOpensResultsWhoseRowsOpenDetails() throws Exception {
        SearchActivity s = search("A");
        s.keywordEdit.setText("纯棉");
        s.findViewById(R.id.search_btn).performClick();
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("from", 0));
        assertEquals("纯棉", intent.getStringExtra("wd"));

        CommonGoodsListActivity a = Robolectric.buildActivity(CommonGoodsListActivity.class, intent).setup().get();
        waitFor(() -> AppCache.goodsList != null);
        // Three goods match the keyword, returned in id order 1, 16 and 20.
        assertEquals(Arrays.asList("1", "16", "20"), field("id"));
        a.goodsAdapter.getView(1, null, a.goodsListView).performClick();
        assertEquals("16", shadowOf(a).getNextStartedActivity().getStringExtra("gid"));
    }

    @Test
    public void emptyKeywordShowsMessageAndStartsNothing() {
        SearchActivity s = search("A");
        // A keyword of only spaces counts as empty, so a message is shown and no list is opened.
        s.keywordEdit.setText("  ");
        s.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void voiceSearchAsksRecogniserAndSearchesItsWords() {
        SearchActivity s = search("B");
        Intent ask = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
        ArrayList<String> words = new ArrayList<>(Arrays.asList("耳机", "耳鸡"));
        shadowOf(s).receiveResult(ask, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, words));
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals(CommonGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        // Only the first recognised alternative is searched; the second is ignored.
        assertEquals("耳机", intent.getStringExtra("wd"));
    }

    @Test
    public void scrollingToEndLoadsPagesAfterLastIdThenNoMore() throws Exception {
        CommonGoodsListActivity a = list(1, "");
        waitFor(() -> AppCache.goodsList != null);
        assertEquals(8, AppCache.goodsList.size());
        // Pages grow the cache from 8 to 16 to 20; each scroll first shows the loading layout,
        // then hides it once the page has been appended.
        for (int size : new int[]{16, 20}) {
            scrollToEnd(a.goodsListView);
            assertEquals(View.VISIBLE, a.loadingLayout.getVisibility());
            waitFor(() -> a.loadingLayout.getVisibility() == View.GONE);
            assertEquals(size, AppCache.goodsList.size());
            assertEquals(size, a.goodsAdapter.getCount());
        }
        // The ninth goods having id "9" shows the second page starts right after the first page's
        // last goods.
        assertEquals("9", field("id").get(8));
        scrollToEnd(a.goodsListView);
        // A third scroll finds no goods past the 20th, so noGoodsText shows and the size stays at
        // 20.
        waitFor(() -> a.noGoodsText.getVisibility() == View.VISIBLE);
        assertEquals(20, AppCache.goodsList.size());
    }

    @Test
    public void keywordMatchingNothingShowsNoGoodsButton() throws Exception {
        CommonGoodsListActivity a = list(1, "不存在的东西");
        waitFor(() -> a.noGoodsButton.getVisibility() == View.VISIBLE);
        // With no matches the list view is hidden and the no-goods button is shown instead.
        assertEquals(View.GONE, a.goodsListView.getVisibility());
    }

    @Test
    public void shopListsAllItsGoodsHasNoNextPageAndReturnCloses() throws Exception {
        CommonGoodsListActivity a = list(2, "潮流服饰馆");
        waitFor(() -> AppCache.goodsList != null);
        // The shop listing returns all nine of the shop's goods at once.
        assertEquals(Arrays.asList("1", "2", "3", "4", "7", "11", "12", "15", "20"), field("id"));
        assertEquals(9, a.goodsAdapter.getCount());
        scrollToEnd(a.goodsListView);
        // Scrolling to the end shows noGoodsText at once with no loading layout, so no wait is
        // needed.
        assertEquals(View.VISIBLE, a.noGoodsText.getVisibility());
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        a.findViewById(R.id.left_return_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownShopShowsNoGoodsButton() throws Exception {
        CommonGoodsListActivity a = list(2, "没有这家店");
        waitFor(() -> a.noGoodsButton.getVisibility() == View.VISIBLE);
        // The unknown shop also raises a toast saying the shop does not exist.
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
    }
}
