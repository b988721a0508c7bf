package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.EnlargePhotoActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 描述: 大图Activity--P
 */
class EnlargePhotoPresenter : BasePresenterImpl<EnlargePhotoActivity>() {
}
