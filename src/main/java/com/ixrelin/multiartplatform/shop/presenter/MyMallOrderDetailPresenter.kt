/*
 * Empty presenter typed to MyMallOrderDetailActivity, written with fully qualified names.
 */
package com.ixrelin.multiartplatform.shop.presenter

class MyMallOrderDetailPresenter : com.mirinor.baselibrary.base.BasePresenterImpl<com.ixrelin.multiartplatform.shop.activity.MyMallOrderDetailActivity>() {
}
