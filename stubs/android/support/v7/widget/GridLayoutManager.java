package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's GridLayoutManager: RecyclerView places its items in spanCount columns, row by row. */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    private final int orientation;

    /**
     * This stub ignores reverseLayout, which the real class honors.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("span count must be at least 1, not " + spanCount);
        }
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }
}
