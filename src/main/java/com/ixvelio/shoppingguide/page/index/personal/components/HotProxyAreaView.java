/*
 * Shows a list of PersonalTkConfigBean entries as a vertical grid that does not scroll on its own,
 * with one column per item, so every entry sits in a single row. The nested adapter draws each
 * cell from a remote image or a local resource, plus a label. The outer view sets up the
 * decoration, layout manager and adapter once, during construction. Callers push data through
 * setNewData or setNewDataAndLock. Once a lock is set, setNewData does nothing until
 * setNewDataAndLock is called again with false.
 */
package com.ixvelio.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1251790.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.utils.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotProxyAreaView extends RecyclerView {

    /**
     * When true, setNewData returns without touching the adapter. Only setNewDataAndLock writes
     * this flag.
     */
    private boolean locked = false;

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {
        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
            super(R.layout.layout_cell_mine_proxy_area, data);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, PersonalTkConfigBean proxy) {
            renderItem(baseViewHolder, proxy);
        }

        protected void renderItem(BaseViewHolder baseViewHolder, PersonalTkConfigBean proxy) {
            AppCompatImageView imageView = (AppCompatImageView) baseViewHolder.getView(R.id.imageView);
            // A non-empty image URL is loaded with Glide. Otherwise the bean's resource id is set
            // as the view background, not as its image content.
            if (!StringUtil.isEmpty(proxy.getImg())) {
                Glide.with(imageView.getContext())
                        .load(proxy.getImg())
                        .into(imageView);
            } else {
                imageView.setBackgroundResource(proxy.getImgResourceId());
            }

            // The label falls back to the name when text is empty. For example, text "" with name
            // "A" shows "A".
            if (StringUtil.isEmpty(proxy.getText())) {
                baseViewHolder.setText(R.id.tv_label, proxy.getName());
            } else {
                baseViewHolder.setText(R.id.tv_label, proxy.getText());
            }

        }
    }

    /**
     * A single adapter serves the view for its whole lifetime. New data replaces the adapter's
     * contents, never the adapter itself, so click listeners set through setOnItemClickListener
     * survive data changes.
     */
    private MineProxyGridAdapter proxyAdapter = new MineProxyGridAdapter(null);


    private ScrollerGridLayoutManager layoutManager;

    public HotProxyAreaView(Context context) {
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.shape_personal_list_bac);
        this.addItemDecoration(new SpacesItemDecoration(5, false));
        // Three is only the starting column count. Every data set replaces it with the item count.
        this.layoutManager = new ScrollerGridLayoutManager(this.getContext(), 3, GridLayoutManager.VERTICAL, false);
        // Scrolling is disabled both in the layout manager and for nested scrolling, so the grid
        // never scrolls by itself inside its parent.
        layoutManager.setScrollEnabled(false);
        this.setNestedScrollingEnabled(false);
        this.setLayoutManager(layoutManager);
        this.setAdapter(proxyAdapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        proxyAdapter.setOnItemClickListener(listener);
    }

    /**
     * pos goes straight to the adapter, so it indexes the data list most recently set.
     */
    public PersonalTkConfigBean getItemData(int pos) {
        return proxyAdapter.getItem(pos);
    }

    /**
     * The span count follows the item count, so all items sit in one row; 4 items give 4 columns.
     * An empty list keeps one column, since a grid cannot have 0; null data throws here.
     */
    public void setNewData(List<PersonalTkConfigBean> data) {
        if (!locked) {
            proxyAdapter.setNewData(data);
            this.setSpanCount(data.size());
        }
    }

    /**
     * Stores the new lock state first, then sets the data whatever the previous lock was. Passing
     * false lets setNewData work again.
     */
    public void setNewDataAndLock(List<PersonalTkConfigBean> data, boolean locked) {
        this.locked = locked;
        proxyAdapter.setNewData(data);
        this.setSpanCount(data.size());
    }

    /**
     * Public, so callers can override the column count directly. The next data set resets it to
     * the item count.
     */
    public void setSpanCount(int size) {
        layoutManager.setSpanCount(Math.max(size, 1));
    }
}
