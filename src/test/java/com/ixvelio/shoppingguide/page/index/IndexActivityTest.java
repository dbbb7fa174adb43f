/*
 * Starts the personal page with a proxy list and two of the three pick modules, each module
 * holding three copies of one local image. It checks that each given extra fills its view and that
 * the missing pick_style3 leaves its image empty.
 */
package com.ixvelio.shoppingguide.page.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app1251790.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexActivityTest {
    private static final String IMAGE = "{bannerImgUrl: '" + new File("examples/banner_red.png").getAbsolutePath() + "'}";
    /**
     * The module data is itself a JSON string, so it sits in escaped double quotes, and the
     * strings inside it use single quotes, which the lenient parser accepts.
     */
    private static final String BANNER = "{moduleDataJsonStr: \"{bannerItemList: [" + IMAGE + ", " + IMAGE + ", " + IMAGE + "]}\"}";

    @Test
    public void showsEachViewBoundToItsExtraAndLeavesAnAbsentOneEmpty() throws Exception {
        IndexActivity activity = IndexActivityLauncher.start(JsonParser.parseString(
                "{proxy_list: [{name: 'Hot'}, {name: 'Coupons'}], pick_style2: " + BANNER + ", pick_style4: " + BANNER + "}")
                .getAsJsonObject());
        IndexActivityLauncher.awaitImages(activity.findViewById(android.R.id.content));

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.hot_proxy_area)).getChildCount());
        // Three children under recycerview means all three banner items were bound into the pick
        // grid.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycerview)).getChildCount());
        assertNotNull(((ImageView) activity.findViewById(R.id.jigsaw_style4).findViewById(R.id.img1)).getDrawable());
        // No pick_style3 extra was given, so this image was never loaded.
        assertNull(((ImageView) activity.findViewById(R.id.jigsaw_style3).findViewById(R.id.img1)).getDrawable());
    }
}
