// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3, not served here): the common part of
// MessageDialog and CustomDialog. Each dialog is a real android.app.Dialog whose window covers the
// screen with a dimmed mask; the box (message box or the app's own layout) sits in it, centred
// (ALIGN.DEFAULT) or at the bottom (ALIGN.BOTTOM).
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {

    /** Where the box sits in the screen. */
    public enum ALIGN {
        DEFAULT, BOTTOM
    }

    /** Mask colour behind the box. */
    private static final int MASK_COLOR = 0x66000000;

    /** Dialogs on screen now, so unload() can close them. */
    private static final List<BaseDialog> SHOWING = new ArrayList<>();

    protected WeakReference<AppCompatActivity> context;
    protected Dialog dialog;

    protected BaseDialog(AppCompatActivity context) {
        this.context = new WeakReference<>(context);
    }

    /** Closes every dialog still on screen and drops the references to them (and their activities). */
    public static void unload() {
        List<BaseDialog> copy;
        synchronized (SHOWING) {
            copy = new ArrayList<>(SHOWING);
            SHOWING.clear();
        }
        for (BaseDialog d : copy) {
            d.doDismiss();
            d.context.clear();
        }
    }

    /** Closes this dialog if it is on screen. */
    public void doDismiss() {
        Dialog d = dialog;
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    /**
     * Shows {@code box} in a new full-window dialog.
     *
     * @param params     the box's layout params in the window (null: wrap content)
     * @param cancelable whether back or a tap on the mask closes the dialog
     * @param fullScreen whether the window also spreads under the status and navigation bars
     */
    protected void showBox(final View box, ALIGN align, RelativeLayout.LayoutParams params,
                           final boolean cancelable, boolean fullScreen) {
        AppCompatActivity activity = context.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        doDismiss();

        RelativeLayout.LayoutParams lp = params != null
                ? new RelativeLayout.LayoutParams(params)
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (align == ALIGN.BOTTOM) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        RelativeLayout mask = new RelativeLayout(activity);
        mask.setBackgroundColor(MASK_COLOR);
        if (box.getParent() instanceof ViewGroup) {
            ((ViewGroup) box.getParent()).removeView(box);
        }
        // Taps inside the box must not reach the mask.
        box.setClickable(true);
        mask.addView(box, lp);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    doDismiss();
                }
            }
        });

        // This stub uses a plain Dialog, while the library hosts its dialogs in a DialogFragment.
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(mask);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                synchronized (SHOWING) {
                    SHOWING.remove(BaseDialog.this);
                }
            }
        });
        dialog = d;
        synchronized (SHOWING) {
            SHOWING.add(this);
        }
        d.show();
    }
}
