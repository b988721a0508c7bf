/*
 * Lets the user bind a phone number to the account in two steps: request an SMS code for the typed
 * number, then submit the number together with the code. Both requests go through the presenter
 * with a string map. The loading dialog opened before each request is closed by the matching
 * success or error method, which appear to be the presenter's callbacks. After a code is sent, a
 * countdown blocks the request button until its finish listener turns it back on.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.text.TextUtils
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.UserCenterBindPhonePresenter
import com.ixrelin.multiartplatform.utils.CountDownUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_user_center_bind_phone.*

class UserCenterBindPhoneActivity : BaseMvpActivity<UserCenterBindPhonePresenter>(){
    // Built on first use, which is the first successful code send, and reused for every later
    // send.
    private val countDownUtils: CountDownUtils by lazy { CountDownUtils() }

    override fun getPresenter(): UserCenterBindPhonePresenter = UserCenterBindPhonePresenter()

    override fun getResId(): Int = R.layout.activity_user_center_bind_phone

    override fun initData() {
    }

    override fun initView() {
        tvTitle.text="绑定手机号"
        // The activity is the listener for all three views, so each click is routed by view id in
        // onClick.
        rlytGetVerificationCode.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        rlytSureModify.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
        R.id.rlytGetVerificationCode->{
            val strPhone = edtPhoneNum.text.toString()
            // Only checks that the number is not empty; its format is not checked here.
            if (strPhone.isNotEmpty()) {
                showDialogLoding()
                val map = HashMap<String, String>()
                map["mobile"] = strPhone
                mPresenter?.sendVCode(map)
            } else
                toast("请输入手机号")
        }
        R.id.toolbar_back->{
            onBackPressed()
        }
        R.id.rlytSureModify->{
            submitBindPhone()
        }
    }
    }

    /**
     * 确定修改事件
     */
    private fun submitBindPhone() {
        val strPhone = edtPhoneNum.text.toString()
        val strVerificationCode = edtSMSVerificationCode.text.toString()
        // Phone is tested before code, so with both empty only the phone prompt appears.
        if (strPhone.isNotEmpty() && strVerificationCode.isNotEmpty()) {
            showDialogLoding()
            val map = HashMap<String, String>()
            map["mobile"] = strPhone
            map["code"] = strVerificationCode
            mPresenter?.sendBindPhone(map)
        } else if (strPhone.isEmpty())
            toast("请输入手机号")
        else if (strVerificationCode.isEmpty())
            toast("请输入验证码")

    }

    // Closes the dialog and the screen; the result payload is not read.
    fun sendBindPhoneSuccess(v2GeneralResult: V2GeneralResult<*>?){
        disDialogLoding()
        toast("绑定成功")
        finish()
    }

    fun sendBindPhoneError(simpleResponse: V2SimpleResponse?){
        disDialogLoding()
        // With a null response or an empty message, only the dialog is closed and the user sees
        // nothing.
        if(simpleResponse!=null&&!TextUtils.isEmpty(simpleResponse.msg))
            toast(simpleResponse.msg)
    }

    fun sendVCodeSuccess(v2GeneralResult: V2GeneralResult<*>?){
        disDialogLoding()
        // A message from the server takes priority over the default success text.
        if(TextUtils.isEmpty(v2GeneralResult?.msg))
            toast("发送成功")
        else
            toast(v2GeneralResult?.msg)
        //开始计时
        countDownUtils.getTimer(60, "%s S", tvVerificationCode)
        // Disabled so a new code cannot be requested while the countdown runs.
        rlytGetVerificationCode.isEnabled = false
        // When the countdown ends, the label is restored and the button works again.
        countDownUtils.setTimeFinishListener(
            CountDownUtils.TimeFinishListener() {
                tvVerificationCode.text = "获取验证码"
                rlytGetVerificationCode.isEnabled = true
            }
        )
    }

    fun sendVCodeError(simpleResponse: V2SimpleResponse?){
        disDialogLoding()
        if(simpleResponse!=null&&!TextUtils.isEmpty(simpleResponse.msg))
            toast(simpleResponse.msg)
    }

}
