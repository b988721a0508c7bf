/*
 * Lets the user type feedback and send it through FeedBackPresenter together with the stored user
 * name. submitQuestion checks the text, opens a loading dialog and starts the request. The request
 * ends in one of two public callbacks, and each of them closes that dialog. Success closes the
 * page, while an error keeps it open with the text still in place.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.FeedBackPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_feed_back.*

/**
 * 意见反馈: the user writes a question or suggestion and submits it (api/User/suggestion); the page
 * closes after a successful submit.
 */
class FeedBackActivity : BaseMvpActivity<FeedBackPresenter>() {

    override fun getResId(): Int {
        return R.layout.activity_feed_back
    }

    override fun getPresenter(): FeedBackPresenter {
        return FeedBackPresenter()
    }

    override fun initView() {
        tvTitle.text = "意见反馈"
        toolbar_back.setOnClickListener(this)
        tvSubmit.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.tvSubmit -> submitQuestion()
        }
    }

    private fun submitQuestion() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected before
        // any request is sent.
        val strContent = edtContent.text.toString().trim()
        if (strContent.isEmpty()) {
            toast("请输入您的问题")
            return
        }
        val map = HashMap<String, String>()
        // The string template stores a null user name as the text "null" instead of leaving the
        // key out.
        map["username"] = "${PreferenceProvider.getUserName()}"
        map["content"] = strContent
        showDialogLoding()
        mPresenter.submitQuestion(map)
    }

    fun submitQuestionSuccess(result: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("提交成功")
        finish()
    }

    fun submitQuestionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // The server's msg is shown as is, and the page stays open so the user can send the text
        // again.
        toast(simpleResponse?.msg)
    }
}
