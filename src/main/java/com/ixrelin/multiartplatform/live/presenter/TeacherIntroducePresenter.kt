package com.ixrelin.multiartplatform.live.presenter

import com.ixrelin.multiartplatform.live.fragment.TeacherIntroduceFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 *    desc   : 老师介绍
 */
class TeacherIntroducePresenter : BasePresenterImpl<TeacherIntroduceFragment>()
