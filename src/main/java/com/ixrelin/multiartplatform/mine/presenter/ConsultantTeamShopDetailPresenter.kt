package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.ConsultantTeamShopDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 顾问团-店铺详情--P (the page is an H5 page; no requests of its own)
 */
class ConsultantTeamShopDetailPresenter : BasePresenterImpl<ConsultantTeamShopDetailActivity>() {
}
