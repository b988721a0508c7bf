/*
 * Hosts one child fragment in flytContent of frag_live_class and picks the teacher or student
 * class screen from the stored teacherId when initData runs. It creates a GoodsVideoListPresenter,
 * while initImmersionBar and initView do nothing.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.shop.presenter.GoodsVideoListPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BaseMvpFragment

class LiveClassFragment : BaseMvpFragment<GoodsVideoListPresenter>(){
    override fun initImmersionBar() {
    }

    override fun getPresenter(): GoodsVideoListPresenter {
        return GoodsVideoListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_live_class
    }

    override fun initData() {

        // Only the exact string "0" selects the student screen; any other stored value, including
        // an empty string, selects the teacher screen.
        if ("0" != PreferenceProvider.teacherId) {
            // Uses replace, so each call to initData leaves a single child fragment
            // in flytContent.
            childFragmentManager.beginTransaction().replace(R.id.flytContent,LiveTeacherClassFragment()).commit()
        }else{
            childFragmentManager.beginTransaction().replace(R.id.flytContent,LiveStudentClassFragment()).commit()
        }
    }

    override fun initView(mRootView: View?) {
    }

}
