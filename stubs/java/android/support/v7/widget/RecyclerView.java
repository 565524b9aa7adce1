// Stand-in for android.support.v7.widget.RecyclerView (recyclerview-v7): a small list that gives
// every item of its adapter a holder (no recycling), binds them all, and lays them out in order as
// its LinearLayoutManager or GridLayoutManager says, with each decoration's offsets around an item.
// It scrolls along its orientation when dragged. Any notify rebinds every item at once, and again
// at the next layout, when the caller has finished changing its data.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private final int touchSlop;
    private Adapter<ViewHolder> adapter;
    private LinearLayoutManager layout;
    private boolean rebindOnLayout;
    private int contentLength;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        adapter.recyclerView = this;
        bindAll();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /**
     * The animator is dropped and items change without animation; the real list runs its
     * ItemAnimator, a DefaultItemAnimator by default.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    // The children are the items in adapter order.
    public int getChildLayoutPosition(View child) {
        return indexOfChild(child);
    }

    void dataChanged() {
        bindAll();
        rebindOnLayout = true;
    }

    // Binds every item, making a holder where the position has none or one of another view type,
    // and drops the holders past the end.
    private void bindAll() {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                ViewHolder created = adapter.onCreateViewHolder(this, type);
                created.viewType = type;
                if (holder == null) {
                    holders.add(created);
                } else {
                    holders.set(i, created);
                    holder.position = NO_POSITION;
                    removeViewAt(i);
                }
                addView(created.itemView, i);
                holder = created;
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            holders.remove(count).position = NO_POSITION;
            removeViewAt(count);
        }
        requestLayout();
    }

    private boolean isVertical() {
        return layout.orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (rebindOnLayout) {
            rebindOnLayout = false;
            bindAll();
        }
        boolean vertical = isVertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        // Integer division leaves the leftover pixels unused at the end of a line, where the real
        // GridLayoutManager spreads them over the spans: 3 spans in 355 px give cells of 118 px
        // and 1 px spare.
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / layout.spanCount;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.getMode(crossSpec));
        int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int crossLength = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = getChildAt(i);
            Rect insets = holders.get(i).insets;
            insets.setEmpty();
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, child, this, state);
                insets.left += offsets.left;
                insets.top += offsets.top;
                insets.right += offsets.right;
                insets.bottom += offsets.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            insets.left += lp.leftMargin;
            insets.top += lp.topMargin;
            insets.right += lp.rightMargin;
            insets.bottom += lp.bottomMargin;
            int insetWidth = insets.left + insets.right;
            int insetHeight = insets.top + insets.bottom;
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, insetWidth, lp.width), getChildMeasureSpec(freeSpec, insetHeight, lp.height));
                crossLength = Math.max(crossLength, child.getMeasuredWidth() + insetWidth);
            } else {
                child.measure(getChildMeasureSpec(freeSpec, insetWidth, lp.width), getChildMeasureSpec(cellSpec, insetHeight, lp.height));
                crossLength = Math.max(crossLength, child.getMeasuredHeight() + insetHeight);
            }
        }
        int cross = crossLength * layout.spanCount + crossPadding;
        int along = arrange(false, 0) + (vertical ? getPaddingBottom() : getPaddingRight());
        if (vertical) {
            setMeasuredDimension(resolveSize(cross, widthSpec), resolveSize(along, heightSpec));
        } else {
            setMeasuredDimension(resolveSize(along, widthSpec), resolveSize(cross, heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cross = isVertical() ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        contentLength = arrange(true, cross / layout.spanCount) + (isVertical() ? getPaddingBottom() : getPaddingRight());
        scrollAlong(0);
    }

    // Walks the items in order, spanCount to a line, each line as long as its longest item; with
    // place set it also lays every item out in its cell of the given width. Returns where the last
    // line ends.
    private int arrange(boolean place, int cell) {
        boolean vertical = isVertical();
        int start = vertical ? getPaddingTop() : getPaddingLeft();
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int spans = layout.spanCount;
        int line = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = getChildAt(i);
            Rect insets = holders.get(i).insets;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int x = vertical ? crossStart + (i % spans) * cell : start;
            int y = vertical ? start : crossStart + (i % spans) * cell;
            if (place) {
                child.layout(x + insets.left, y + insets.top, x + insets.left + width, y + insets.top + height);
            }
            line = Math.max(line, vertical ? insets.top + height + insets.bottom : insets.left + width + insets.right);
            if (i % spans == spans - 1 || i == holders.size() - 1) {
                start += line;
                line = 0;
            }
        }
        return start;
    }

    /**
     * Moves the view's own scroll position, so getScrollX or getScrollY changes and the children
     * keep their laid-out places; the real list ignores scrollTo and moves its children instead.
     */
    private void scrollAlong(int by) {
        int max = Math.max(0, contentLength - (isVertical() ? getHeight() : getWidth()));
        int to = Math.max(0, Math.min(max, (isVertical() ? getScrollY() : getScrollX()) + by));
        if (isVertical()) {
            scrollTo(0, to);
        } else {
            scrollTo(to, 0);
        }
    }

    // A drag along the orientation, past the touch slop, is taken from the item under the finger
    // and scrolls the list.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float moved = isVertical() ? event.getY() - lastY : event.getX() - lastX;
            if (Math.abs(moved) > touchSlop) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scrolling stops when the finger lifts, with no fling, unlike the real list.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollAlong((int) (isVertical() ? lastY - event.getY() : lastX - event.getX()));
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Binds at once, where the real list only marks its items and binds them at its next
         * layout.
         */
        public final void notifyDataSetChanged() {
            changed();
        }

        public final void notifyItemRemoved(int position) {
            changed();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            changed();
        }

        /**
         * Only the last list given this adapter hears of changes; the real adapter tells every
         * RecyclerView it is set on.
         */
        private void changed() {
            if (recyclerView != null) {
                recyclerView.dataChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        // The item's decoration offsets plus its margins, worked out at measure time.
        final Rect insets = new Rect();
        int viewType;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return viewType;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    // Nothing is kept in it here; it is handed to decorations as the real list does.
    public static class State {
    }

    public abstract static class ItemAnimator {
    }
}
