package com.mirinor.baselibrary.base;

/**
 * Page states a presenter can ask its view to show.
 */
public interface BaseView {

    /**
     * showLoading starts a wait that showSuccess, showFaild or showNoNet ends.
     */
    void showLoading();

    void showSuccess();

    void showFaild();

    void onRetry();

    void showNoNet();
}
