/*
 * Shows the confirmation screen after a live course purchase, filling its text fields from the
 * launching intent's string extras in initData and stamping the order time with the current device
 * clock. The back bar closes the screen.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.presenter.MoreCoursePresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import java.util.Date

class LiveCourseBuyResultActivity : BaseMvpActivity<MoreCoursePresenter>() {
    override fun getResId(): Int {
        return R.layout.activity_live_course_buy_result
    }

    override fun getPresenter() = MoreCoursePresenter()

    override fun initData() {
        val strName = intent.getStringExtra("name")
        val strTime = intent.getStringExtra("time")
        val strLesson = intent.getStringExtra("lesson")
        val strTeacher = intent.getStringExtra("teacher")
        // A null or empty "name" extra both show as an empty label, while the other three extras
        // are assigned directly even when absent.
        findViewById<TextView>(R.id.tv_live_class_name).text =
            if (strName == null || strName == "") {
                ""
            } else {
                strName
            }
        findViewById<TextView>(R.id.tv_live_class_time).text = strTime
        findViewById<TextView>(R.id.tv_live_class_teacher).text = strTeacher
        findViewById<TextView>(R.id.tv_live_class_lesson).text = strLesson
        // The order time is formatted from the device's current time at display, not taken from
        // any extra, so reopening the screen shows a new time.
        findViewById<TextView>(R.id.tvOrderTime).text =
            DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd HH:mm:ss")
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
    }

    override fun onClick(v: View) {

    }
}
