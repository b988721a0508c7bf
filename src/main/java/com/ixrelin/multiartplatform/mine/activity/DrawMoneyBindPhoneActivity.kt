/*
 * Binds a phone number in two steps: it sends an SMS code to the entered number, then submits the
 * number together with that code. onClick dispatches the code button, the back button and the
 * confirm row. Each request shows the loading dialog, and the presenter replies through one of
 * four success or error callbacks, each of which dismisses it. A successful code send starts a
 * 60-second countdown on the code label and disables the code button until the countdown's finish
 * listener turns it back on. A successful bind opens SetPwdActivity and closes this screen.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.DrawMoneyBindPhonePresenter
import com.ixrelin.multiartplatform.utils.CountDownUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_draw_money_bind_phone.*

/**
 * description :提现 绑定手机号
 */
class DrawMoneyBindPhoneActivity : BaseMvpActivity<DrawMoneyBindPhonePresenter>() {
    override fun getPresenter(): DrawMoneyBindPhonePresenter {
        return DrawMoneyBindPhonePresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_draw_money_bind_phone
    }

    override fun initData() {

    }

    override fun initView() {
        tvTitle.setText("绑定手机号")

        rlytGetVerificationCode.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        rlytSureModify.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytGetVerificationCode -> {
                val phone = edtPhoneNum.text.toString()
                // Only emptiness is checked here.
                if (phone.isNotEmpty()) {
                    showDialogLoding()
                    val map = HashMap<String, String>()
                    map["mobile"] = phone
                    mPresenter?.sendVCode(map)
                } else {
                    toast("请输入手机号")
                }
            }
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.rlytSureModify -> {
                submitBindPhone()
            }
        }
    }

    /*提交绑定手机号*/
    private fun submitBindPhone() {
        val phone = edtPhoneNum.text.toString()
        val verificationCode = edtSMSVerificationCode.text.toString()
        // Phone is checked first, so when both fields are empty only the phone prompt shows.
        if (phone.isNotEmpty() && verificationCode.isNotEmpty()) {
            showDialogLoding()
            val map = HashMap<String, String>()
            map["mobile"] = phone
            map["code"] = verificationCode
            mPresenter?.sendBindPhone(map)
        } else if (phone.isEmpty()) {
            toast("请输入手机号")
        } else if (verificationCode.isEmpty()) {
            toast("请输入验证码")
        }
    }

    fun sendBindPhoneSuccess(generalResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("绑定成功")
        // SetPwdActivity is started before finish(), so after binding the user lands on the
        // password screen instead of returning here.
        startActivity(this, null, SetPwdActivity::class.java)
        finish()
    }

    fun sendBindPhoneError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // If the response is null or its msg is empty, the dialog closes without a toast.
        if(simpleResponse!=null &&!TextUtils.isEmpty(simpleResponse.msg)){
            toast(simpleResponse.msg)
        }
    }

    fun sendVCodeSuccess(generalResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // Falls back to a fixed confirmation text when the server sends no msg.
        if (TextUtils.isEmpty(generalResult?.msg))
            toast("发送成功")
        else
            toast(generalResult?.msg)
        // Starts the countdown with 60, the format "%s S" and the code label.
        countDownUtils.getTimer(60, "%s S", findViewById<TextView>(R.id.tvVerificationCode))
        // Stays disabled until the finish listener below restores the label text and turns the
        // button back on.
        rlytGetVerificationCode.isEnabled = false
        countDownUtils.setTimeFinishListener {
            tvVerificationCode.text = "获取验证码"
            rlytGetVerificationCode.isEnabled = true
        }
    }

    fun sendVCodeError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        if(simpleResponse!=null &&!TextUtils.isEmpty(simpleResponse.msg)){
            toast(simpleResponse.msg)
        }
    }

    // Lazy, so one CountDownUtils is created on the first successful send and reused for later
    // sends.
    private val countDownUtils: CountDownUtils by lazy {
        CountDownUtils()
    }

}
