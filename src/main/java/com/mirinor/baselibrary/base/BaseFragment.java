/*
 * Base for the app's fragments, mirroring BaseActivity. onCreateView inflates getResId when it is
 * positive, and onViewCreated styles the status bar, then calls initView with the root view and
 * then initData, so views exist before data loading starts. Each onResume passes connectivity to
 * getNetStatus. The loading dialog is built with BaseActivity's builder on the host activity,
 * owned by the fragment and dropped in onDestroyView, so a fragment whose view is recreated gets a
 * fresh one.
 */
package com.mirinor.baselibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.mirinor.baselibrary.utils.NetworkUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, BaseView {

    /**
     * The host activity, set in onAttach.
     */
    protected Activity mContext;

    private Dialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Falls back to getActivity when the attach context is not itself an Activity.
        mContext = context instanceof Activity ? (Activity) context : getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only a positive id is inflated here; otherwise the androidx Fragment default decides the
        // view, and onViewCreated runs only if some view is returned.
        if (getResId() > 0) {
            return inflater.inflate(getResId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before initView because initImmersionBar finds its views through getView, which is
        // set once onCreateView has returned.
        initImmersionBar();
        initView(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getContext is non-null while the fragment is resumed, since it is attached.
        getNetStatus(NetworkUtils.isConnected(getContext()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through hide and show, as addOrShowFragmentToActivity does,
        // reapplies its status bar, since a sibling may have changed it; a fragment without a view
        // is skipped.
        if (!hidden && getView() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog follows the view's lifetime, not the fragment's: it is dismissed and dropped
        // here, and the next showDialogLoding builds a new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }

    /**
     * Layout of the fragment.
     */
    protected abstract int getResId();

    /**
     * Called from onViewCreated with the inflated view.
     */
    protected abstract void initView(View view);

    /**
     * Called from onViewCreated after initView.
     */
    protected abstract void initData();

    /**
     * Called on every resume with whether a network is connected.
     */
    public abstract void getNetStatus(boolean netStatus);

    /**
     * When the fragment's layout has a view with id status_bar_view or toolbar, fits the status
     * bar to it with dark text; otherwise leaves the host's status bar as it is.
     */
    public void initImmersionBar() {
        View statusBarView = findViewByName("status_bar_view");
        View toolbar = findViewByName("toolbar");
        // With neither id present the bar is not touched and the host activity's setup stays;
        // unlike BaseActivity there is no white-bar fallback.
        if (statusBarView == null && toolbar == null) {
            return;
        }
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).keyboardEnable(true);
        if (statusBarView != null) {
            bar.statusBarView(statusBarView);
        } else {
            bar.titleBar(toolbar);
        }
        bar.init();
    }

    private View findViewByName(String idName) {
        View root = getView();
        Context context = getContext();
        // Before onCreateView or after detach there is no root or context, so both ids read as
        // missing.
        if (root == null || context == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Starts cls from fragment, passing bundle (may be null) as the "bundle" extra.
     */
    public void startActivity(Fragment fragment, Bundle bundle, Class<?> cls) {
        // The intent is built on fragment's host activity and launched through fragment itself,
        // which must be attached or Fragment.startActivity throws.
        Intent intent = new Intent(fragment.getActivity(), cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        fragment.startActivity(intent);
    }

    /**
     * Starts cls from this fragment, passing bundle (may be null) as the "bundle" extra.
     */
    public void startActivity(Bundle bundle, Class<?> cls) {
        startActivity(this, bundle, cls);
    }

    /**
     * Shows the loading dialog.
     */
    public void showDialogLoding() {
        Activity activity = getActivity();
        // Dropped when the fragment has no host or the host is finishing, because the dialog needs
        // a live activity window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // Built with the host activity as context, since a dialog needs an activity window;
            // the builder is package-private in BaseActivity and shared here.
            loadingDialog = BaseActivity.createLoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog.
     */
    public void disDialogLoding() {
        // Does nothing when no dialog was built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toast(String msg) {
        Context context = getContext();
        // getContext is null once the fragment detaches, so a toast from a late callback is
        // dropped.
        if (context != null && msg != null && msg.length() > 0) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(@StringRes int msg) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        showDialogLoding();
    }

    @Override
    public void showSuccess() {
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
        // As in BaseActivity: hide the spinner, then show the fixed no-network message.
        disDialogLoding();
        toast("网络连接不可用");
    }
}
