package com.ixrelin.multiartplatform.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager for grids placed inside a scrolling page (picture pickers, case lists): a
 * vertical grid measures itself to the full height of all its rows, whatever the height spec
 * allows (unless the height is exact), and does not scroll by itself, so drags go to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private final Rect mInsets = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return getOrientation() == HORIZONTAL && super.canScrollVertically();
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        if (getOrientation() != VERTICAL) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int spanCount = getSpanCount();
        int innerWidth = Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        int contentHeight = 0;
        int rowHeight = 0;
        int usedSpans = 0;
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            int span = Math.max(1, Math.min(spanCount, getSpanSizeLookup().getSpanSize(i)));
            if (usedSpans + span > spanCount) {
                contentHeight += rowHeight;
                rowHeight = 0;
                usedSpans = 0;
            }
            int cellWidth = innerWidth * span / spanCount;
            rowHeight = Math.max(rowHeight, measureItemHeight(recycler, i, cellWidth));
            usedSpans += span;
        }
        contentHeight += rowHeight;

        int width = widthMode == View.MeasureSpec.UNSPECIFIED
                ? getMinimumWidth() : widthSize;
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, Math.max(height, getMinimumHeight()));
    }

    /** Height of item position laid out in a cell cellWidth wide, margins and decorations included. */
    private int measureItemHeight(RecyclerView.Recycler recycler, int position, int cellWidth) {
        View view;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        calculateItemDecorationsForChild(view, mInsets);
        int horizontal = lp.leftMargin + lp.rightMargin + mInsets.left + mInsets.right;
        int vertical = lp.topMargin + lp.bottomMargin + mInsets.top + mInsets.bottom;
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - horizontal),
                View.MeasureSpec.EXACTLY);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, lp.height);
        view.measure(childWidthSpec, childHeightSpec);
        int height = view.getMeasuredHeight() + vertical;
        recycler.recycleView(view);
        return height;
    }
}
