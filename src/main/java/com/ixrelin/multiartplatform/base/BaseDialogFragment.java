/*
 * Base class for full-style dialog fragments: it stores the host Activity in onAttach, applies the
 * PrivateChatDialog style in onCreate, and inflates the layout from getResId() once, reusing that
 * view on later calls. After the view exists, onViewCreated builds the loading dialog, fits the
 * status bar or toolbar, applies ImmersionBar, installs a keyboard-hiding touch listener, and then
 * calls initView and initData in that order. onStart makes outside touches cancel the dialog and
 * records the window size, and configuration changes refresh that size.
 */
package com.ixrelin.multiartplatform.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.utils.Utils;
import com.ixrelin.multiartplatform.xmchat.utils.KeyboardObserver;
import com.mirinor.baselibrary.base.BaseView;
import com.mirinor.baselibrary.utils.ActivityManageUtils;

public abstract class BaseDialogFragment extends DialogFragment implements BaseView, View.OnClickListener {
    /**
     * Set in onAttach by casting the host context, so the host must be an Activity or that cast
     * throws ClassCastException.
     */
    protected Activity mContext;
    protected View mRootView;
    protected Window mWindow;
    public LoadingDailog dialog;
    protected Toolbar toolbar;
    protected View statusBarView;
    /**
     * Null until the first onStart; after that it is recomputed from the dialog window on each
     * configuration change.
     */
    public Integer[] mWidthAndHeight;
    private KeyboardObserver keyboardObserver;//键盘监听器


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PrivateChatDialog);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showNoNet() {

    }

    /**
     * The bundle is wrapped as one extra named "bundle", so the started activity must read it with
     * getBundleExtra("bundle"); a null bundle adds no extra.
     */
    public void startActivity(Fragment fragment, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(fragment.getActivity(), cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        fragment.startActivity(intent);
    }

    public void startActivityForResult(Fragment fragment, Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(fragment.getActivity(), cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        // The window is kept in mWindow so onConfigurationChanged can re-measure the same window
        // later.
        Window window = mWindow = dialog.getWindow();
        mWidthAndHeight = Utils.getWidthAndHeight(window);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A layout id of zero or less skips inflation and falls back to the superclass view.
        if (getResId() > 0) {
            if (mRootView == null) {
                mRootView = inflater.inflate(getResId(), container, false);
            } else {
                // A view can have only one parent, so the reused root is detached from its old
                // container before it is returned; adding it again while still attached would
                // throw IllegalStateException.
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if (parent != null) {
                    parent.removeView(mRootView);
                }
            }
            return mRootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initSoftInputListener() {
        Window window = getDialog().getWindow();
        View view = window.getDecorView();
        // The listener returns false, so it hides the keyboard without consuming the event, and
        // the decor view still handles the touch normally.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                // Only the initial press triggers the hide, not the following move or up events.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus()
                            .getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading dialog is created only here, so showDialogLoding and disDialogLoding do
        // nothing before onViewCreated because of their null checks.
        dialog = new LoadingDailog.Builder(getActivity())
                .setMessage("加载中...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        statusBarView = view.findViewById(R.id.status_bar_view);
        toolbar=view.findViewById(R.id.toolbar);
        fitsLayoutOverlap();//设置状态/导航栏
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        // The order matters: subclass initView runs after the loading dialog, toolbar and bar
        // setup exist so it can use them, and initData runs after initView.
        initSoftInputListener();
        initView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ActivityManageUtils.getInstance().hideSoftKeyBoard(mContext);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mWindow was set in onStart, so this relies on onStart having run first.
        mWidthAndHeight = Utils.getWidthAndHeight(mWindow);
    }

    /**
     * Layout resource to inflate; a value of zero or less means the fragment inflates nothing
     * itself.
     */
    protected abstract int getResId();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    /**
     * 显示弹出框
     */
    public void showDialogLoding() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * 隐藏弹出框
     */
    public void disDialogLoding() {
        if (dialog != null)
            dialog.dismiss();

    }

    public void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * A status_bar_view in the layout takes precedence, and the toolbar is used for title-bar
     * fitting only when no such view exists.
     */
    private void fitsLayoutOverlap() {
        if (statusBarView != null)
            ImmersionBar.setStatusBarView(this, statusBarView);
        else
            ImmersionBar.setTitleBar(this, toolbar);
    }
    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    public void initImmersionBar(){
        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .keyboardEnable(true).init();
    }

    /**
     * 是否可以使用沉浸式,默认为true
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        // Subclasses return false to skip initImmersionBar, but fitsLayoutOverlap still runs
        // either way.
        return true;
    }
}
