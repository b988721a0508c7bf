package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.fragment.EnlargePhotoFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * 放大图片详情Presenter
 */
class EnlargePhotoFragPresenter:BasePresenterImpl<EnlargePhotoFragment>() {
}
