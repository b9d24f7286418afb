package com.mx.talbetia.lord.ui.activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class HomeShopActivityTest extends AppTestBase {

    @Test
    public void launcherShowsHomePageFilledFromServer() throws Exception {
        final HomeShopActivity activity = Robolectric.buildActivity(HomeShopActivity.class).setup().get();
        waitFor(() -> activity.mallTypeData != null);
        assertEquals("服装鞋帽", activity.hotMarketName1.getText().toString());
    }
}
