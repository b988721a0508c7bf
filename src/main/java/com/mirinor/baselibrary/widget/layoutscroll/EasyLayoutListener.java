package com.mirinor.baselibrary.widget.layoutscroll;

import android.view.View;

/**
 * Listeners of {@link EasyLayoutScroll}.
 */
public interface EasyLayoutListener {

    /**
     * Set through EasyLayoutScroll.setOnItemClickListener and called from the view's click
     * handling on the main thread.
     */
    interface OnItemClickListener {
        /**
         * @param position index of the clicked view in the list given to setEasyViews
         * @param view     the clicked view
         */
        void onItemClick(int position, View view);
    }
}
