/*
 * Shows the course purchase introduction page from activity_buy_course_introduce; its only
 * interaction is the rlClose view, which finishes the activity. No data is loaded, and each
 * instance creates its own BuyCourseIntroducePresenter.
 */
package com.ixrelin.multiartplatform.live.activity

import android.widget.RelativeLayout

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.presenter.BuyCourseIntroducePresenter

/**
 * 购买课程介绍页
 */
class BuyCourseIntroduceActivity : BaseMvpActivity<BuyCourseIntroducePresenter>(){
    override fun initData() {

    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlClose).setOnClickListener {
            finish()
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_buy_course_introduce
    }

    override fun getPresenter(): BuyCourseIntroducePresenter {
        return BuyCourseIntroducePresenter()
    }
}
