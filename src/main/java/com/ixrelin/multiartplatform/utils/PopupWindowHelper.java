package com.ixrelin.multiartplatform.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Small wrap-content popup around a content view that pops up above an anchor view; a touch
 * outside or the back key closes it.
 */
public class PopupWindowHelper {

    private final View mContentView;
    private PopupWindow mPopupWindow;

    public PopupWindowHelper(View contentView) {
        mContentView = contentView;
    }

    private PopupWindow getPopupWindow() {
        if (mPopupWindow == null) {
            // Built once and reused. Focusable true lets the back key close it.
            mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Older Android versions need a background drawable for an outside touch to dismiss
            // the popup. Transparent keeps the content's own look.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setTouchable(true);
        }
        return mPopupWindow;
    }

    /**
     * Shows the popup just above anchor, left edges aligned.
     */
    public void showAsPopUp(View anchor) {
        showAsPopUp(anchor, 0, 0);
    }

    /**
     * Shows the popup above anchor, shifted by xoff/yoff pixels.
     */
    public void showAsPopUp(View anchor, int xoff, int yoff) {
        PopupWindow popup = getPopupWindow();
        // The popup's height is unknown until it is shown, so the content is measured
        // unconstrained here to place it above the anchor.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupHeight = mContentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Screen coordinates: y is the anchor's top minus the popup height, so the popup's bottom
        // meets the anchor's top. For example, an anchor at y 800 and a popup 200 tall give 600.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xoff, location[1] - popupHeight + yoff);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
