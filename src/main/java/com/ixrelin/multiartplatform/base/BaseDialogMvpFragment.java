/*
 * Adds a presenter to BaseDialogFragment: getPresenter() is called in onCreate and a non-null
 * result is attached to this view, then detached in onDestroy; savedInstanceState is also kept for
 * subclasses.
 */
package com.ixrelin.multiartplatform.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mirinor.baselibrary.base.BasePresenter;

public abstract class BaseDialogMvpFragment<T extends BasePresenter> extends BaseDialogFragment {
    protected
    Bundle savedInstanceState;
    protected
    T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // A null return is allowed, and both attach and detach are then skipped.
        mPresenter = getPresenter();
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
    }

    protected abstract T getPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
