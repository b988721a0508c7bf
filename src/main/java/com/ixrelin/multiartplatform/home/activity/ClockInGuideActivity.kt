/*
 * Shows a clock-in guide that the user must agree to before going on to ClockInMainActivity.
 * Tapping the agree box flips a flag, and the continue button does nothing until that flag is
 * true. Continuing stores a preference so the guide is not shown again, then closes this screen.
 */
package com.ixrelin.multiartplatform.home.activity

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.presenter.ClockInGuidePresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import kotlinx.android.synthetic.main.activity_clock_in_guide.*

class ClockInGuideActivity :BaseMvpActivity<ClockInGuidePresenter>(),View.OnClickListener {
    override fun getPresenter(): ClockInGuidePresenter {
        return ClockInGuidePresenter()
    }
    // Nullable, but compared with != true, so null counts as not agreed.
    var isCheck:Boolean? = false
    override fun initData() {

    }

    override fun initView() {
        tvTitle.text = "用户打卡指南"
        toolbar_back.setOnClickListener { onBackPressed() }
        cvAgree.setOnClickListener(this)
        rlGoClickIn.setOnClickListener {
            // Taps are ignored until the user has agreed.
            if (isCheck != true) return@setOnClickListener
            PreferenceProvider.setNoShowClockInGuide()
            startActivity(this, null, ClockInMainActivity::class.java)
            // Finishing keeps Back on the main screen from returning to the guide.
            finish()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cvAgree->{
                // The flag is flipped first and the box is then set from it, so the box always
                // shows the flag's value.
                isCheck = isCheck != true
                cvAgree.isChecked = isCheck as Boolean
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_clock_in_guide
    }
}
