/*
 * Learns the row height from its first child and stores it in mItemHeight; the band position,
 * snapping, selection lookup and the two lines all derive from that value, so every row must share
 * one height. Each layout and scroll step restyles all visible rows through the adapter. When
 * scrolling goes idle, settle either smooth-scrolls by less than a row, which ends in another idle
 * state, or reports the row in the band. The adapter's blank padding rows let the first and last
 * items reach the band.
 */
package com.ixrelin.multiartplatform.widget.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.widget.pickerview.adapter.ScrollPickerAdapter;

/**
 * Wheel-like picker on a vertical RecyclerView with a ScrollPickerAdapter: it is as tall as the
 * adapter's visibleItemNumber rows, draws two lines around the selection band (row
 * selectedItemOffset), snaps a row into the band when scrolling stops and then reports that row
 * to the adapter's OnScrollListener. Tapping the selected row reports it to the OnClickListener;
 * tapping another row scrolls it into the band.
 */
public class ScrollPickerView extends RecyclerView {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays 0 until a child has been measured; while it is 0, settling, selection lookup and line
     * drawing do nothing.
     */
    private int mItemHeight;

    public ScrollPickerView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // At least 1px, so the lines stay visible on low-density screens.
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setLayoutManager(new LinearLayoutManager(context));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
    }

    @Nullable
    private ScrollPickerAdapter<?> pickerAdapter() {
        Adapter<?> adapter = getAdapter();
        // With any other adapter the picker behaviour is off and the view acts as a plain
        // RecyclerView.
        return adapter instanceof ScrollPickerAdapter ? (ScrollPickerAdapter<?>) adapter : null;
    }

    private int selectedOffset() {
        ScrollPickerAdapter<?> adapter = pickerAdapter();
        return adapter == null ? 0 : adapter.getSelectedItemOffset();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        ScrollPickerAdapter<?> picker = pickerAdapter();
        if (picker != null) {
            mLinePaint.setColor(picker.getLineColor());
        }
        // Remeasures so the height follows the new adapter's visible row count.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        ScrollPickerAdapter<?> adapter = pickerAdapter();
        if (adapter == null) {
            return;
        }
        if (getChildCount() > 0) {
            int h = getChildAt(0).getMeasuredHeight();
            if (h > 0) {
                mItemHeight = h;
            }
        }
        // Only when the parent does not fix the height: a 120px row with three visible rows and no
        // padding gives 360px.
        if (mItemHeight > 0 && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(),
                    mItemHeight * adapter.getVisibleItemNumber() + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A row height that changed after layout triggers another pass, so the measured height is
        // recomputed from it.
        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0
                && getChildAt(0).getHeight() != mItemHeight) {
            mItemHeight = getChildAt(0).getHeight();
            requestLayout();
        }
        updateSelection();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateSelection();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            settle();
        }
    }

    /** Top of the selection band in this view's coordinates. */
    private int bandTop() {
        return getPaddingTop() + selectedOffset() * mItemHeight;
    }

    /** Snaps the nearest row into the band, or reports the row already there. */
    private void settle() {
        if (getChildCount() == 0 || mItemHeight <= 0) {
            return;
        }
        View first = getChildAt(0);
        int top = first.getTop() - getPaddingTop();
        if (top != 0) {
            // With 120px rows, a first row at top -70 is more than half hidden, so dy = 120 - 70 =
            // 50 brings the next row into line; at top -30, dy = -30 scrolls it back.
            int dy = -top > mItemHeight / 2 ? mItemHeight + top : top;
            if (dy != 0) {
                smoothScrollBy(0, dy);
                return;
            }
        }
        // Reached only once rows are aligned, typically on the idle that follows the snap scroll.
        View selected = findSelectedView();
        ScrollPickerAdapter<?> adapter = pickerAdapter();
        if (selected != null && adapter != null) {
            adapter.dispatchScrolled(selected);
        }
    }

    @Nullable
    private View findSelectedView() {
        if (mItemHeight <= 0) {
            return null;
        }
        // The row that contains the band's centre line is the selected one; top inclusive, bottom
        // exclusive, so at most one row matches.
        int center = bandTop() + mItemHeight / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTop() <= center && child.getBottom() > center) {
                return child;
            }
        }
        return null;
    }

    private void updateSelection() {
        ScrollPickerAdapter<?> adapter = pickerAdapter();
        if (adapter == null) {
            return;
        }
        View selected = findSelectedView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every visible child is set explicitly, which also clears the highlight on recycled
            // views.
            adapter.updateView(child, child == selected);
        }
    }

    /** Row tapped: report it when it is the selected one, otherwise scroll it into the band. */
    public void onItemClicked(View view) {
        ScrollPickerAdapter<?> adapter = pickerAdapter();
        if (adapter == null) {
            return;
        }
        if (view == findSelectedView()) {
            adapter.dispatchSelectedItemClicked(view);
        } else {
            // Positive for rows below the band; the scroll ends idle, so settle then reports the
            // new row.
            smoothScrollBy(0, view.getTop() - bandTop());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Overriding draw rather than onDraw puts the lines on top of the child rows.
        super.draw(canvas);
        if (pickerAdapter() == null || mItemHeight <= 0) {
            return;
        }
        float top = bandTop();
        float bottom = top + mItemHeight;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, mLinePaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, mLinePaint);
    }
}
