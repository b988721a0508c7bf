/*
 * Unbinds the phone number that the opening intent passes in. It follows the same send-code,
 * countdown and submit cycle as the bind screen, but the number field is locked to the passed
 * value. A successful unbind leads the user straight on to binding a new number.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.text.TextUtils
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.UserCenterUnBindPhonePresenter
import com.ixrelin.multiartplatform.utils.CountDownUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_user_center_unbind_phone.*

class UserCenterUnBindPhoneActivity : BaseMvpActivity<UserCenterUnBindPhonePresenter>(){
    private val countDownUtils: CountDownUtils by lazy { CountDownUtils() }
    // Filled from the "phone" bundle entry in initData; the local strPhone values in onClick and
    // submitUnBindPhone shadow it.
    var strPhone: String? = ""

    override fun getPresenter(): UserCenterUnBindPhonePresenter = UserCenterUnBindPhonePresenter()

    override fun getResId(): Int = R.layout.activity_user_center_unbind_phone

    override fun initData() {
        // mBundle is supplied by the base class, and the key "phone" matches the one
        // UserInfoActivity puts.
        strPhone=mBundle.getString("phone")
        if(StringUtils.isEmpty(strPhone))
            // finish() does not return from this method, so the lines below still run, even with
            // an empty number.
            finish()
        edtPhoneNum.setText(strPhone)
        // Locking the field means both the code request and the unbind use the number that was
        // passed in.
        edtPhoneNum.isEnabled=false
    }

    override fun initView() {
        tvTitle.text="解绑手机号"
        rlytGetVerificationCode.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        rlytSureModify.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
        R.id.rlytGetVerificationCode->{
            val strPhone = edtPhoneNum.text.toString()
            // Because the field is locked, this is empty only when the bundle held no number.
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
            submitUnBindPhone()
        }
    }
    }

    /**
     * 确定修改事件
     */
    private fun submitUnBindPhone() {
        val strPhone = edtPhoneNum.text.toString()
        val strVerificationCode = edtSMSVerificationCode.text.toString()
        // If either value is empty, only the first missing one is reported: phone, then code.
        if (strPhone.isNotEmpty() && strVerificationCode.isNotEmpty()) {
            showDialogLoding()
            val map = HashMap<String, String>()
            map["mobile"] = strPhone
            map["code"] = strVerificationCode
            // Same fields as binding, but calls the unbind endpoint; the results come back
            // through the sendUnBindPhone* callbacks.
            mPresenter?.sendUnBindPhone(map)
        } else if (strPhone.isEmpty())
            toast("请输入手机号")
        else if (strVerificationCode.isEmpty())
            toast("请输入验证码")

    }

    // Success callback for unbinding; opens the bind screen at once so a new
    // number can be attached.
    fun sendUnBindPhoneSuccess(v2GeneralResult: V2GeneralResult<*>?){
        disDialogLoding()
        toast("解绑成功")
        startActivity(
            this@UserCenterUnBindPhoneActivity, null,
            UserCenterBindPhoneActivity::class.java
        )
        // Finishing here keeps the back button from returning to an unbind screen for a number
        // that is no longer bound.
        finish()
    }

    fun sendUnBindPhoneError(simpleResponse: V2SimpleResponse?){
        disDialogLoding()
        if(simpleResponse!=null&&!TextUtils.isEmpty(simpleResponse.msg))
            toast(simpleResponse.msg)
    }

    // Same handling as on the bind screen: prefer the server message, start a 60 countdown in "%s
    // S" form, disable the button, and re-enable it on finish.
    fun sendVCodeSuccess(v2GeneralResult: V2GeneralResult<*>?){
        disDialogLoding()
        if(TextUtils.isEmpty(v2GeneralResult?.msg))
            toast("发送成功")
        else
            toast(v2GeneralResult?.msg)
        //开始计时
        countDownUtils.getTimer(60, "%s S", tvVerificationCode)
        rlytGetVerificationCode.isEnabled = false
        countDownUtils.setTimeFinishListener(
            CountDownUtils.TimeFinishListener() {
                tvVerificationCode.text = "获取验证码"
                rlytGetVerificationCode.isEnabled = true
            }
        )
    }

    // Silent apart from closing the dialog when there is no message.
    fun sendVCodeError(simpleResponse: V2SimpleResponse?){
        disDialogLoding()
        if(simpleResponse!=null&&!TextUtils.isEmpty(simpleResponse.msg))
            toast(simpleResponse.msg)
    }

}
