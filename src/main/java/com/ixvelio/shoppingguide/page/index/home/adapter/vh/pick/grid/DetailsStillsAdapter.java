/*
 * Adapts one pick module to a RecyclerView of image cells. setPickData parses the module's JSON
 * string into banner items. Each bound cell loads its item's image through DraweeImageLoader with
 * no rounding. A tap passes the item and its position to the listener set with
 * setOnBannerClickListener. The list starts empty, so the adapter can be attached before any data
 * arrives.
 */
package com.ixvelio.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1251790.R;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.ixvelio.shoppingguide.page.index.home.obj.HomePickData;
import com.ixvelio.shoppingguide.page.index.home.obj.MTopBannerData;

import java.util.ArrayList;
import java.util.List;

/**
 * One image cell per banner item of a pick module; a tap on a cell goes to the BannerClickListener.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<DetailsStillsAdapter.ViewHolder> {
    private final Context context;
    /**
     * Replaced as a whole by setPickData, never appended to.
     */
    private List<MTopBannerData.BannerItem> bannerItems = new ArrayList<>();
    private BannerClickListener bannerClickListener;

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Parses the banner items from the module JSON; the layout manager places them in spanCount
     * columns.
     */
    public void setPickData(HomePickData pickData, int spanCount) {
        // The module data is a JSON string nested inside the pick data, so it needs its own parse
        // into MTopBannerData.
        MTopBannerData bannerData = new Gson().fromJson(pickData.getModuleDataJsonStr(), MTopBannerData.class);
        bannerItems = bannerData.getBannerItemList();
        // Every cell is rebound, because the new list can differ from the old one in both length
        // and content.
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell layout's root must be a SuperDraweeView, or this cast fails.
        return new ViewHolder((SuperDraweeView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_index_home_pick_details_stills_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MTopBannerData.BannerItem bannerItem = bannerItems.get(position);
        DraweeImageLoader.getInstance(context).loadImage(bannerItem.getBannerImgUrl(), holder.image, 0.0F);
        // The listener field is read at tap time, so a listener set after binding still gets taps;
        // the item and position are the ones captured when the cell was bound.
        holder.image.setOnClickListener(view -> {
            if (bannerClickListener != null) {
                bannerClickListener.onItemClick(bannerItem, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bannerItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView image;

        ViewHolder(SuperDraweeView image) {
            super(image);
            this.image = image;
        }
    }

    public interface BannerClickListener {
        void onItemClick(MTopBannerData.BannerItem bannerItem, int position);
    }
}
