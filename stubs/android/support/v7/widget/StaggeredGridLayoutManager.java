package android.support.v7.widget;

/** Stand-in for the support library's StaggeredGridLayoutManager: RecyclerView puts each item in its shortest column. */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * orientation is ignored here; the library's manager honours it.
     */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.staggered = true;
    }
}
