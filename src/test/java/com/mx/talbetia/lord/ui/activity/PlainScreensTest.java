package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.mx.store6893.R;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class PlainScreensTest extends AppTestBase {

    @Test
    public void plainScreenShowsItsTitleAndExtrasAndReturnCloses() {
        Intent intent = new Intent().putExtra("uid", "s1").putExtra("app_name", "潮流服饰馆");
        BarCodeTestActivity screen = Robolectric.buildActivity(BarCodeTestActivity.class, intent).setup().get();
        assertEquals("二维码", ((TextView) screen.findViewById(R.id.the_title)).getText().toString());
        assertEquals("app_name: 潮流服饰馆\nuid: s1\n", ((TextView) screen.findViewById(R.id.plain_extras)).getText().toString());
        screen.findViewById(R.id.left_return_btn).performClick();
        assertEquals(true, screen.isFinishing());
    }
}
