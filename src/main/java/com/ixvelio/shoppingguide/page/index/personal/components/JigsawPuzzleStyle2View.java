/*
 * Renders a picked home module as a staggered grid of banners built from the module's JSON data.
 * bindData parses that JSON into MTopBannerData and stops quietly when there are no items.
 * Otherwise it installs a fresh layout manager and DetailsStillsAdapter on the bound RecyclerView.
 * A banner click records a click event through ClickTrackHelper and then navigates with
 * JumpNavigator using the banner's JumpBean. The view must be created with an Activity context,
 * because initView casts getContext() to Activity.
 */
package com.ixvelio.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1251790.R;
import com.ixvelio.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.ixvelio.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.ixvelio.shoppingguide.page.index.home.obj.HomePickData;
import com.ixvelio.shoppingguide.page.index.home.obj.MTopBannerData;
import com.ixvelio.shoppingguide.util.analytics.event.track.ClickTrackHelper;
import com.ixvelio.shoppingguide.util.analytics.event.track.TrackEventBuilder;
import com.ixvelio.shoppingguide.util.jump.route.JumpNavigator;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

public class JigsawPuzzleStyle2View extends FrameLayout {
    private Context context;
    private Activity activity;
    private MTopBannerData bannerData;
    private HomePickData pickData;
    private int index;
    private String moduleTitle, moduleDataJson;
    /**
     * Filled in by ButterKnife.bind in initView, through the generated
     * JigsawPuzzleStyle2View$$ViewBinder.
     */
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.recycerview)
    RecyclerView recyclerView;

    private int spanCount;
    /**
     * Created on the first successful bind and kept afterwards, so repeated binds do not stack
     * spacing decorations.
     */
    private GridSpacingItemDecoration itemDecoration;

    public JigsawPuzzleStyle2View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);
        // The application context goes to the adapter and to click tracking. The Activity is kept
        // separately because JumpNavigator.navigate takes it.
        this.context = getContext().getApplicationContext();
        // Throws ClassCastException when the view is inflated with a context that is not an
        // Activity.
        this.activity = (Activity) getContext();
    }

    /**
     * spanCount sets the column count of the staggered layout and is also handed to the adapter
     * and to the first decoration.
     */
    public void bindData(HomePickData pickData, int spanCount) {
        this.spanCount = spanCount;
        this.pickData = pickData;
        try {
            // A null pickData throws here, inside the try, and ends the same way a malformed JSON
            // string does.
            moduleTitle = this.pickData.getModuleTitle();
            moduleDataJson = this.pickData.getModuleDataJsonStr();
            bannerData = new Gson().fromJson(
                    moduleDataJson, new TypeToken<MTopBannerData>() {
                    }.getType());
        } catch (Exception e) {
            bannerData = null;
        }
        // A failed parse clears bannerData, so data from an earlier bind does not pass this check.
        if (bannerData == null || bannerData.getBannerItemList() == null || bannerData.getBannerItemList().isEmpty()) {
            return;
        }
        // A new layout manager and adapter are set on every successful bind, so items from the
        // previous bind are replaced, not appended.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DetailsStillsAdapter adapter = new DetailsStillsAdapter(context);
        recyclerView.setAdapter(adapter);
        // Because the decoration is built only once, it keeps the spanCount of the first bind. A
        // later bind with a different count reuses it unchanged.
        if (this.itemDecoration == null) {
            itemDecoration = new GridSpacingItemDecoration(spanCount, 0, true);
            recyclerView.addItemDecoration(itemDecoration);

        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The adapter receives the raw pickData and spanCount. In this class, the parsed
        // bannerData only decides whether to bind at all.
        adapter.setPickData(pickData, spanCount);
        adapter.setOnBannerClickListener(new DetailsStillsAdapter.BannerClickListener() {
            @Override
            public void onItemClick(MTopBannerData.BannerItem bannerItem, int position) {
                JumpBean jumpBean = bannerItem.getJumpBean();
                // A banner with no jump target is neither tracked nor navigated.
                if (jumpBean == null) {
                    return;
                }
                int jumpType = jumpBean.getJump_type();
                // 首页轮播banner(1/2/3…)
                TrackEventBuilder pageEventBuilder = new TrackEventBuilder();
                pageEventBuilder.setEventType("click");
                // position is 0-based, so the first banner gets the suffix 1 and the third gets 3.
                String eventTitle = "首页轮播banner" + (position + 1);
                // 界面路径/页面
                String modulePosition = "首页/首页顶部分类1";
                pageEventBuilder.setEventTitle(eventTitle);
                pageEventBuilder.setPagePath(modulePosition);
                Properties properties = new Properties();
                // Jump type 1 stores the jump value under "gid". Every other type lets
                // ClickTrackHelper add its jump properties to the empty set, and its return value
                // replaces the local.
                if (jumpType == 1) {
                    pageEventBuilder.setContentType("goods");
                    properties.put("gid", jumpBean.getJump_value());
                } else {
                    pageEventBuilder.setContentType("normal");
                    properties = ClickTrackHelper.appendJumpProperties(properties, jumpBean);
                }
                pageEventBuilder.setProperties(properties);
                // Tracking runs before navigation. The same path and title are then reused to
                // build the page name passed to the jump.
                ClickTrackHelper.trackClick(context,
                        pageEventBuilder.getEventType(),
                        pageEventBuilder.getEventTitle(),
                        pageEventBuilder.getPagePath(),
                        pageEventBuilder.getContentType(),
                        pageEventBuilder.getProperties());

                //跳转事件
                String pageName = ClickTrackHelper.buildPageName(false, pageEventBuilder.getPagePath(), pageEventBuilder.getEventTitle());
                JumpNavigator.navigate(activity, jumpBean, pageName);
            }
        });
    }


    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner root layout instead of this FrameLayout, so the frame's own background
        // is left as it is.
        root.setBackgroundColor(color);
    }
}
