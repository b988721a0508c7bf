/*
 * Turns a RecyclerView into a vertical pager and reports page events. onAttachedToWindow attaches
 * a PagerSnapHelper and a child-detach listener; onLayoutCompleted reports the first layout once,
 * posting onInitComplete; onScrollStateChanged asks the snap helper which view rests on screen
 * when scrolling stops and reports it when its position differs from mSelectedPosition. The detach
 * listener reports each page view that leaves, using the sign of mDrift from the last
 * scrollVerticallyBy or scrollHorizontallyBy call as the direction.
 */
package com.ixrelin.multiartplatform.widget.viewpagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that pages like a ViewPager (one full-height item per page, a
 * PagerSnapHelper snaps to pages) and reports page events to an OnViewPagerListener: the first
 * layout, each page that settles (once per change) and each page that leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /** Direction of the last scroll: > 0 towards later pages. */
    private int mDrift;
    private int mSelectedPosition = RecyclerView.NO_POSITION;
    private boolean mInitReported;

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener == null) {
                        return;
                    }
                    int position = getPosition(view);
                    // mDrift keeps the last scroll amount, so a detach not caused by scrolling
                    // reports that scroll's direction, and a drift of 0 before any scroll counts
                    // as moving on.
                    mOnViewPagerListener.onPageRelease(mDrift >= 0, position);
                }
            };

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // PagerSnapHelper installs itself as the fling listener, and attaching it throws when
        // another one is already set, so it is attached only when none is.
        if (view.getOnFlingListener() == null) {
            mSnapHelper.attachToRecyclerView(view);
        }
        // Removing first keeps a repeated attach from registering the listener twice, which would
        // report every release twice.
        view.removeOnChildAttachStateChangeListener(mAttachListener);
        view.addOnChildAttachStateChangeListener(mAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mAttachListener);
        mRecyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // mInitReported is never cleared, so onInitComplete fires once for the life of this
        // manager, even across detach and reattach.
        if (!mInitReported && getChildCount() > 0 && state.getItemCount() > 0) {
            mInitReported = true;
            View first = getChildAt(0);
            // The page shown at first layout counts as selected, so the first idle with no page
            // change is not reported as a selection.
            mSelectedPosition = first == null ? 0 : getPosition(first);
            if (mOnViewPagerListener != null) {
                // reported after this layout pass, when the page views can be used
                final OnViewPagerListener listener = mOnViewPagerListener;
                if (mRecyclerView != null) {
                    mRecyclerView.post(listener::onInitComplete);
                } else {
                    listener.onInitComplete();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // A drag that snaps back to the same page reports nothing.
        if (position == mSelectedPosition) {
            return;
        }
        mSelectedPosition = position;
        if (mOnViewPagerListener != null) {
            // With 10 items, position 9 is reported with isBottom true.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the sign of the amount is later read, by the detach listener.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
