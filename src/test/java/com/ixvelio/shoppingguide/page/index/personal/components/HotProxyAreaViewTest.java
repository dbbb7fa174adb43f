/*
 * Exercises HotProxyAreaView on a page started with no extras. Binding entries lays them out as
 * one row of equal cells labelled from each entry. An entry's remote image loads, while an entry
 * with an empty img shows only a background. Taps reach the item listener with their position, a
 * lock freezes the data until it is released, and an empty list clears the grid.
 */
package com.ixvelio.shoppingguide.page.index.personal.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1251790.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvelio.shoppingguide.page.index.IndexActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotProxyAreaViewTest {
    /**
     * An absolute file path used as img, so Glide loads it from disk.
     */
    private static final String IMAGE = new File("examples/proxy_green.png").getAbsolutePath();

    private static List<PersonalTkConfigBean> proxies(String json) {
        return new Gson().fromJson(json, new TypeToken<List<PersonalTkConfigBean>>() {
        }.getType());
    }

    private static HotProxyAreaView start() {
        // An empty extras object leaves every view unbound, so each test binds its own data.
        return IndexActivityLauncher.start(new JsonObject()).findViewById(R.id.hot_proxy_area);
    }

    @Test
    public void showsOneCellPerEntryInOneRowAndHandsTapsOn() throws Exception {
        HotProxyAreaView view = start();
        // The label falls back from text to name: cells 0 and 2 have empty or no text and show Hot
        // and Orders, while cell 1 shows its text Coupons rather than its name.
        view.setNewData(proxies("[{img: '" + IMAGE + "', text: '', name: 'Hot'}, {img: '" + IMAGE + "', text: 'Coupons', name: 'coupon'},"
                + " {img: '', imgResourceId: " + R.drawable.shape_personal_list_bac + ", name: 'Orders'}]"));
        IndexActivityLauncher.awaitImages(view);

        assertEquals(3, view.getChildCount());
        String[] labels = {"Hot", "Coupons", "Orders"};
        for (int i = 0; i < 3; i++) {
            View cell = view.getChildAt(i);
            assertEquals(labels[i], ((TextView) cell.findViewById(R.id.tv_label)).getText().toString());
            // Every cell shares the first cell's top, so there is one row, and left edges at 0,
            // w/3 and 2w/3 within 5 px mean three equal columns.
            assertEquals(view.getChildAt(0).getTop(), cell.getTop());
            assertEquals(i * view.getWidth() / 3, cell.getLeft(), 5);
        }
        assertNotNull(((ImageView) view.getChildAt(1).findViewById(R.id.imageView)).getDrawable());
        ImageView local = view.getChildAt(2).findViewById(R.id.imageView);
        // An empty img with a resource id is expected to leave the image unset and use the
        // resource as the background, which shows white.
        assertNull(local.getDrawable());
        assertEquals(Color.WHITE, ((GradientDrawable) local.getBackground()).getColor().getDefaultColor());

        List<Integer> tapped = new ArrayList<>();
        view.setOnItemClickListener((adapter, cell, position) -> tapped.add(position));
        view.getChildAt(1).performClick();
        assertEquals(List.of(1), tapped);
        assertEquals("Coupons", view.getItemData(1).getText());
    }

    @Test
    public void lockKeepsTheDataUntilUnlocked() {
        HotProxyAreaView view = start();
        // While the lock is on, a later setNewData is ignored and one cell remains; calling it
        // again with false rebinds the data and releases the lock.
        view.setNewDataAndLock(proxies("[{name: 'a'}]"), true);
        view.setNewData(proxies("[{name: 'a'}, {name: 'b'}]"));
        assertEquals(1, view.getChildCount());

        view.setNewDataAndLock(proxies("[{name: 'a'}, {name: 'b'}]"), false);
        view.setNewData(proxies("[{name: 'a'}, {name: 'b'}, {name: 'c'}]"));
        assertEquals(3, view.getChildCount());
    }

    @Test
    public void emptyListShowsAnEmptyGrid() {
        HotProxyAreaView view = start();
        view.setNewData(proxies("[{name: 'a'}]"));
        view.setNewData(new ArrayList<>());

        assertEquals(0, view.getChildCount());
    }
}
