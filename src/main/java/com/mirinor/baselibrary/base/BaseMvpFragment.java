/*
 * Gives fragments a presenter that is created in onCreate, attached to this fragment as its view,
 * and detached in onDestroy, so the presenter's view link lasts from creation to destruction.
 */
package com.mirinor.baselibrary.base;

import android.os.Bundle;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment {

    public T mPresenter;

    protected Bundle savedInstanceState;

    /**
     * Called on each onCreate; returning null is allowed, and attach and detach are then skipped.
     */
    protected abstract T getPresenter();

    /**
     * A no-op here, so network status changes are ignored unless a subclass overrides this.
     */
    @Override
    public void getNetStatus(boolean netStatus) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mPresenter = getPresenter();

        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }


}
