/*
 * Checks the three banner modules of the personal page through IndexActivity. It covers the style2
 * grid's layout and how it treats unusable data, which banners the image modules load, what a
 * banner tap tracks and opens, and where a background colour goes. The banner JSON uses two jump
 * targets, a goods page of type 1 and a topic of type 7, plus one banner with no jump, and every
 * banner shows the same local image.
 */
package com.ixvelio.shoppingguide.page.index.personal.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixvelio.shoppingguide.page.index.IndexActivity;
import com.ixvelio.shoppingguide.page.index.IndexActivityLauncher;
import com.ixvelio.shoppingguide.page.index.home.obj.HomePickData;
import com.dataoke.shoppingguide.app1251790.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawModulesTest {
    private static final String GOODS = banner("{jump_type: 1, jump_value: 'https://shop.example/goods/1'}");
    private static final String TOPIC = banner("{jump_type: 7, jump_value: 'https://shop.example/topic/7'}");
    private static final String NO_JUMP = banner(null);

    /**
     * With no jump the jumpBean key is left out, so Gson leaves that field null.
     */
    private static String banner(String jump) {
        return "{bannerImgUrl: '" + new File("examples/banner_blue.png").getAbsolutePath() + "'"
                + (jump == null ? "" : ", jumpBean: " + jump) + "}";
    }

    private static String pick(String... banners) {
        // The banners sit inside a double-quoted string, so they use single quotes; with no
        // banners, pick gives an empty list.
        return "{moduleDataJsonStr: \"{bannerItemList: [" + String.join(", ", banners) + "]}\"}";
    }

    private static IndexActivity start(String extras) throws InterruptedException {
        IndexActivity activity = IndexActivityLauncher.start(JsonParser.parseString(extras).getAsJsonObject());
        IndexActivityLauncher.awaitImages(activity.findViewById(android.R.id.content));
        return activity;
    }

    @Test
    public void bannerGridShowsItsItemsInSpanCountColumnsAndKeepsThemOnDataWithoutItems() throws Exception {
        JigsawPuzzleStyle2View view = start("{}").findViewById(R.id.jigsaw_style2);
        // With span count 3 and four items, three cells fill the first row and the fourth wraps.
        view.bindData(new Gson().fromJson(pick(GOODS, TOPIC, GOODS, TOPIC), HomePickData.class), 3);
        IndexActivityLauncher.awaitImages(view);
        assertEquals(4, view.recyclerView.getChildCount());
        for (int i = 0; i < 3; i++) {
            View cell = view.recyclerView.getChildAt(i);
            // The columns start at 0, w/3 and 2w/3 within 1 px.
            assertEquals(i * view.getWidth() / 3, cell.getLeft(), 1);
            assertEquals(0, cell.getTop());
            assertNotNull(((ImageView) cell).getDrawable());
        }
        View fourth = view.recyclerView.getChildAt(3);
        assertEquals(0, fourth.getLeft());
        // The fourth cell starts a new row at the left, directly below the first row.
        assertEquals(view.recyclerView.getChildAt(0).getBottom(), fourth.getTop());

        // Neither unparsable module data nor an empty banner list may clear the grid; the four
        // cells from the earlier bind stay.
        view.bindData(new Gson().fromJson("{moduleDataJsonStr: 'not json'}", HomePickData.class), 3);
        assertEquals(4, view.recyclerView.getChildCount());
        view.bindData(new Gson().fromJson(pick(), HomePickData.class), 3);
        assertEquals(4, view.recyclerView.getChildCount());
    }

    @Test
    public void imageModulesLoadTheirFirstBannersAndSkipTheRest() throws Exception {
        IndexActivity activity = start("{pick_style3: " + pick(GOODS, TOPIC, GOODS, TOPIC)
                + ", pick_style4: " + pick(GOODS, TOPIC, GOODS, TOPIC, GOODS) + "}");
        JigsawPuzzleStyle3View style3 = activity.findViewById(R.id.jigsaw_style3);
        JigsawPuzzleStyle4View style4 = activity.findViewById(R.id.jigsaw_style4);

        // Style3 has three image slots and style4 has four, so the banners after those are not
        // shown.
        for (ImageView image : List.of(style3.img1, style3.img2, style3.img3, style4.img1, style4.img2, style4.img3, style4.img4)) {
            assertNotNull(image.getDrawable());
        }
    }

    @Test
    public void bannerTapIsTrackedThenOpensItsTargetInEveryModule() throws Exception {
        // All three modules get the same three banners, so the same checks run on the grid cells
        // and on the image slots.
        String banners = pick(GOODS, TOPIC, NO_JUMP);
        IndexActivity activity = start("{pick_style2: " + banners + ", pick_style3: " + banners + ", pick_style4: " + banners + "}");
        JigsawPuzzleStyle2View style2 = activity.findViewById(R.id.jigsaw_style2);
        JigsawPuzzleStyle3View style3 = activity.findViewById(R.id.jigsaw_style3);
        JigsawPuzzleStyle4View style4 = activity.findViewById(R.id.jigsaw_style4);

        assertTaps(activity, style2.recyclerView.getChildAt(0), style2.recyclerView.getChildAt(1), style2.recyclerView.getChildAt(2));
        assertTaps(activity, style3.img1, style3.img2, style3.img3);
        assertTaps(activity, style4.img1, style4.img2, style4.img3);
    }

    private static void assertTaps(IndexActivity activity, View goods, View topic, View noJump) {
        // Clearing the log makes the event count below cover only this module's taps.
        ShadowLog.clear();
        goods.performClick();
        // The page name is page_path and event_title joined by a slash, as buildPageName gives
        // when pathOnly is false; the title is numbered from 1 by the banner's position.
        assertTarget(shadowOf(activity).getNextStartedActivity(), "https://shop.example/goods/1", 1, "首页/首页顶部分类1/首页轮播banner1");
        topic.performClick();
        assertTarget(shadowOf(activity).getNextStartedActivity(), "https://shop.example/topic/7", 7, "首页/首页顶部分类1/首页轮播banner2");
        noJump.performClick();
        // A banner with no jumpBean opens nothing, and the count below shows it sends no event
        // either.
        assertNull(shadowOf(activity).getNextStartedActivity());

        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MobclickAgent");
        assertEquals(2, events.size());
        // A goods jump of type 1 is tracked with content_type goods and its value under gid, while
        // type 7 gets content_type normal and the raw jump_type and jump_value.
        assertEvent(events.get(0).msg, "event_title=首页轮播banner1", "page_path=首页/首页顶部分类1", "content_type=goods",
                "gid=https://shop.example/goods/1");
        assertEvent(events.get(1).msg, "event_title=首页轮播banner2", "content_type=normal", "jump_type=7",
                "jump_value=https://shop.example/topic/7");
    }

    private static void assertEvent(String event, String... parts) {
        // Each logged message starts with the event type click followed by the map, and must
        // contain each expected key=value text.
        assertTrue(event, event.startsWith("click {"));
        for (String part : parts) {
            assertTrue(event, event.contains(part));
        }
    }

    private static void assertTarget(Intent intent, String url, int jumpType, String pageName) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // A missing jump_type extra reads as 0, which matches neither expected type.
        assertEquals(jumpType, intent.getIntExtra("jump_type", 0));
        assertEquals(pageName, intent.getStringExtra("page_name"));
    }

    @Test
    public void backgroundColourGoesToEachModuleRoot() throws Exception {
        IndexActivity activity = start("{}");
        JigsawPuzzleStyle2View style2 = activity.findViewById(R.id.jigsaw_style2);
        JigsawPuzzleStyle3View style3 = activity.findViewById(R.id.jigsaw_style3);
        JigsawPuzzleStyle4View style4 = activity.findViewById(R.id.jigsaw_style4);
        // Colours set on the module views are expected on each one's inner root view, not on the
        // module view itself.
        style2.setBackgroundColor(0xFF102030);
        style3.setBackgroundColor(0xFF405060);
        style4.setBackgroundColor(0xFF708090);

        assertEquals(0xFF102030, ((ColorDrawable) style2.root.getBackground()).getColor());
        assertEquals(0xFF405060, ((ColorDrawable) style3.root.getBackground()).getColor());
        assertEquals(0xFF708090, ((ColorDrawable) style4.root.getBackground()).getColor());
    }
}
