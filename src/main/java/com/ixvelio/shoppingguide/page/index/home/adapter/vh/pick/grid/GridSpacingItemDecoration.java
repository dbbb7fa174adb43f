/*
 * Uses the parent's spacing formula with a span count fixed when it is built instead of one read
 * from the layout manager, so no GridLayoutManager cast is made.
 */
package com.ixvelio.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_view.rv.SpacesItemDecoration;

/**
 * Even spacing by column for a grid of the given span count.
 */
public class GridSpacingItemDecoration extends SpacesItemDecoration {
    private final int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spacing, includeEdge);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setOffsets(outRect, parent.getChildAdapterPosition(view), spanCount);
    }
}
