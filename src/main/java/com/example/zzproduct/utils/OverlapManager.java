/*
 * Places all items at once on every layout pass. No scrolling is offered, so items beyond the
 * parent's width are still laid out but get cut off.
 */
package com.example.zzproduct.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：横向排成一行，每一项压住前一项的一半
 */
public class OverlapManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            layoutDecorated(view, left, 0, left + width, getDecoratedMeasuredHeight(view));
            // The next left edge moves by half this item's width: three 40-pixel items start at 0,
            // 20 and 40, and later items are drawn over earlier ones.
            left += width / 2;
        }
    }
}
