/*
 * Shows the teacher's end-of-live summary and lets them submit feedback. initData reads the
 * LiveEndBean and an overType flag from the bundle and picks which summary panel to show. It then
 * fills in the duration, viewer, trial-listener and money fields. initView wires the back and
 * submit controls to onClick. Submit rejects blank trimmed text, sends the username, content and a
 * fixed type to the presenter, and on success leaves the screen.
 */
package com.ixrelin.multiartplatform.live.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.entity.LiveEndBean
import com.ixrelin.multiartplatform.live.presenter.TcourseLiveOverPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class TCourseLiveOverActivity() : BaseMvpActivity<TcourseLiveOverPresenter>() {
    private var mLiveEndEntity: LiveEndBean? = null
    override fun getResId(): Int {
        return R.layout.activity_t_course_live_over
    }

    override fun getPresenter(): TcourseLiveOverPresenter {
        return TcourseLiveOverPresenter()
    }

    override fun initData() {
        mLiveEndEntity = mBundle.getParcelable<LiveEndBean>("liveEndEntity")
        val overType = mBundle.getString("overType", "")
        // Only "0" and "1" switch panels. Any other value, including the empty default when the
        // key is missing, leaves both panels as the layout inflates them.
        if (overType.equals("0", true)) {
            //直播结束
            findViewById<LinearLayout>(R.id.llyt_zyb_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llyt_course_view).visibility = View.VISIBLE
        } else if (overType.equals("1", true)) {
            //站娱播结束
            findViewById<LinearLayout>(R.id.llyt_course_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llyt_zyb_view).visibility = View.VISIBLE
        }

        // With a null entity, each field shows the text "null", since the string template prints
        // null that way.
        findViewById<TextView>(R.id.tv_live_duration).text = "${mLiveEndEntity?.time}"
        findViewById<TextView>(R.id.tv_course_look_num).text = "${mLiveEndEntity?.users}"
        findViewById<TextView>(R.id.tv_try_listen_num).text = "${mLiveEndEntity?.freeusers}"
        findViewById<TextView>(R.id.tv_course_money).text = "${mLiveEndEntity?.money}"
        findViewById<TextView>(R.id.tv_course_other_money).text = "${mLiveEndEntity?.leftMoney}"

    }

    override fun initView() {
        findViewById<ImageButton>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                //返回
                onBackPressed()
            }
            R.id.tv_commit -> {
                //提交
                val strContent = findViewById<EditText>(R.id.et_student_question).text.toString().trim()
                // Input of only whitespace trims to empty and gets the prompt instead of a
                // request.
                if (TextUtils.isEmpty(strContent)) {
                    toast("请输入您的问题")
                    return
                }
                submitFeedback(strContent)
            }
        }
    }

    /**
     *  提交提问
     * @param strContent String  提问内容
     */
    private fun submitFeedback(strContent: String) {
        val userName = PreferenceProvider.getUserName()
        // No uid or stream name goes into this map; the type is fixed to "1" and a null username
        // is sent as "null".
        val map = HashMap<String, String>()
        map["username"] = "$userName"
        map["content"] = strContent
        map["type"] = "1"
        mPresenter.submitFeedback(map)
    }

    /**
     * 提交提问成功
     * @param v2GeneralResult V2GeneralResult<*>?
     */
    fun submitFeedbackSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        toast("提交成功")
        // Leaves the screen after the toast. On error the screen stays open, so the text can be
        // submitted again.
        onBackPressed()
    }

    /**
     * 提交提问失败
     */
    fun submitFeedbackError(simpleResponse: V2SimpleResponse?) {
        toast(simpleResponse?.msg)
    }

}
