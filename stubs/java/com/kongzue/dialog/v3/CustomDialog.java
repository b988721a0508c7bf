// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3, not served here): CustomDialog, a dialog
// showing one of the app's layouts. build() only records the layout; show() inflates it, hands the
// view to OnBindView.onBind(dialog, view) and puts it on screen.
package com.kongzue.dialog.v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    /** Called with the inflated layout each time the dialog is shown. */
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final int layoutResId;
    private final OnBindView onBindView;
    private ALIGN align = ALIGN.DEFAULT;
    private boolean cancelable = true;
    private boolean fullScreen;
    private RelativeLayout.LayoutParams customLayoutParams;

    private CustomDialog(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        super(context);
        this.layoutResId = layoutResId;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        return new CustomDialog(context, layoutResId, onBindView);
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align == null ? ALIGN.DEFAULT : align;
        return this;
    }

    /** Whether back or a tap outside the layout closes the dialog. */
    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Whether the dialog's window also spreads under the system bars. */
    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** Size (and margins) of the layout in the screen; without it the layout wraps its content. */
    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams params) {
        this.customLayoutParams = params;
        return this;
    }

    public CustomDialog show() {
        AppCompatActivity activity = context.get();
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        // Inflating against a parent keeps the root's own layout_* attributes.
        View view = LayoutInflater.from(activity).inflate(layoutResId, new FrameLayout(activity), false);
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
        RelativeLayout.LayoutParams params = customLayoutParams;
        if (params == null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            params = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        }
        showBox(view, align, params, cancelable, fullScreen);
        return this;
    }
}
