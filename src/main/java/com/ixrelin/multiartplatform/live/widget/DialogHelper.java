/*
 * Shows centered, fixed-size dialogs inflated from layouts, filling in their texts and wiring taps
 * to caller callbacks. The two-button dialog lives in a static field: a call builds it only when
 * none exists and otherwise re-shows the existing one. Each of its buttons runs its callback and
 * then clears that field. The single-button info dialog is built anew on every call and is held by
 * no field. Sizes are given in dp and converted to pixels through DensityUtil.
 */
package com.ixrelin.multiartplatform.live.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.utils.DensityUtil;

public class DialogHelper {

    // Shared close-live dialog; cleared again by dismiss()
    private static Dialog mDialog ;

    /**
     * Title, button texts and listeners are applied only while building. If a first call passes
     * title "A" and a second call passes "B" before the dialog is dismissed, the existing dialog
     * is shown again with "A" and the first call's listeners.
     */
    public static void showCloseLiveDialog(Activity activity, String title, String cancel, String confirm, DialogHelper.LeftButtonClicked cancelOnClickListener, DialogHelper.RightButtonClicked confirmOnClickListener) {
        if(mDialog == null) {
            mDialog = new Dialog(activity, R.style.StsyleForConfirmDialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_close_live_dialog, null);
            mDialog.setContentView(view);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // However the dialog closes, forget it so the next call builds a fresh one.
                    if (mDialog == d) {
                        mDialog = null;
                    }
                }
            });
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // The window is fixed at 280 by 145 dp, converted to pixels for the current screen.
            int dimensionPixelSize1 = DensityUtil.dip2px(activity, 280);
            int dimensionPixelSize2 = DensityUtil.dip2px(activity, 145);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialogWindowAnim);
            localLayoutParams.width = dimensionPixelSize1;
            localLayoutParams.height = dimensionPixelSize2;
            // The width and height edits only reach the window once the attributes are written
            // back here.
            window.setAttributes(localLayoutParams);
            TextView mTvCancel = view.findViewById(R.id.cancel);
            TextView mTvConfirm = view.findViewById(R.id.confirm);
            TextView mTvTitle = view.findViewById(R.id.tv_title);
            mTvTitle.setText(title);
            mTvCancel.setText(cancel);
            mTvConfirm.setText(confirm);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs while the dialog is still on screen; dismissing afterward
                    // also clears the shared field so the next call rebuilds.
                    cancelOnClickListener.onLeftButtonClicked(v);
                    DialogHelper.dismiss();
                }
            });
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmOnClickListener.onRightButtonClicked(v);
                    DialogHelper.dismiss();
                }
            });
        }

        boolean showing = mDialog.isShowing();
        if(mDialog != null && !showing){
            mDialog.show();
        }
    }

    /**
     * A new dialog is built on every call, so repeated calls can stack several on screen. This one
     * is shorter, at 125 dp high.
     */
    public static void showCloseLive2Dialog(Activity activity, String title, String info, DialogHelper.LeftButtonClicked cancelOnClickListener) {

        Dialog dialog = new Dialog(activity, R.style.StsyleForConfirmDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_close_live2_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        int dimensionPixelSize1 = DensityUtil.dip2px(activity, 280);
        int dimensionPixelSize2 = DensityUtil.dip2px(activity, 125);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        localLayoutParams.width = dimensionPixelSize1;
        localLayoutParams.height = dimensionPixelSize2;
        window.setAttributes(localLayoutParams);
        ImageView mIvCancel = view.findViewById(R.id.cancel);
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        TextView mTvInfo = view.findViewById(R.id.tv_content);
        mTvTitle.setText(title);
        mTvInfo.setText(info);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnClickListener.onLeftButtonClicked(v);
                // Only this local dialog closes; the shared two-button dialog is left untouched.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The field is cleared right away rather than waiting for the dismiss listener, so a call made
     * immediately afterward already builds a fresh dialog.
     */
    private static void dismiss(){
        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Each listener receives the view that was tapped.
     */
    public interface LeftButtonClicked {
        void onLeftButtonClicked(View view);
    }

    public interface RightButtonClicked {
        void onRightButtonClicked(View view);
    }

}
