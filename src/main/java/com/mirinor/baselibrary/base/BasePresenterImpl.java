package com.mirinor.baselibrary.base;

/**
 * Holds the attached view; it is null again after detachView, so late callbacks must check it.
 */
public class BasePresenterImpl<V> implements BasePresenter<V> {

    /**
     * This is null before attachView and after detachView.
     */
    public V mPresenterView;

    @Override
    public void attachView(V view) {
        mPresenterView = view;
    }

    @Override
    public void detachView() {
        mPresenterView = null;
    }
}
