/*
 * Binds LiveTeacherClassFragment to BasePresenterImpl and adds no requests of its own.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.ixrelin.multiartplatform.live.fragment.LiveTeacherClassFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

class LiveTeacherClassPresenter : BasePresenterImpl<LiveTeacherClassFragment>() {



}
