/*
 * Places children left to right in child order, each at its measured width from top 0, and keeps
 * child 0 as the leftmost view. onLayoutChildren refills the visible width starting from the
 * current first item. scrollHorizontallyBy adds items on the edge being uncovered, shifts every
 * child by the scroll, then recycles the children wholly outside the view. Both methods wrap past
 * the last item to 0, and before 0 to the last item, only when looping is on; otherwise they stop
 * at the ends.
 */
package com.evrivex.biodynamics.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items in one row from the left edge and scrolls it sideways. With
 * setLooperEnable(true) the first item follows the last again, so the row has no end.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    /**
     * False by default, so the row ends at the last item.
     */
    private boolean looperEnable;

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // A new layout keeps the row where it was scrolled to.
        int position = 0, left = 0;
        if (getChildCount() > 0) {
            // The modulo keeps an old position in range after items are removed: position 7 with 5
            // items restarts at 2.
            position = getPosition(getChildAt(0)) % getItemCount();
            // This may be negative when the first item is partly scrolled off the left.
            left = getDecoratedLeft(getChildAt(0));
        }
        // getViewForPosition hands scrapped views back during the refill instead of inflating new
        // ones.
        detachAndScrapAttachedViews(recycler);
        while (left < getWidth()) {
            left += addItem(recycler, position, left, true);
            // With 3 items and looping on, the positions run 0, 1, 2, 0, 1 until the width is
            // covered.
            if (++position == getItemCount()) {
                if (!looperEnable) {
                    break;
                }
                position = 0;
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (dx > 0) {
            // Items come in on the right while the row would end inside it.
            View last = getChildAt(getChildCount() - 1);
            int right = getDecoratedRight(last), position = getPosition(last);
            // right - dx is where the last item's right edge lands after the shift. For example,
            // width 1000, right 1050 and dx 100 give 950, so one more item is needed.
            while (right - dx < getWidth()) {
                if (++position == getItemCount()) {
                    if (!looperEnable) {
                        // The scroll goes only as far as the last item sticks out past the right
                        // edge: right 1050, width 1000 and dx 100 become 50, or 0 if the item is
                        // already flush.
                        dx = Math.max(0, right - getWidth());
                        break;
                    }
                    position = 0;
                }
                right += addItem(recycler, position, right, true);
            }
        } else if (dx < 0) {
            View first = getChildAt(0);
            int left = getDecoratedLeft(first), position = getPosition(first);
            while (left - dx > 0) {
                if (--position < 0) {
                    if (!looperEnable) {
                        // The same applies on the left: a first item at left -30 limits the scroll
                        // to dx -30.
                        dx = Math.min(0, left);
                        break;
                    }
                    position = getItemCount() - 1;
                }
                left -= addItem(recycler, position, left, false);
            }
        }
        offsetChildrenHorizontal(-dx);
        // Walking backwards means a removal does not shift the indices still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedRight(child) <= 0 || getDecoratedLeft(child) >= getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        // A value smaller than the one asked for tells RecyclerView that the row reached its end.
        return dx;
    }

    /**
     * Adds the item at position after edge (atEnd) or before it, and returns its width.
     */
    private int addItem(RecyclerView.Recycler recycler, int position, int edge, boolean atEnd) {
        View view = recycler.getViewForPosition(position);
        // -1 appends and 0 inserts at the front, so child order stays equal to screen order, which
        // getChildAt(0) and the last child rely on.
        addView(view, atEnd ? -1 : 0);
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        // Edge 500 with width 120 gives left 500 when appending and 380 when prepending.
        int left = atEnd ? edge : edge - width;
        layoutDecorated(view, left, 0, left + width, getDecoratedMeasuredHeight(view));
        return width;
    }
}
