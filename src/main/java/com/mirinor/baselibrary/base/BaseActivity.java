/*
 * Base for the app's activities. onCreate sets the layout from getResId when it is non-zero, reads
 * the "bundle" extra into mBundle, registers the page with ActivityManageUtils, styles the status
 * bar and then calls initView, in that order, so initView can use both views and mBundle. Each
 * onResume reports connectivity to getNetStatus. The BaseView page states map onto one lazily
 * built loading dialog owned by the activity, which onDestroy dismisses and drops before
 * unregistering the page. The startActivity helpers pack arguments under the same "bundle" key
 * that onCreate reads.
 */
package com.mirinor.baselibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mirinor.baselibrary.utils.ActivityManageUtils;
import com.mirinor.baselibrary.utils.NetworkUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseView {

    /**
     * The "bundle" extra the page was started with; never null (empty when there was none).
     */
    protected Bundle mBundle;

    /**
     * Built on the first showDialogLoding and then reused, so repeated show calls never stack
     * dialogs.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With 0 no layout is set, so the id lookups in initImmersionBar find nothing and the
        // white status bar branch is taken.
        if (getResId() != 0) {
            setContentView(getResId());
        }
        // getIntent is checked for null, and mBundle falls back to an empty Bundle so subclasses
        // can read keys without null checks.
        Bundle extra = getIntent() == null ? null : getIntent().getBundleExtra("bundle");
        mBundle = extra != null ? extra : new Bundle();
        // The page stays on ActivityManageUtils' stack from here until onDestroy, so finishAll can
        // close it at any point in between.
        ActivityManageUtils.getInstance().addActivity(this);
        // Runs after setContentView because initImmersionBar looks up status_bar_view and toolbar
        // in the inflated layout.
        initImmersionBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so getNetStatus sees
        // the connection state each time the page comes to the front.
        getNetStatus(NetworkUtils.isConnected(this));
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window does not outlive the activity; clearing the field
        // drops the reference to it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        ActivityManageUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Layout of the page.
     */
    protected abstract int getResId();

    /**
     * Called from onCreate after the layout is set.
     */
    protected abstract void initView();

    /**
     * Called on every resume with whether a network is connected.
     */
    protected abstract void getNetStatus(boolean netStatus);

    /**
     * Hook for registering click listeners; empty by default.
     */
    protected void initClickListener() {
    }

    /**
     * Dark status bar text; the bar is fitted to a view with id status_bar_view or toolbar when
     * the layout has one, otherwise the content is laid out below a white status bar.
     */
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).keyboardEnable(true);
        View statusBarView = findViewByName("status_bar_view");
        View toolbar = findViewByName("toolbar");
        // status_bar_view is checked first, so a layout with both ids fits the bar to that view
        // and not to the toolbar.
        if (statusBarView != null) {
            bar.statusBarView(statusBarView);
        } else if (toolbar != null) {
            bar.titleBar(toolbar);
        } else {
            bar.fitsSystemWindows(true).statusBarColor(android.R.color.white);
        }
        bar.init();
    }

    private View findViewByName(String idName) {
        // getIdentifier resolves the id by name at run time, so layouts without these ids need no
        // stub; it returns 0 for an unknown name, which becomes null.
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Starts cls, passing bundle (may be null) as the "bundle" extra.
     */
    public void startActivity(Context context, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an Activity,
        // such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts cls for a result, passing bundle (may be null) as the "bundle" extra.
     */
    public void startActivityForResult(Activity activity, int requestCode, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // Unlike startActivity, the caller must be an Activity, since the result comes back to its
        // onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the loading dialog.
     */
    public void showDialogLoding() {
        // A call from a worker thread re-posts itself to the UI thread and returns, because
        // dialogs may only be touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialogLoding();
                }
            });
            return;
        }
        // A finishing or destroyed activity has no usable window token, so showing the dialog
        // would fail; the call is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog.
     */
    public void disDialogLoding() {
        // Same hop to the main thread as showDialogLoding; when no dialog was ever built there is
        // nothing to hide.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    disDialogLoding();
                }
            });
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toast(String msg) {
        // Null or empty text shows nothing, so callers can pass a server message straight through.
        if (msg != null && msg.length() > 0) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(@StringRes int msg) {
        // No check in this overload: msg must be an existing string id or makeText throws.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        showDialogLoding();
    }

    @Override
    public void showSuccess() {
        // showSuccess and showFaild both only hide the dialog; anything else is left to the
        // subclass.
        disDialogLoding();
    }

    @Override
    public void showFaild() {
        disDialogLoding();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showNoNet() {
        // Hides the non-cancelable spinner first so the page is usable again, then shows a fixed
        // no-network message.
        disDialogLoding();
        toast("网络连接不可用");
    }

    /**
     * A non-cancelable spinner with "加载中..." on a dark rounded box, built without layout files.
     */
    static Dialog createLoadingDialog(Context context) {
        // Sizes are in dp times density, so the 20 dp padding is 60 px on a density-3 screen.
        float density = context.getResources().getDisplayMetrics().density;
        Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, so the title is removed first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0xCC, which is 204 of 255, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (10 * density), 0, 0);
        box.addView(text);

        dialog.setContentView(box);
        // Neither back nor an outside tap closes it; only disDialogLoding or the owner's teardown
        // does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Makes the default window background transparent so only the rounded box is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
