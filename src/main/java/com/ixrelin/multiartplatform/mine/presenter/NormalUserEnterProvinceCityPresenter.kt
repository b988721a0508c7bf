package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.fragment.NormalUserEnterProvinceCityFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 * @describe 普通用户填写省市
 */
class NormalUserEnterProvinceCityPresenter : BasePresenterImpl<NormalUserEnterProvinceCityFragment>()
{
}
