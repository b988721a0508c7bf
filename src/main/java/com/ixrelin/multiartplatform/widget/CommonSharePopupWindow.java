package com.ixrelin.multiartplatform.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom share sheet: WeChat friend, WeChat Moments, optionally "save picture", and cancel.
 * The bitmap given to the constructor (may be null) is handed back to the chosen callback; the
 * sheet dismisses itself before calling back. The area above the sheet is dimmed and closes it.
 */
public class CommonSharePopupWindow extends PopupWindow {

    /** Share targets. */
    public interface OnButtonClickListener {
        void OnClickPengYouQuan(Bitmap bmp);

        void OnClickWeiXin(Bitmap bmp);
    }

    /** "Save picture" tapped (only shown after setIsSavePhoto(true)). */
    public interface OnSaveClickListener {
        void onSaveClick(Bitmap bmp);
    }

    private final Activity mActivity;
    private final Bitmap mBitmap;
    private OnButtonClickListener onButtonClickListener;
    private OnSaveClickListener onSaveClickListener;
    private final TextView mTvSave;

    public CommonSharePopupWindow(Activity activity, Bitmap bitmap) {
        super(activity);
        mActivity = activity;
        mBitmap = bitmap;

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> dismiss());

        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true); // taps on the sheet itself do not reach the dimmed background
        FrameLayout.LayoutParams sheetLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(sheet, sheetLp);

        TextView title = new TextView(activity);
        title.setText("分享到");
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(16), 0, dp(8));
        sheet.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout targets = new LinearLayout(activity);
        targets.setOrientation(LinearLayout.HORIZONTAL);
        targets.setPadding(dp(16), dp(8), dp(16), dp(16));
        sheet.addView(targets, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvWeiXin = addTarget(targets, "微信好友", 0xFF33C500);
        tvWeiXin.setOnClickListener(v -> {
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.OnClickWeiXin(mBitmap);
            }
        });
        TextView tvPengYouQuan = addTarget(targets, "朋友圈", 0xFF399519);
        tvPengYouQuan.setOnClickListener(v -> {
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.OnClickPengYouQuan(mBitmap);
            }
        });
        mTvSave = addTarget(targets, "保存图片", 0xFF3480D5);
        mTvSave.setVisibility(View.GONE);
        mTvSave.setOnClickListener(v -> {
            dismiss();
            if (onSaveClickListener != null) {
                onSaveClickListener.onSaveClick(mBitmap);
            }
        });

        View line = new View(activity);
        line.setBackgroundColor(0xFFE6E6E6);
        sheet.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(0xFF666666);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        sheet.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView addTarget(LinearLayout row, String text, int color) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(dp(48), dp(48));
        tv.setCompoundDrawablesWithIntrinsicBounds(null, dot, null, null);
        tv.setCompoundDrawablePadding(dp(8));
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return tv;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    /** Shows the "save picture" target as well. */
    public void setIsSavePhoto(boolean isSavePhoto) {
        mTvSave.setVisibility(isSavePhoto ? View.VISIBLE : View.GONE);
    }

    /** Shows the sheet at the bottom of the window that holds parent; a finishing activity shows nothing. */
    public void showWindow(View parent) {
        if (parent == null || mActivity == null || mActivity.isFinishing() || isShowing()) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Draws view into a new bitmap on a white background (for saving or sharing a card); a view
     * that has not been laid out yet is measured at its wrap size first.
     */
    public static Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = Math.max(1, view.getMeasuredWidth());
            h = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
