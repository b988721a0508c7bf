package com.ixrelin.multiartplatform.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of a detail page with section tabs: it reports every scroll position change to
 * its Callbacks, so the page can move the tab indicator and fade the toolbar.
 */
public class SlidingTabScrollView extends NestedScrollView {

    /** Scroll position changed from (oldx, oldy) to (x, y). */
    public interface Callbacks {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    private Callbacks mCallbacks;

    public SlidingTabScrollView(Context context) {
        super(context);
    }

    public SlidingTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * super runs first, so callbacks see the view already at the new position. (l, t) is (x, y).
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no callbacks set, scroll changes are simply not reported.
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
