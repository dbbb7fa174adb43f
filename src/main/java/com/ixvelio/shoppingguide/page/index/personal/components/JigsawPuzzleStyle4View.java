/*
 * Shows up to four banner images from a picked home module in fixed image slots img1 to img4.
 * bindData parses the module JSON into MTopBannerData and returns early when it has no items.
 * Otherwise each of the first four items gets its image loaded and a click handler that tracks the
 * click and then navigates by the item's JumpBean. Slots past the item count have Glide cleared
 * and their handler removed. Construction requires an Activity context because of the cast in
 * initView.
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

public class JigsawPuzzleStyle4View extends FrameLayout {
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
    /**
     * Slots are filled in declaration order, img1 first, one banner item each.
     */
    @Bind(R.id.img3)
    SuperDraweeView img3;
    @Bind(R.id.img4)
    SuperDraweeView img4;

    public JigsawPuzzleStyle4View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style4, this, true);
        ButterKnife.bind(this);
        // The application context serves image loading and tracking. The Activity reference is
        // what navigation receives.
        this.context = getContext().getApplicationContext();
        // Fails with ClassCastException unless the view is created with an Activity context.
        this.activity = (Activity) getContext();
    }

    /**
     * index is only stored. A failed parse clears bannerData and leaves the view as it was.
     */
    public void bindData(HomePickData pickData, int index) {
        this.index = index;
        this.pickData = pickData;
        try {
            // A null pickData throws inside the try and ends like a parse failure.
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
        // Items 0 to 3 map to img1 to img4 through this list order.
        List<SuperDraweeView> draweeViews = new ArrayList<>();
        draweeViews.add(img1);
        draweeViews.add(img2);
        draweeViews.add(img3);
        draweeViews.add(img4);
        // Only the first four items are shown. When the list is shorter, the remaining slots are
        // reset below.
        for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
            if (i < draweeViews.size()) {
                // Captured by the lambda below as the 0-based slot index.
                int position = i;
                MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(i);
                DraweeImageLoader.getInstance(context).loadImage(bannerItem.getBannerImgUrl(), draweeViews.get(i), 0.0F);

                draweeViews.get(i).setOnClickListener(view -> {
                    // The JumpBean is read when the click happens, from the item captured at bind
                    // time. A null JumpBean makes the click do nothing.
                    JumpBean jumpBean = bannerItem.getJumpBean();
                    if (jumpBean == null) {
                        return;
                    }
                    int jumpType = jumpBean.getJump_type();
                    // 首页轮播banner(1/2/3…)
                    TrackEventBuilder pageEventBuilder = new TrackEventBuilder();
                    pageEventBuilder.setEventType("click");
                    // For example, the fourth slot (position 3) yields suffix 4.
                    String eventTitle = "首页轮播banner" + (position + 1);
                    // 界面路径/页面
                    String modulePosition = "首页/首页顶部分类1";
                    pageEventBuilder.setEventTitle(eventTitle);
                    pageEventBuilder.setPagePath(modulePosition);
                    Properties properties = new Properties();
                    // Goods jumps (type 1) put the jump value under "gid". Other types go through
                    // ClickTrackHelper.appendJumpProperties, whose result replaces the local set.
                    if (jumpType == 1) {
                        pageEventBuilder.setContentType("goods");
                        properties.put("gid", jumpBean.getJump_value());
                    } else {
                        pageEventBuilder.setContentType("normal");
                        properties = ClickTrackHelper.appendJumpProperties(properties, jumpBean);
                    }
                    pageEventBuilder.setProperties(properties);
                    // The event is recorded before navigation. Then its path and title form the
                    // page name that JumpNavigator receives.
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
        // Resets every slot from the item count up to four. For example, two items clear img3 and
        // img4. Four or more items skip the loop.
        for (int i = bannerData.getBannerItemList().size(); i < draweeViews.size(); i++) {
            Glide.clear(draweeViews.get(i));
            draweeViews.get(i).setOnClickListener(null);
        }


    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner root layout, leaving this FrameLayout's background unchanged.
        root.setBackgroundColor(color);
    }

}
