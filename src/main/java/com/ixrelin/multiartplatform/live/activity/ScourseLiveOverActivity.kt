/*
 * Shows a student's end-of-live summary and lets them submit a question. initData reads the
 * LiveEndBean and stream name from the activity bundle and fills in the duration, viewer count and
 * teacher name. initView wires the back, text back and submit controls to onClick. Submit trims
 * the input and rejects blank text with a prompt. It then builds a map from stored user data plus
 * the stream name and hands it to the presenter.
 */
package com.ixrelin.multiartplatform.live.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.entity.LiveEndBean
import com.ixrelin.multiartplatform.live.presenter.ScourseLiveOverPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class ScourseLiveOverActivity() : BaseMvpActivity<ScourseLiveOverPresenter>() {
    private var mLiveEndEntity: LiveEndBean? = null

    private var streamName: String? = null

    override fun getResId(): Int {
        return R.layout.activity_s_course_live_over
    }

    override fun getPresenter(): ScourseLiveOverPresenter {
        return ScourseLiveOverPresenter()
    }

    override fun initData() {
        mLiveEndEntity = mBundle.getParcelable<LiveEndBean>("liveEndEntity")
        // Falls back to an empty string when the bundle has no stream name.
        streamName = mBundle.getString("streamName", "")
        // A missing entity or field renders as the text "null" through the string template.
        findViewById<TextView>(R.id.tv_live_duration).text = "${mLiveEndEntity?.time}"
        findViewById<TextView>(R.id.tv_people_num).text = "${mLiveEndEntity?.users}"
        findViewById<TextView>(R.id.tv_live_teacher).text = "${mLiveEndEntity?.teacherName}"
    }

    override fun initView() {
        findViewById<ImageButton>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back,R.id.tv_back -> {
                //返回
                onBackPressed()
            }
            R.id.tv_commit -> {
                //提交
                val strContent = findViewById<EditText>(R.id.et_student_question).text.toString().trim()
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
        val uid = PreferenceProvider.getUid()
        val userName = PreferenceProvider.getUserName()
        val userPhoto = PreferenceProvider.getUserPhoto()
        val map = HashMap<String, String>()
        // Values are templated, so a null uid, name, photo or stream name is sent as the string
        // "null".
        map["uid"] = "$uid"
        map["username"] = "$userName"
        map["userPhoto"] = "$userPhoto"
        map["streamName"] = "$streamName"
        map["content"] = strContent
        //本场直播老师的uid 没传

        mPresenter.submitFeedback(map)
    }

    /**
     * 提交提问成功
     * @param v2GeneralResult V2GeneralResult<*>?
     */
    fun submitFeedbackSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // Only shows a toast; the screen stays open and the result payload is ignored.
        toast("提交成功")
    }

    /**
     * 提交提问失败
     */
    fun submitFeedbackError(simpleResponse: V2SimpleResponse?) {
        toast(simpleResponse?.msg)
    }
}
