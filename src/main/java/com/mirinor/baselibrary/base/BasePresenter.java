package com.mirinor.baselibrary.base;

/**
 * A presenter bound to one view between attachView and detachView.
 */
public interface BasePresenter<V> {

    void attachView(V view);

    /**
     * Call this when the view goes away so the presenter stops holding it.
     */
    void detachView();
}
