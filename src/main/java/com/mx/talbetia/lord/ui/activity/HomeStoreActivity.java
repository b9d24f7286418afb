/*
 * Shows one store as three swipeable pages (home, all goods, contact seller) in a ViewPager, and
 * fills each page from server requests the first time it becomes the primary page. onCreate builds
 * the three page views once and hands them to StorePagerAdapter. StorePagerAdapter.setPrimaryItem
 * runs the loads when the visible tab changes, guarded by per-request boolean flags and by null
 * checks on storeInfo, eventInfo, categoryList, newGoodsList and the AppState goods lists. Each
 * load method builds a JSON body of the form {"request": NAME, "param": {...}} and runs a task
 * with a callback that holds this activity. The collected flag and currentRequest are shared by
 * the home header and the contact page, so the follow/unfollow button behaves the same on both.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.GoodsListAdapter;
import callback.TaskCallback;
import collect.CollectAddTask;
import collect.CollectRemoveTask;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.ViewUtil;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.store6893.R;
import config.AppConfig;
import config.AppState;
import loader.EventLoader;
import model.DataMap;
import task.GoodsListTask;
import task.StoreInfoTask;
import task.StoreTypeTask;
import task.WeekTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own OnClickListener, but every view in the shown code gets a listener from
 * the inner classes below, each keyed by an integer action code.
 */
@SuppressLint("ResourceAsColor")
public class HomeStoreActivity extends BaseActivity implements OnClickListener {
    /**
     * View references for the three pages; all of them are filled by the init methods in onCreate
     * before the pager is set up, so the click listeners and setPrimaryItem can use them without a
     * null check.
     */
    private RelativeLayout leftReturnLayout;
    private ImageView eventPic;
    private RelativeLayout eventPicTitleLayout;
    private RelativeLayout allBabyLayout;
    private RelativeLayout newLayout;
    private RelativeLayout discountLayout;
    private RelativeLayout broadcastLayout;
    private RelativeLayout allGoodsBackLayout;
    private RelativeLayout contactAllBabyLayout;

    private RelativeLayout contactNewLayout;

    private RelativeLayout contactDiscountLayout;

    private RelativeLayout contactBroadcastLayout;

    private ImageView shopkeeperLogo;

    private ImageView serviceTelephoneLogo;

    private ImageView qrcodeLogo;
    private RelativeLayout contactBackLayout;

    private TextView titleNameText;
    private TextView allGoodsTitleText;
    private TextView contactTitleText;
    TextView collectionText;
    TextView headerAllBabyText;
    TextView headerNewText;
    TextView headerDiscountText;
    TextView headerBroadcastText;
    TextView headerNameText;
    TextView headerFansText;
    TextView contactNameText;
    TextView contactCollectionText;
    TextView contactFansText;
    TextView contactAllBabyText;
    TextView contactNewText;
    TextView contactDiscountText;
    TextView contactBroadcastText;
    TextView introContentText;
    TextView addressContentText;
    TextView shopkeeperText;
    TextView serviceTelephoneText;
    TextView noGoodsText;
    ListView homeListView;
    ImageView headerImage;
    ImageView headerLogo;
    ImageView contactLogo;
    private TextView titleTab1;
    private TextView titleTab2;
    private TextView titleTab3;
    private ViewPager viewPager;
    private ArrayList<View> pages;
    /**
     * Defaults to the empty string so the home title shows nothing, not "null", when the launching
     * intent has no store_name extra.
     */
    private String storeName = "";
    private View homePageView;
    private View allGoodsView;
    private View contactSellerView;
    private View homeHeaderView;
    private View loadingView;
    private View allGoodsLoadingView;
    LinearLayout loadingLayout;
    LinearLayout allGoodsLoadingLayout;
    LinearLayout categoryGallery;
    TextView allGoodsNoGoodsText;
    RelativeLayout todaysRecommendationLayout;
    RelativeLayout recommendGoodsLayout;
    RelativeLayout recommendGoodsLayout2;
    RelativeLayout recommendGoodsLayout3;
    ListView allGoodsListView;
    TextView recommendedNameText;

    RelativeLayout categoryLayout;

    TextView recommendGoodsContent;
    TextView recommendGoodsContent2;
    TextView recommendGoodsContent3;
    TextView recommendGoodsPrice;
    TextView recommendGoodsPrice2;
    TextView recommendGoodsPrice3;
    ImageView recommendGoodsImage;
    ImageView recommendGoodsImage2;
    ImageView recommendGoodsImage3;
    /**
     * Store details used by both the home header and the contact page; while it is null, showing
     * either page sends a STOREINFO request.
     */
    DataMap<String, Object> storeInfo = null;
    /**
     * Set only by bindStoreHeader from the store's "collect" value and passed to toggleCollect, so
     * a tap on either collect button removes the store when true and adds it when false.
     */
    private boolean collected = false;
    ArrayList<DataMap<String, Object>> categoryList = null;
    DataMap<String, Object> eventInfo = null;
    ArrayList<DataMap<String, Object>> newGoodsList = null;

    GoodsListAdapter newGoodsAdapter;
    GoodsListAdapter discountGoodsAdapter;
    NewPullToRefreshView homeRefreshView;
    NewPullToRefreshView allGoodsRefreshView;
    /**
     * Each flag is set to true just before its request is sent, so selecting the same tab again
     * does not send a second request while the data field is still null; of these flags, only
     * infoRequested is cleared again in the shown code, by refreshStoreInfo.
     */
    boolean homeRequested = false;
    boolean infoRequested = false;
    boolean categoryRequested = false;
    boolean newGoodsRequested = false;
    boolean discountRequested = false;
    boolean firstLoad = true;
    boolean allGoodsRequested = false;
    boolean allGoodsFirstLoad = true;
    /**
     * Names the page ("storehome" or "contactseller") that a store-detail or collect request was
     * sent from, and is handed to the callbacks and reused by onRestart.
     */
    String currentRequest;

    /**
     * Resets all three tab titles to the normal font color first, then highlights only the one at
     * index, so exactly one title is highlighted for 0 to 2.
     */
    private void selectTitle(int index) {

        titleTab1.setTextColor(getResources().getColor(R.color.font_color));
        titleTab2.setTextColor(getResources().getColor(R.color.font_color));
        titleTab3.setTextColor(getResources().getColor(R.color.font_color));

        // An index outside 0 to 2 matches no case, so all three titles stay in the normal color.
        switch (index) {
            case 0:
                titleTab1.setTextColor(0xff66d5de);
                break;
            case 1:
                titleTab2.setTextColor(0xff66d5de);
                break;
            case 2:
                titleTab3.setTextColor(0xff66d5de);
                break;
            default:
                break;
        }
    }

    /**
     * Must run before initPager, because viewPager is looked up here and initPager sets its
     * adapter.
     */
    private void initTabs() {
        viewPager = (ViewPager) findViewById(R.id.store_pager);
        titleTab1 = (TextView) findViewById(R.id.store_title);
        titleTab2 = (TextView) findViewById(R.id.store_title2);
        titleTab3 = (TextView) findViewById(R.id.store_title3);
        // The first tab starts highlighted because initPager opens the pager on item 0.
        titleTab1.setTextColor(0xff66d5de);
        titleTab1.setFocusable(true);
        // Each TabClickListener stores its tab index and, on tap, moves the pager and highlights
        // the matching title.
        titleTab1.setOnClickListener(new TabClickListener(0));
        titleTab2.setOnClickListener(new TabClickListener(1));
        titleTab3.setOnClickListener(new TabClickListener(2));
    }
    /**
     * Inflates the home page, its list header and its loading footer without a parent, since the
     * views are attached later by the pager adapter and the ListView.
     */
    private void initHomePage() {
        LayoutInflater mInflater = getLayoutInflater();
        homePageView = mInflater.inflate(R.layout.store_home_page, null);
        homeHeaderView = mInflater.inflate(R.layout.storehome_headlan, null);
        loadingView = mInflater.inflate(R.layout.loading_lay, null);
        leftReturnLayout = (RelativeLayout) homePageView
                .findViewById(R.id.left_return_btn);
        leftReturnLayout.setVisibility(View.VISIBLE);
        titleNameText = (TextView) homePageView.findViewById(R.id.title_name);
        titleNameText.setVisibility(View.VISIBLE);
        // storeName must already hold the intent extra here, which is why onCreate reads it before
        // calling this method.
        titleNameText.setText(storeName);

        loadingLayout = (LinearLayout) loadingView
                .findViewById(R.id.loading_lay);
        noGoodsText = (TextView) loadingView.findViewById(R.id.noGoods);
        homeListView = (ListView) homePageView
                .findViewById(R.id.storehome_lay_list);
        homeRefreshView = (NewPullToRefreshView) homePageView
                .findViewById(R.id.storehome_PullToRefreshView);
        // Header and footer are added before any adapter is set on homeListView, which is what
        // older ListView versions require.
        homeListView.addHeaderView(homeHeaderView);
        homeListView.addFooterView(loadingView);

        // HomeListScrollListener receives the activity so it can reach these fields while the list
        // scrolls.
        homeListView.setOnScrollListener(new HomeListScrollListener(this));

        headerImage = (ImageView) homeHeaderView
                .findViewById(R.id.storehome_header_imag);
        headerLogo = (ImageView) homeHeaderView
                .findViewById(R.id.storehome_header_log);
        headerNameText = (TextView) homeHeaderView
                .findViewById(R.id.storehome_header_name);
        headerFansText = (TextView) homeHeaderView
                .findViewById(R.id.storehome_header_fans);
        collectionText = (TextView) homeHeaderView
                .findViewById(R.id.storehome_collection);

        allBabyLayout = (RelativeLayout) homeHeaderView
                .findViewById(R.id.storehome_header_allbaby_lay);

        newLayout = (RelativeLayout) homeHeaderView
                .findViewById(R.id.storehome_header_new_lay);

        discountLayout = (RelativeLayout) homeHeaderView
                .findViewById(R.id.storehome_header_discount_lay);

        broadcastLayout = (RelativeLayout) homeHeaderView
                .findViewById(R.id.storehome_header_broadcast_lay);

        headerAllBabyText = (TextView) homeHeaderView
                .findViewById(R.id.storehome_header_allbaby);
        headerNewText = (TextView) homeHeaderView
                .findViewById(R.id.storehome_header_new);
        headerDiscountText = (TextView) homeHeaderView
                .findViewById(R.id.storehome_header_discount);
        headerBroadcastText = (TextView) homeHeaderView
                .findViewById(R.id.storehome_header_broadcast);

        eventPicTitleLayout = (RelativeLayout) homeHeaderView
                .findViewById(R.id.event_pic_title);
        eventPic = (ImageView) homeHeaderView.findViewById(R.id.event_pic);

        todaysRecommendationLayout = (RelativeLayout) homeHeaderView
                .findViewById(R.id.todays_recommendation_lay);

        recommendGoodsLayout = (RelativeLayout) homeHeaderView
                .findViewById(R.id.recommend_goods_lay);

        recommendGoodsLayout2 = (RelativeLayout) homeHeaderView
                .findViewById(R.id.recommend_goods_lay2);

        recommendGoodsLayout3 = (RelativeLayout) homeHeaderView
                .findViewById(R.id.recommend_goods_lay3);

        recommendGoodsImage = (ImageView) homeHeaderView
                .findViewById(R.id.recommend_goods_imag);
        recommendGoodsImage2 = (ImageView) homeHeaderView
                .findViewById(R.id.recommend_goods_imag2);
        recommendGoodsImage3 = (ImageView) homeHeaderView
                .findViewById(R.id.recommend_goods_imag3);


        recommendGoodsContent = (TextView) homeHeaderView
                .findViewById(R.id.recommend_goods_content);
        recommendGoodsContent2 = (TextView) homeHeaderView
                .findViewById(R.id.recommend_goods_content2);
        recommendGoodsContent3 = (TextView) homeHeaderView
                .findViewById(R.id.recommend_goods_content3);
        recommendGoodsPrice = (TextView) homeHeaderView
                .findViewById(R.id.recommend_goods_price);
        recommendGoodsPrice2 = (TextView) homeHeaderView
                .findViewById(R.id.recommend_goods_price2);
        recommendGoodsPrice3 = (TextView) homeHeaderView
                .findViewById(R.id.recommend_goods_price3);
        categoryLayout = (RelativeLayout) homeHeaderView
                .findViewById(R.id.category_lay);
        categoryGallery = (LinearLayout) homeHeaderView
                .findViewById(R.id.storehome_category_gallery);
        recommendedNameText = (TextView) homeHeaderView
                .findViewById(R.id.storehome_recommended_name);

        // The action codes tie each view to a branch of HomeClickListener.onClick: 0 back, 1
        // collect, 2 to 5 the four counters, 7 the event banner.
        leftReturnLayout.setOnClickListener(new HomeClickListener(0));
        collectionText.setOnClickListener(new HomeClickListener(1));
        allBabyLayout.setOnClickListener(new HomeClickListener(2));
        newLayout.setOnClickListener(new HomeClickListener(3));
        discountLayout.setOnClickListener(new HomeClickListener(4));
        broadcastLayout.setOnClickListener(new HomeClickListener(5));
        // Action 6 is used by the all-goods page's back button, set in initAllGoodsPage, so both
        // pages share one listener class.
        eventPic.setOnClickListener(new HomeClickListener(7));

    }
    /**
     * Builds the all-goods page: a title bar with back button, a pull-to-refresh list and a
     * loading footer of its own, separate from the home page's footer.
     */
    private void initAllGoodsPage() {
        LayoutInflater mInflater = getLayoutInflater();
        allGoodsView = mInflater.inflate(R.layout.store_all_goods, null);
        allGoodsBackLayout = (RelativeLayout) allGoodsView
                .findViewById(R.id.left_return_btn);
        allGoodsBackLayout.setVisibility(View.VISIBLE);
        allGoodsTitleText = (TextView) allGoodsView
                .findViewById(R.id.title_name);
        allGoodsTitleText.setVisibility(View.VISIBLE);
        allGoodsTitleText.setText(getResources().getString(R.string.all_goods));
        // Reuses HomeClickListener code 6, which only plays the click effect on this back button
        // and finishes the activity.
        allGoodsBackLayout.setOnClickListener(new HomeClickListener(6));

        allGoodsLoadingView = mInflater.inflate(R.layout.loading_lay, null);
        allGoodsLoadingLayout = (LinearLayout) allGoodsLoadingView
                .findViewById(R.id.loading_lay);
        allGoodsNoGoodsText = (TextView) allGoodsLoadingView
                .findViewById(R.id.noGoods);
        allGoodsRefreshView = (NewPullToRefreshView) allGoodsView
                .findViewById(R.id.allgoods_PullToRefreshView);

        allGoodsListView = (ListView) allGoodsView
                .findViewById(R.id.store_allgoods_listview);
        // The footer's loading layout and "no goods" text are hidden each time this page becomes
        // primary, in setPrimaryItem case 1.
        allGoodsListView.addFooterView(allGoodsLoadingView);

        allGoodsListView
                .setOnScrollListener(new AllGoodsScrollListener(this));
    }
    /**
     * Builds the contact-seller page, which shows the same store counters as the home header plus
     * intro, address, shopkeeper and service phone.
     */
    private void initContactPage() {
        LayoutInflater mInflater = getLayoutInflater();
        contactSellerView = mInflater
                .inflate(R.layout.store_contactseller, null);

        contactBackLayout = (RelativeLayout) contactSellerView
                .findViewById(R.id.left_return_btn);
        contactBackLayout.setVisibility(View.VISIBLE);

        contactTitleText = (TextView) contactSellerView
                .findViewById(R.id.title_name);
        contactTitleText.setVisibility(View.VISIBLE);
        contactTitleText.setText(getResources().getString(
                R.string.shop_introduction));

        contactLogo = (ImageView) contactSellerView
                .findViewById(R.id.store_contactseller_header_log);
        contactNameText = (TextView) contactSellerView
                .findViewById(R.id.store_contactseller_header_name);
        contactCollectionText = (TextView) contactSellerView
                .findViewById(R.id.store_collection);
        contactFansText = (TextView) contactSellerView
                .findViewById(R.id.store_header_fans_num);
        contactAllBabyText = (TextView) contactSellerView
                .findViewById(R.id.store_contactseller_allbaby);
        contactNewText = (TextView) contactSellerView
                .findViewById(R.id.store_contactseller_new);
        contactDiscountText = (TextView) contactSellerView
                .findViewById(R.id.store_contactseller_discount);
        contactBroadcastText = (TextView) contactSellerView
                .findViewById(R.id.store_contactseller_broadcast);

        contactAllBabyLayout = (RelativeLayout) contactSellerView
                .findViewById(R.id.store_contactseller_allbaby_lay);

        contactNewLayout = (RelativeLayout) contactSellerView
                .findViewById(R.id.store_contactseller_new_lay);

        contactDiscountLayout = (RelativeLayout) contactSellerView
                .findViewById(R.id.store_contactseller_discount_lay);

        contactBroadcastLayout = (RelativeLayout) contactSellerView
                .findViewById(R.id.store_contactseller_broadcast_lay);

        introContentText = (TextView) contactSellerView
                .findViewById(R.id.store_introduce_content);
        addressContentText = (TextView) contactSellerView
                .findViewById(R.id.store_introduce_address_content);
        shopkeeperText = (TextView) contactSellerView
                .findViewById(R.id.store_shopkeeper);
        shopkeeperLogo = (ImageView) contactSellerView
                .findViewById(R.id.store_shopkeeper_log);
        serviceTelephoneText = (TextView) contactSellerView
                .findViewById(R.id.store_service_telephone);
        serviceTelephoneLogo = (ImageView) contactSellerView
                .findViewById(R.id.store_service_telephone_log);
        qrcodeLogo = (ImageView) contactSellerView.findViewById(R.id.store_qrcode_log);

        // Codes map to ContactClickListener.onClick: 0 collect, 1 to 4 the counters (same targets
        // as the home header's 2 to 5), 6 dial the phone, 7 open the QR page, 8 back.
        contactCollectionText.setOnClickListener(new ContactClickListener(0));
        contactAllBabyLayout.setOnClickListener(new ContactClickListener(1));
        contactNewLayout.setOnClickListener(new ContactClickListener(2));
        contactDiscountLayout.setOnClickListener(new ContactClickListener(3));
        contactBroadcastLayout.setOnClickListener(new ContactClickListener(4));

        shopkeeperLogo.setOnClickListener(new ContactClickListener(5));

        serviceTelephoneLogo.setOnClickListener(new ContactClickListener(6));
        qrcodeLogo.setOnClickListener(new ContactClickListener(7));
        contactBackLayout.setOnClickListener(new ContactClickListener(8));
    }

    /**
     * The order of pages in this list sets the pager positions: 0 home, 1 all goods, 2 contact,
     * matching the tab indexes and the cases in setPrimaryItem.
     */
    private void initPager() {

        pages = new ArrayList<View>();
        pages.add(homePageView);
        pages.add(allGoodsView);
        pages.add(contactSellerView);
        // Setting the adapter makes the pager instantiate pages and call setPrimaryItem, which is
        // what sends the first loads for page 0.
        viewPager.setAdapter(new StorePagerAdapter());
        viewPager.setCurrentItem(0);
        // Keeps the highlighted title in step when the user swipes instead of tapping a tab.
        viewPager.setOnPageChangeListener(new PageChangeListener());

    }


    /**
     * Fetches the raw event string from EventLoader, parses it, and stores the "result" object as
     * eventInfo, showing the event banner only when that object has a non-empty "picture". Every
     * failure path (empty string, unparsable map, missing code or a code other than 1000, no
     * picture) hides the banner. The raw string is returned unchanged.
     */
    public String refreshStoreInfo() {
        String result = EventLoader.load();
        // A null or empty response skips parsing and goes straight to hiding the banner.
        if (result != null && !result.equals("")) {
            HashMap<String, Object> map = JsonUtil
                    .fromJson(result,
                            new EventResultType(this));
            // The code is read through Double because a JSON number may be parsed as a double; for
            // example a code of 1000.0 gives Double.valueOf("1000.0").intValue() == 1000 and
            // passes, while 1001 does not.
            if (map != null && map.get("code") != null
                    && !map.get("code").equals("")
                    && Double.valueOf(map.get("code").toString()).intValue() == 1000) {
                DataMap<String, Object> tmpInfo = (DataMap<String, Object>) map
                        .get("result");
                if (eventInfo == null) {
                    eventInfo = tmpInfo;
                } else {
                    eventInfo.remove(eventInfo);
                    eventInfo = tmpInfo;
                }
                // Banner shown only with a non-empty "picture"; otherwise eventInfo still keeps
                // the parsed result, so its "id" can still be read by the banner click handler.
                if (eventInfo != null && eventInfo.size() != 0
                        && !eventInfo.equals("")
                        && eventInfo.get("picture") != null
                        && !eventInfo.get("picture").equals("")) {
                    eventPicTitleLayout.setVisibility(View.VISIBLE);
                    ViewUtil.loadImage(
                            eventInfo.get("picture").toString(),
                            eventPic, ImageView.ScaleType.CENTER_CROP);
                } else {
                    eventPicTitleLayout.setVisibility(View.GONE);

                }
            } else {
                eventPicTitleLayout.setVisibility(View.GONE);
            }
        } else {
            eventPicTitleLayout.setVisibility(View.GONE);
        }
        // Cleared on every path so the next time the home tab becomes primary with eventInfo still
        // null, setPrimaryItem requests the event again.
        infoRequested = false;
        return result;
    }

    /**
     * Index 1 stays inside this activity and switches the pager to the all-goods tab; 2 and 3 open
     * ProductListActivity with a FROM_LAY extra naming new or discounted products; 4 opens
     * MessageBoxActivity. Any other index, including 0, does nothing.
     */
    public void openTab(int index) {
        switch (index) {
            case 1:
                viewPager.setCurrentItem(1);
                selectTitle(1);
                break;
            case 2: {
                Intent intent = new Intent();
                intent.setClass(this, ProductListActivity.class);
                intent.putExtra("FROM_LAY", "store_new_product");
                startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent();
                intent.setClass(this, ProductListActivity.class);
                intent.putExtra("FROM_LAY", "store_discount_product");
                startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent();
                intent.setClass(this, MessageBoxActivity.class);
                intent.putExtra("FROM_LAY", "store_message");
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fills one goods tile (image, name, price) from goodsInfoList at position index and makes its
     * layout react to taps. The caller must pass an index inside the list, because every field is
     * read with get(index) without a bounds check.
     */
    public void bindGoodsItem(final Context context, final int index,
                              final ImageView goodsImage, TextView goodsText,
                              TextView goodsPrice, final RelativeLayout goodsLayout,
                              final ArrayList<DataMap<String, Object>> goodsInfoList) {
        // The tile is made visible before the list is checked, so with a null or empty list it
        // still shows with whatever image and text it had.
        goodsLayout.setVisibility(View.VISIBLE);
        // Each field is set only when its value is present and non-empty, so a missing value
        // leaves the view's previous content in place.
        if (goodsInfoList != null && goodsInfoList.size() != 0
                && !goodsInfoList.equals("")) {
            if (goodsInfoList.get(index).get("picture") != null
                    && !goodsInfoList.get(index).get("picture").equals("")
                    && goodsInfoList.get(index).get("picture").toString()
                    .length() != 0) {
                ViewUtil.loadImage(goodsInfoList
                                .get(index).get("picture").toString(),
                        goodsImage, ImageView.ScaleType.CENTER_CROP);
            }
            if (goodsInfoList.get(index).get("name") != null
                    && !goodsInfoList.get(index).get("name").equals("")
                    && goodsInfoList.get(index).get("name").toString()
                    .length() != 0) {
                goodsText
                        .setText(goodsInfoList.get(index).get("name").toString());
            }
            // The discounted price "dprice" wins when it is present and parses to a non-zero
            // float; otherwise "price" is used. For example dprice "0" with price "59" shows the
            // currency symbol followed by "59", while dprice "12.5" shows the symbol followed by
            // "12.5".
            if (goodsInfoList.get(index).get("dprice") != null
                    && !goodsInfoList.get(index).get("dprice").equals("")
                    && goodsInfoList.get(index).get("dprice").toString()
                    .length() != 0
                    && Float.parseFloat(goodsInfoList.get(index).get("dprice")
                    .toString()) != 0) {
                goodsPrice.setText(context.getResources().getString(R.string.currency_symbol)
                        + goodsInfoList.get(index).get("dprice").toString());
            } else if (goodsInfoList.get(index).get("price") != null
                    && goodsInfoList.get(index).get("price").toString()
                    .length() != 0
                    && !goodsInfoList.get(index).get("price").toString()
                    .equals("")) {
                goodsPrice.setText(context.getResources().getString(R.string.currency_symbol)
                        + goodsInfoList.get(index).get("price").toString());
            }
            // The listener keeps the list, index, layout and context so the tap can resolve which
            // goods entry was chosen.
            goodsLayout.setOnClickListener(new GoodsItemClickListener(this,
                    goodsInfoList, index, goodsLayout, context));
        }
    }

    /**
     * Sends a "WEEK" request whose only parameter is the user id from AppConfig; isLoading and
     * centerView are passed through to WeekTask unchanged.
     */
    public void loadCategories(Context context, ViewGroup centerView,
                               boolean isLoading) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("uid", AppConfig.uid);
        HashMap<String, Object> jsmap = new HashMap<String, Object>();
        jsmap.put("request", "WEEK");
        jsmap.put("param", param);
        // The body has the shape {"request":"WEEK","param":{"uid":...}}, the same envelope used by
        // every load method here.
        String json = JsonUtil.toJson(jsmap);
        WeekTask task = new WeekTask("", context, centerView,
                json, isLoading);
        // WeekCallback receives the activity, the task and the context, so the result can be
        // written back into this activity's fields.
        task.execute(new TaskCallback[]{new WeekCallback(this,
                task, context)});
    }

    /**
     * 加载商店详细
     */
    public void loadStoreDetail(Context context, ViewGroup centerView,
                                boolean isLoading, String currentLay) {
        // The store id and user id come from AppConfig; the token comes from the logged-in user
        // and falls back to an empty string, so the request is sent even when nobody is logged in.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("mid", AppConfig.mid);
        param.put("uid", AppConfig.uid);
        if (AppState.userInfo != null && AppState.userInfo.get("token") != null
                && AppState.userInfo.get("token").length() != 0) {
            param.put("token", AppState.userInfo.get("token"));
        } else {
            param.put("token", "");
        }

        HashMap<String, Object> jsmap = new HashMap<String, Object>();
        jsmap.put("request", "STOREINFO");
        jsmap.put("param", param);
        String json = JsonUtil.toJson(jsmap);
        StoreInfoTask task = new StoreInfoTask("", context,
                centerView, json, isLoading);
        task.execute(new TaskCallback[]{new StoreInfoCallback(this, task,
                currentLay, context)});
    }

    /**
     * Requests a goods list whose request name is currentLay itself, such as "NEWGOOD" with id "0"
     * for the home page or "GLIST" with an empty id for the all-goods page. The same currentLay is
     * given to GoodsListTask and GoodsListCallback, which lets one callback class serve both
     * lists.
     */
    public void loadGoodsList(Context context, String currentid, String action,
                              String currentLay, ViewGroup centerView, boolean isLoading) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("uid", AppConfig.uid);
        param.put("mid", AppConfig.mid);
        param.put("id", currentid);
        param.put("action", action);
        HashMap<String, Object> jsmap = new HashMap<String, Object>();
        jsmap.put("request", currentLay);
        jsmap.put("param", param);
        String json = JsonUtil.toJson(jsmap);
        GoodsListTask task = new GoodsListTask("", context,
                centerView, currentLay, json, isLoading);
        task.execute(new TaskCallback[]{new GoodsListCallback(this, currentLay,
                context, task, isLoading)});
    }

    /**
     * Rebuilds the horizontal category strip from categoryList: one inflated item per entry, each
     * with picture, name and a click listener that knows its position.
     */
    public void bindCategoryGallery(Context context,
                                    ArrayList<DataMap<String, Object>> categoryList, LinearLayout gallery) {
        // Old items are removed first so a second bind replaces the strip instead of appending
        // duplicates.
        gallery.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int categoryIndex = 0; categoryIndex < categoryList.size(); categoryIndex++) {
            // Inflated with the gallery as parent but attachToRoot false, so the item gets the
            // gallery's layout params and is added once by addView at the end of the loop.
            View v = inflater.inflate(
                    R.layout.storehome_category_lay_scroll_item, gallery, false);
            RelativeLayout categoryItemLayout = (RelativeLayout) v
                    .findViewById(R.id.storehome_category_scroll_item_lay);
            ImageView categoryImage = (ImageView) v
                    .findViewById(R.id.storehome_category_gallery_image);
            TextView categoryNameText = (TextView) v
                    .findViewById(R.id.storehome_category_gallery_text);
            if (categoryList != null && categoryList.size() != 0) {
                if (categoryList.get(categoryIndex).get("picture") != null
                        && !categoryList.get(categoryIndex).get("picture")
                        .equals("")
                        && categoryList.get(categoryIndex).get("picture")
                        .toString().length() != 0) {
                    ViewUtil.loadImage(
                            categoryList.get(categoryIndex).get("picture")
                                    .toString(), categoryImage,
                            ImageView.ScaleType.CENTER_CROP);
                }
            }
            if (categoryList != null && categoryList.size() != 0 ) {

                if (categoryList.get(categoryIndex).get("name") != null
                        && !categoryList.get(categoryIndex).get("name")
                        .equals("")
                        && categoryList.get(categoryIndex).get("name")
                        .toString().length() != 0) {
                    categoryNameText.setText(categoryList.get(categoryIndex)
                            .get("name").toString());
                }
            }

            // The listener captures categoryIndex for this iteration, so each item reports its own
            // category when tapped.
            categoryItemLayout.setOnClickListener(new CategoryItemClickListener(this,
                    categoryList, categoryIndex, v, context));
            gallery.addView(v);
        }
    }


    /**
     * Writes store header data into whichever set of views is passed, which lets both the home
     * header and the contact page share it. Each text or image is updated only when its key is
     * non-empty, so a missing value keeps the old content. It also sets the shared collected flag
     * and restyles the collect button from the "collect" value.
     */
    public void bindStoreHeader(ImageView logoImage, TextView storeName,
                                TextView fansText, TextView allBabyText, TextView newText,
                                TextView discountText, TextView broadcastText, TextView collection,
                                DataMap<String, Object> headerInfo) {
        // A null or empty headerInfo changes nothing, not even the collected flag.
        if (headerInfo != null && headerInfo.size() != 0
                && !headerInfo.equals("")) {
            if (headerInfo.get("pic") != null && !headerInfo.get("pic").equals("")
                    && headerInfo.get("pic").toString().length() != 0) {
                ViewUtil.loadImage(headerInfo.get("pic").toString(),
                        logoImage, ImageView.ScaleType.FIT_CENTER);
            }
            if (headerInfo.get("app_name") != null
                    && !headerInfo.get("app_name").equals("")
                    && headerInfo.get("app_name").toString().length() != 0) {
                storeName.setText(headerInfo.get("app_name").toString());
            }
            if (headerInfo.get("fans") != null
                    && !headerInfo.get("fans").equals("")
                    && headerInfo.get("fans").toString().length() != 0) {
                fansText.setText(headerInfo.get("fans").toString());
            }
            if (headerInfo.get("goods") != null
                    && !headerInfo.get("goods").equals("")
                    && headerInfo.get("goods").toString().length() != 0) {
                allBabyText.setText(headerInfo.get("goods").toString());
            }
            if (headerInfo.get("newIn") != null
                    && !headerInfo.get("newIn").equals("")
                    && headerInfo.get("newIn").toString().length() != 0) {
                newText.setText(headerInfo.get("newIn").toString());
            }
            if (headerInfo.get("discount") != null
                    && !headerInfo.get("discount").equals("")
                    && headerInfo.get("discount").toString().length() != 0) {
                discountText.setText(headerInfo.get("discount").toString());
            }
            if (headerInfo.get("news") != null
                    && !headerInfo.get("news").equals("")
                    && headerInfo.get("news").toString().length() != 0) {
                broadcastText.setText(headerInfo.get("news").toString());
            }
            // Only the exact string "Y" counts as collected; a missing key, an empty value or
            // anything else, such as "N" or "y", takes the not-collected branch.
            if (headerInfo.get("collect") != null
                    && !headerInfo.get("collect").equals("")
                    && headerInfo.get("collect").toString().length() != 0
                    && headerInfo.get("collect").toString()
                    .equals("Y")) {
                collected = true;
                Drawable drawCollect = getResources().getDrawable(R.drawable.haveyes);
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable is
                // given its own minimum size first.
                drawCollect.setBounds(0, 0,
                        drawCollect.getMinimumWidth(),
                        drawCollect.getMinimumHeight());
                collection
                        .setCompoundDrawables(drawCollect, null, null, null);
                collection.setText(getResources().getString(
                        R.string.already_collected));
                collection.setTextColor(0xff838281);
                collection.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner4));
            } else {
                // The not-collected style uses the focus-on icon and text in white on the red
                // background, the opposite of the branch above.
                collected = false;
                Drawable drawCollect = getResources().getDrawable(R.drawable.focuson);
                drawCollect.setBounds(0, 0,
                        drawCollect.getMinimumWidth(),
                        drawCollect.getMinimumHeight());
                collection
                        .setCompoundDrawables(drawCollect, null, null, null);
                collection.setText(getResources().getString(
                        R.string.focus_on));
                collection.setTextColor(Color.WHITE);
                collection.setBackgroundDrawable(getResources().getDrawable(R.drawable.ellipse_red_background_bg2));
            }
        }
    }

    /**
     * The collect argument is the current state: true sends a FAVDEL request to remove the store,
     * false sends AFAV to add it. Both use type "2", put AppConfig.uid under "oid" and pass
     * currentLay to the callback so it can refresh the page the tap came from.
     */
    public void toggleCollect(boolean collect, String currentLay) {
        // The removal branch reads the token straight from AppState.userInfo, with no login check,
        // unlike the add branch below.
        if (collect) {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("mid", AppConfig.mid);
            param.put("oid", AppConfig.uid);
            param.put("type", "2");
            param.put("token", AppState.userInfo.get("token"));
            HashMap<String, Object> jsmap = new HashMap<String, Object>();
            jsmap.put("request", "FAVDEL");
            jsmap.put("param", param);

            String json = JsonUtil.toJson(jsmap);
            CollectRemoveTask task = new CollectRemoveTask("", this, null, json);
            task.execute(new TaskCallback[]{new CollectRemoveCallback(
                    this, currentLay)});
        } else {
            // Adding needs a non-empty login token; without one the user is sent to LoginActivity
            // instead, with no request made.
            if (AppState.userInfo != null && AppState.userInfo.get("token") != null
                    && AppState.userInfo.get("token").length() != 0) {
                HashMap<String, Object> param = new HashMap<String, Object>();
                param.put("mid", AppConfig.mid);
                param.put("oid", AppConfig.uid);
                param.put("type", "2");
                param.put("token", AppState.userInfo.get("token"));
                HashMap<String, Object> jsmap = new HashMap<String, Object>();
                jsmap.put("request", "AFAV");
                jsmap.put("param", param);
                String json = JsonUtil.toJson(jsmap);
                CollectAddTask task = new CollectAddTask("", this, null,
                        json);
                task.execute(new TaskCallback[]{new CollectAddCallback(
                        this, currentLay)});

            } else {
                // The "from" extra names this activity so the login screen knows where the request
                // came from.
                Intent intent = new Intent(HomeStoreActivity.this,
                        LoginActivity.class);
                intent.putExtra("from", "HomeStoreActivity");
                startActivity(intent);
            }

        }
    }

    /**
     * Sends a "STORETYPE" request with the user id; setPrimaryItem uses it as the newGoodsList
     * load, guarded by newGoodsRequested.
     */
    public void loadStoreTypes(Context context, ViewGroup centerView,
                               boolean isLoading) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("uid", AppConfig.uid);

        HashMap<String, Object> jsmap = new HashMap<String, Object>();
        jsmap.put("request", "STORETYPE");
        jsmap.put("param", param);

        String json = JsonUtil.toJson(jsmap);

        StoreTypeTask task = new StoreTypeTask("", context,
                centerView, json, isLoading);
        task.execute(new TaskCallback[]{new StoreTypeCallback(this, task,
                context)});
    }

    /**
     * Handles taps on the home page and the all-goods back button; each instance stores the action
     * code from initHomePage or initAllGoodsPage.
     */
    private class HomeClickListener implements OnClickListener {
        /**
         * The starting value 100 is always replaced by the constructor, so it never reaches the
         * switch.
         */
        private int action = 100;

        public HomeClickListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            // Every branch plays ViewUtil.clickEffect on its own view first, with 0.75 for back
            // buttons and 0.9 or 0.98 for the rest.
            switch (action) {
                case 0:
                    ViewUtil.clickEffect(leftReturnLayout, 0.75f);
                    finish();
                    break;
                // homeRequested is set before the collect request, so showing a page while
                // storeInfo is still null does not start a second store-detail request.
                case 1:
                    ViewUtil.clickEffect(collectionText, 0.9f);

                    homeRequested = true;
                    currentRequest = "storehome";
                    toggleCollect(collected, currentRequest);

                    break;
                case 2:
                    ViewUtil.clickEffect(allBabyLayout, 0.9f);
                    openTab(1);
                    break;
                case 3:
                    ViewUtil.clickEffect(newLayout, 0.9f);
                    openTab(2);
                    break;
                case 4:
                    ViewUtil.clickEffect(discountLayout, 0.9f);
                    openTab(3);

                    break;
                case 5:
                    ViewUtil.clickEffect(broadcastLayout, 0.9f);
                    openTab(4);
                    break;
                case 6:
                    ViewUtil.clickEffect(allGoodsBackLayout, 0.75f);
                    finish();
                    break;
                // The event page is opened only when the loaded event has a non-empty "id", passed
                // on together with from "homeStore".
                case 7:
                    ViewUtil.clickEffect(eventPic, 0.98f);
                    if (eventInfo != null && eventInfo.size() != 0
                            && !eventInfo.equals("")
                            && eventInfo.get("id") != null
                            && !eventInfo.get("id").equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(HomeStoreActivity.this,
                                MallEventActivity.class);
                        intent.putExtra("id", eventInfo.get("id").toString());
                        intent.putExtra("from", "homeStore");
                        HomeStoreActivity.this.startActivity(intent);

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The index given here must match the page's position in the pages list and the tab order used
     * by selectTitle.
     */
    private class TabClickListener implements OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            this.tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex);
            selectTitle(tabIndex);
        }
    }

    /**
     * Same pattern as HomeClickListener for the contact page; the collect and counter actions do
     * the same work as their home-page counterparts, but record "contactseller" as the source.
     */
    private class ContactClickListener implements OnClickListener {
        private int action = 100;

        public ContactClickListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            switch (action) {
                case 0:
                    // Also marks homeRequested, as on the home page, before toggling the collect
                    // state.
                    ViewUtil.clickEffect(contactCollectionText, 0.9f);
                    homeRequested = true;
                    currentRequest = "contactseller";
                    toggleCollect(collected, currentRequest);
                    break;
                case 1:
                    ViewUtil.clickEffect(contactAllBabyLayout, 0.9f);
                    openTab(1);
                    break;
                case 2:
                    ViewUtil.clickEffect(contactNewLayout, 0.9f);
                    openTab(2);

                    break;
                case 3:
                    ViewUtil.clickEffect(contactDiscountLayout, 0.9f);
                    openTab(3);

                    break;
                case 4:
                    ViewUtil.clickEffect(contactBroadcastLayout, 0.9f);
                    openTab(4);

                    break;
                // Dials the number shown in serviceTelephoneText, so the phone must already have
                // been bound from storeInfo; with empty text nothing happens.
                case 6: {
                    ViewUtil.clickEffect(serviceTelephoneLogo, 0.9f);
                    String telephone = serviceTelephoneText.getText()
                            .toString();
                    if (telephone != null && !telephone.equals("")
                            && telephone.length() != 0) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call; text "12345" becomes the URI "tel:12345".
                        Intent phoneIntent = new Intent(
                                Intent.ACTION_DIAL, Uri.parse("tel:"
                                + telephone));

                        phoneIntent
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(phoneIntent);
                    }
                    break;
                }

                // Passes the user id and the store's app_name to BarCodeTestActivity, with an
                // empty app_name when storeInfo is not loaded yet.
                case 7:
                    ViewUtil.clickEffect(qrcodeLogo, 0.8f);
                    Intent intent = new Intent(HomeStoreActivity.this, BarCodeTestActivity.class);
                    intent.putExtra("uid",AppConfig.uid);
                    if (storeInfo != null && storeInfo.get("app_name") != null && !storeInfo.get("app_name").equals("")){
                        intent.putExtra("app_name",storeInfo.get("app_name").toString());
                    }else {
                        intent.putExtra("app_name","");
                    }
                    startActivity(intent);
                    break;


                // Back on the contact page finishes the whole activity, not just this tab.
                case 8:
                    ViewUtil.clickEffect(contactBackLayout, 0.75f);
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Only page selection matters here: it keeps the tab title colors in step with swipes, while
     * the loading is left to StorePagerAdapter.setPrimaryItem.
     */
    public class PageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int index) {
            selectTitle(index);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

    }

    /**
     * Serves the three prebuilt page views from pages rather than inflating new ones, and uses
     * setPrimaryItem to load data the first time each tab becomes the visible one.
     */
    class StorePagerAdapter extends PagerAdapter {
        String tabName = "storehome";
        /**
         * Starts at 100, which is not a valid position, so the first setPrimaryItem call for any
         * page counts as a tab change and runs its loads.
         */
        private int currentTab = 100;

        @Override
        public int getCount() {
            return pages.size();
        }

        /**
         * Adds the stored view to the pager and returns the view itself as the page key, which
         * isViewFromObject relies on.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container)
                    .addView(pages.get(position));
            return pages.get(position);
        }

        /**
         * Records the new position and publishes its page name in AppState.currentLay
         * ("storehome", "allgoods" or "contactseller"); an unknown index leaves currentLay
         * unchanged but is still stored.
         */
        public void setCurrentTab(int index) {

            switch (index) {
                case 0:
                    AppState.currentLay = "storehome";
                    break;
                case 1:
                    AppState.currentLay = "allgoods";
                    break;
                case 2:
                    AppState.currentLay = "contactseller";
                    break;
                default:
                    break;
            }
            currentTab = index;
        }

        public int getCurrentTab() {
            return currentTab;
        }

        /**
         * Detaches the view from the pager but keeps it in pages, so instantiateItem can add the
         * same view back later with its state intact.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        /**
         * Identity comparison is correct because instantiateItem returns the page view itself as
         * the key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The default result keeps every page where it is, so notifyDataSetChanged does not drop
         * or recreate any page.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * The pager calls this repeatedly for the current page, so the work below is gated on the
         * position differing from the last recorded tab. For example the first call has currentTab
         * 100 and position 0, so the home loads run and currentTab becomes 0; later calls with
         * position 0 do nothing until another tab is shown.
         */
        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            Log.i("setPrimaryItem", "position==" + position);
            // Returning to a tab after visiting another one runs its branch again, which rebinds
            // cached data but skips requests whose data or flag is already set.
            if (getCurrentTab() != position) {

                // With no other case, the default branch runs on every tab change whatever the
                // previous tab was.
                switch (currentTab) {


                    default:

                        // The tab is recorded before the loads, so a load that triggers another
                        // setPrimaryItem call for the same position finds it already current.
                        setCurrentTab(position);

                        switch (position) {
                            // Home page: hides the footer, then loads or rebinds the store header,
                            // and requests the event, categories, store types and NEWGOOD list
                            // only when each one is still missing and not yet requested.
                            case 0:
                                loadingLayout.setVisibility(View.GONE);
                                noGoodsText.setVisibility(View.GONE);
                                // The first visit requests the store details; after that cached
                                // storeInfo is bound straight into the header views.
                                if (storeInfo == null && homeRequested == false) {
                                    homeRequested = true;
                                    currentRequest = "storehome";
                                    loadStoreDetail(HomeStoreActivity.this,
                                            (ViewGroup) homePageView, false,
                                            currentRequest);

                                } else {
                                    // With storeInfo still null but already requested, nothing is
                                    // bound here; only the request source is updated.
                                    currentRequest = "storehome";
                                    if (storeInfo != null && storeInfo.size() != 0) {
                                        bindStoreHeader(
                                                headerLogo,
                                                headerNameText,
                                                headerFansText,
                                                headerAllBabyText,
                                                headerNewText,
                                                headerDiscountText,
                                                headerBroadcastText,
                                                collectionText, storeInfo);
                                        if (storeInfo != null && storeInfo.size() != 0
                                                && storeInfo.get("brand") != null
                                                && !storeInfo.get("brand").equals("")) {
                                            ViewUtil.loadImage(storeInfo.get("brand")
                                                            .toString(),
                                                    headerImage, ImageView.ScaleType.CENTER_CROP);
                                        }
                                    }
                                }

                                // refreshStoreInfo runs inline and clears infoRequested itself
                                // when it returns.
                                if (eventInfo == null && infoRequested == false) {
                                    infoRequested = true;
                                    refreshStoreInfo();
                                }

                                if (categoryList == null
                                        && categoryRequested == false) {
                                    categoryRequested = true;
                                    loadCategories(HomeStoreActivity.this,
                                            (ViewGroup) homePageView, false);
                                }

                                if (newGoodsList == null
                                        && newGoodsRequested == false) {
                                    newGoodsRequested = true;
                                    loadStoreTypes(HomeStoreActivity.this,
                                            (ViewGroup) homePageView, false);
                                }

                                // The NEWGOOD list is cached in AppState.newGoodsList, which
                                // onCreate resets to null so each new activity fetches it again.
                                if (AppState.newGoodsList == null && discountRequested == false) {
                                    discountRequested = true;
                                    loadGoodsList(HomeStoreActivity.this, "0",
                                            "", "NEWGOOD",
                                            (ViewGroup) homePageView, false);
                                }
                                // A new refresh listener is installed each time the home tab
                                // becomes primary, replacing any earlier one.
                                homeRefreshView
                                        .setOnHeaderRefreshListener(new HomeRefreshListener(this));
                                break;
                            // All-goods page: hides its footer and requests the GLIST list once,
                            // using AppState.allGoodsList as the cache that onCreate clears.
                            case 1:
                                allGoodsLoadingLayout.setVisibility(View.GONE);
                                allGoodsNoGoodsText.setVisibility(View.GONE);
                                // Unlike the home page, the list is not rebound here when it is
                                // already cached.
                                if (AppState.allGoodsList == null && allGoodsRequested == false) {
                                    allGoodsRequested = true;
                                    loadGoodsList(HomeStoreActivity.this, "", "",
                                            "GLIST", (ViewGroup) allGoodsView,
                                            false);

                                }

                                allGoodsRefreshView
                                        .setOnHeaderRefreshListener(new AllGoodsRefreshListener(this));

                                break;
                            // Contact page: requests the store details if they are missing,
                            // otherwise fills the shared header views and then the intro, address,
                            // phone and shopkeeper name from storeInfo.
                            case 2:
                                // Same guard as the home page, so details requested from either
                                // tab are not requested again from the other.
                                if (storeInfo == null && homeRequested == false) {
                                    homeRequested = true;
                                    currentRequest = "contactseller";
                                    loadStoreDetail(HomeStoreActivity.this,
                                            (ViewGroup) contactSellerView,
                                            false, currentRequest);
                                } else {
                                    // Recording "contactseller" here makes later collect taps and
                                    // onRestart refer to this page.
                                    currentRequest = "contactseller";
                                    if (storeInfo != null && storeInfo.size() != 0) {
                                        bindStoreHeader(
                                                contactLogo,
                                                contactNameText,
                                                contactFansText,
                                                contactAllBabyText,
                                                contactNewText,
                                                contactDiscountText,
                                                contactBroadcastText,
                                                contactCollectionText,
                                                storeInfo);
                                        if (storeInfo != null && storeInfo.size() != 0
                                                && storeInfo.get("info") != null
                                                && !storeInfo.get("info").equals("")) {
                                            introContentText.setText(storeInfo.get(
                                                    "info").toString());
                                        }
                                        if (storeInfo != null && storeInfo.size() != 0
                                                && storeInfo.get("address") != null
                                                && !storeInfo.get("address").equals("")) {
                                            addressContentText.setText(storeInfo
                                                    .get("address").toString());
                                        }
                                        if (storeInfo != null && storeInfo.size() != 0
                                                && storeInfo.get("phone") != null
                                                && !storeInfo.get("phone").equals("")) {
                                            serviceTelephoneText
                                                    .setText(storeInfo.get("phone")
                                                            .toString());
                                        }
                                        if (storeInfo != null && storeInfo.size() != 0
                                                && storeInfo.get("app_name") != null
                                                && !storeInfo.get("app_name").equals("")) {
                                            shopkeeperText.setText(storeInfo.get(
                                                    "app_name").toString());
                                        }
                                    } else {
                                        // Reached when storeInfo is null but already requested, or
                                        // loaded but empty; the details are requested again with
                                        // this page as the target, even though homeRequested is
                                        // already set.
                                        homeRequested = true;
                                        loadStoreDetail(HomeStoreActivity.this,
                                                (ViewGroup) contactSellerView,
                                                false, currentRequest);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        }
    }
    /**
     * Order matters here: the tabs first, then the store name from the intent, then the three
     * pages, and the pager last, because initPager adds the page views to pages and sets the
     * adapter on the viewPager found in initTabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_store);
        // Clearing the shared goods lists makes setPrimaryItem fetch fresh lists for this store
        // instead of reusing those from an earlier screen.
        AppState.allGoodsList = null;
        AppState.newGoodsList = null;

        initTabs();
        // Only a non-empty store_name replaces the default empty title.
        String tmp = this.getIntent().getStringExtra("store_name");
        if (tmp != null && !tmp.equals("") && tmp.length() != 0) {
            storeName = tmp;
        }

        initHomePage();
        initAllGoodsPage();
        initContactPage();
        initPager();
    }



    /**
     * Every view id falls to the default branch, so this method does nothing; the pages are driven
     * by the inner listener classes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();

        // Tells the pager its data may have changed each time the activity becomes visible; since
        // getItemPosition keeps every page in place, no page view is recreated.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Coming back to the activity requests the store details again, with the loading indicator on
     * and no target view, for the page last recorded in currentRequest.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        loadStoreDetail(HomeStoreActivity.this,
                null, true,
                currentRequest);

    }

}
