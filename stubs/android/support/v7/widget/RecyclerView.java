package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView: one child per item, made on setAdapter and on
 * notifyDataSetChanged, placed in the layout manager's columns with each decoration's offsets. It
 * neither recycles nor scrolls; its height is the sum of its rows, so an enclosing ScrollView
 * scrolls it.
 */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<Rect> frames = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null adapter throws NullPointerException here, whereas the real RecyclerView accepts null
     * and clears its items.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        createChildren();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /**
     * The animator is dropped in this stub; the real RecyclerView keeps it and animates item
     * changes with it.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /**
     * Ignored in this stub, while the real RecyclerView uses the flag to skip relayout when
     * adapter contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Children stand in adapter order, one per item. */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    @SuppressWarnings("unchecked")
    private void createChildren() {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // viewType is always 0 here; the real RecyclerView passes the adapter's
            // getItemViewType for each position.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        frames.clear();
        int width = MeasureSpec.getSize(widthSpec);
        int columns = layoutManager == null ? 0 : layoutManager.spanCount;
        int[] bottoms = new int[columns];
        int rowTop = 0;
        for (int i = 0; columns > 0 && i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect itemOffsets = new Rect();
                // A fresh, empty State per call, where the real RecyclerView passes its shared
                // State with the item count.
                decoration.getItemOffsets(itemOffsets, child, this, new State());
                offsets.left += itemOffsets.left;
                offsets.top += itemOffsets.top;
                offsets.right += itemOffsets.right;
                offsets.bottom += itemOffsets.bottom;
            }
            int column = i % columns;
            if (layoutManager.staggered) {
                for (int c = 0; c < columns; c++) {
                    column = bottoms[c] < bottoms[column] ? c : column;
                }
            } else if (column == 0) {
                for (int bottom : bottoms) {
                    rowTop = Math.max(rowTop, bottom);
                }
            }
            int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - offsets.left - offsets.right), MeasureSpec.EXACTLY),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().height));
            int left = getPaddingLeft() + column * cellWidth + offsets.left;
            int top = (layoutManager.staggered ? bottoms[column] : rowTop) + offsets.top;
            frames.add(new Rect(left, getPaddingTop() + top, left + child.getMeasuredWidth(), getPaddingTop() + top + child.getMeasuredHeight()));
            bottoms[column] = top + child.getMeasuredHeight() + offsets.bottom;
        }
        int height = 0;
        for (int bottom : bottoms) {
            height = Math.max(height, bottom);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            getChildAt(i).layout(frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.createChildren();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Holds the column count; the grid managers set it. */
    public abstract static class LayoutManager {
        int spanCount = 1;
        boolean staggered;

        public boolean canScrollVertically() {
            return false;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class ItemAnimator {
    }
}
