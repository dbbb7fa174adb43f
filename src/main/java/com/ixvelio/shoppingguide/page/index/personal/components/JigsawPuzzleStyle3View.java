/*
 * Shows up to three banner images from a picked home module in fixed image slots. bindData parses
 * the module JSON into MTopBannerData. For each of the first three items, it loads the image into
 * the matching slot and attaches a click handler that tracks the click and navigates by the item's
 * JumpBean. Slots without an item have Glide cleared and their click handler removed. The view
 * needs an Activity context, since initView casts getContext() to Activity.
 */
package com.ixvelio.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1251790.R;
import com.ixvelio.shoppingguide.page.index.home.obj.HomePickData;
import com.ixvelio.shoppingguide.page.index.home.obj.MTopBannerData;
import com.ixvelio.shoppingguide.util.analytics.event.track.ClickTrackHelper;
import com.ixvelio.shoppingguide.util.analytics.event.track.TrackEventBuilder;
import com.ixvelio.shoppingguide.util.jump.route.JumpNavigator;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JigsawPuzzleStyle3View extends FrameLayout {
    private Context context;
    private Activity activity;
    private MTopBannerData bannerData;
    private HomePickData pickData;
    private int index;

    private String moduleTitle, moduleDataJson;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;

    public JigsawPuzzleStyle3View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style3, this, true);
        ButterKnife.bind(this);
        // The application context is used for image loading and click tracking. The Activity is
        // kept for navigation.
        this.context = getContext().getApplicationContext();
        // Throws ClassCastException when the view is inflated with a context that is not an
        // Activity.
        this.activity = (Activity) getContext();
    }

    /**
     * index is stored but not read in this class. Parse errors are swallowed and clear bannerData,
     * so the view stays as it was.
     */
    public void bindData(HomePickData pickData, int index) {
        this.index = index;
        this.pickData = pickData;
        try {
            // A null pickData throws here, inside the try, and is handled like a bad parse.
            moduleTitle = this.pickData.getModuleTitle();
            moduleDataJson = this.pickData.getModuleDataJsonStr();
            bannerData = new Gson().fromJson(
                    moduleDataJson, new TypeToken<MTopBannerData>() {
                    }.getType());
        } catch (Exception e) {
            bannerData = null;
        }
        if (bannerData == null || bannerData.getBannerItemList() == null || bannerData.getBannerItemList().isEmpty()) {
            return;
        }
        // List order fixes the mapping: item 0 goes to img1, item 1 to img2 and item 2 to img3.
        List<SuperDraweeView> draweeViews = new ArrayList<>();
        draweeViews.add(img1);
        draweeViews.add(img2);
        draweeViews.add(img3);
        // Items beyond the three image slots are skipped. With fewer items, the unused slots are
        // cleared of their earlier image and listener below.
        for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
            if (i < draweeViews.size()) {
                // Copied into an effectively final local so the lambda can capture it. It numbers
                // the event title.
                int position = i;
                MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(i);
                DraweeImageLoader.getInstance(context).loadImage(bannerItem.getBannerImgUrl(), draweeViews.get(i), 0.0F);

                // Each bind replaces the listener of every filled slot, so a click uses the item
                // captured by the latest bind.
                draweeViews.get(i).setOnClickListener(view -> {
                    JumpBean jumpBean = bannerItem.getJumpBean();
                    // An item without a JumpBean ignores the click, with no tracking and no
                    // navigation.
                    if (jumpBean == null) {
                        return;
                    }
                    int jumpType = jumpBean.getJump_type();
                    // 首页轮播banner(1/2/3…)
                    TrackEventBuilder pageEventBuilder = new TrackEventBuilder();
                    pageEventBuilder.setEventType("click");
                    // The 0-based slot index becomes a 1-based suffix. For example, a click on
                    // img2 (position 1) gives suffix 2.
                    String eventTitle = "首页轮播banner" + (position + 1);
                    // 界面路径/页面
                    String modulePosition = "首页/首页顶部分类1";
                    pageEventBuilder.setEventTitle(eventTitle);
                    pageEventBuilder.setPagePath(modulePosition);
                    Properties properties = new Properties();
                    // Type 1 records the jump value as "gid". Any other type takes its properties
                    // from ClickTrackHelper.appendJumpProperties, which may return a different
                    // Properties object.
                    if (jumpType == 1) {
                        pageEventBuilder.setContentType("goods");
                        properties.put("gid", jumpBean.getJump_value());
                    } else {
                        pageEventBuilder.setContentType("normal");
                        properties = ClickTrackHelper.appendJumpProperties(properties, jumpBean);
                    }
                    pageEventBuilder.setProperties(properties);
                    // The click is tracked first. Then the same page path and title build the page
                    // name used for navigation.
                    ClickTrackHelper.trackClick(context,
                            pageEventBuilder.getEventType(),
                            pageEventBuilder.getEventTitle(),
                            pageEventBuilder.getPagePath(),
                            pageEventBuilder.getContentType(),
                            pageEventBuilder.getProperties());

                    //跳转事件
                    String pageName = ClickTrackHelper.buildPageName(false, pageEventBuilder.getPagePath(), pageEventBuilder.getEventTitle());
                    JumpNavigator.navigate(activity, jumpBean, pageName);
                });
            }
        }
        // Starts at the item count. For example, one item clears img2 and img3. With three or more
        // items the loop does not run.
        for (int i = bannerData.getBannerItemList().size(); i < draweeViews.size(); i++) {
            Glide.clear(draweeViews.get(i));
            draweeViews.get(i).setOnClickListener(null);
        }


    }

    @Override
    public void setBackgroundColor(int color) {
        // Applies the colour to the inner root layout rather than to this frame.
        root.setBackgroundColor(color);
    }

}
