/*
 * Runs the password reset or change screen for the account's bound phone number. initData shows a
 * loading dialog and requests the user info, and loadUserInfoSuccess stores the mobile in strPhone
 * and shows it masked. The get-code button sends that stored number for an SMS code and, on
 * success, starts a countdown that keeps the button disabled until it ends. The confirm button
 * checks the two new-password fields and the code, then sends mobile, password and code in one
 * request. Each request opens the loading dialog, and its success or error callback closes it.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.ForgetPwdPresenter
import com.ixrelin.multiartplatform.utils.CountDownUtils
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_forget_pwd.*

/**
 * 类描述：忘记密码
 */
class ForgetPwdActivity : BaseMvpActivity<ForgetPwdPresenter>() {
    // True while the first new-password field shows plain text. Each tap on its eye button flips
    // it.
    private var isShowPwd1 = false
    private var isShowPwd2 = false
    private val countDownUtils by lazy { CountDownUtils() }
    // Holds the bound mobile from the user info, not typed input. It stays "" until user info
    // loads, so the get-code button only shows the enter-phone toast before then.
    private var strPhone: String? = ""
    override fun getPresenter(): ForgetPwdPresenter {
        return ForgetPwdPresenter()
    }

    override fun initData() {
        showDialogLoding()
        // The user-info request is sent with an empty map. The phone number comes back in the
        // response.
        val map = HashMap<String, String>()
        mPresenter.getUserInfo(map)
    }

    override fun getResId(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun initView() {
        if (null != mBundle) {
            // A "type" of "1" shows the change-password title and hint. Any other value, or no
            // bundle at all, shows the forgot-password wording.
            if ("1" == mBundle.getString("type")) {
                tvTitle.text = "修改密码"
                tvTips.text = "修改密码请先验证已绑手机号"
            } else {
                tvTitle.text = "忘记密码"
                tvTips.text = "忘记密码请先验证已绑手机号"
            }
        } else {
            tvTitle.text = "忘记密码"
            tvTips.text = "忘记密码请先验证已绑手机号"
        }
        toolbar_back.setOnClickListener(this)
        rlytSureModify.setOnClickListener(this)
        rlOptionEye1.setOnClickListener(this)
        rlOptionEye2.setOnClickListener(this)
        rlytGetVerificationCode.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytGetVerificationCode -> {
                if (strPhone!!.isNotEmpty()) {
                    showDialogLoding()
                    val map = java.util.HashMap<String, String>()
                    map["mobile"] = strPhone.toString()
                    mPresenter?.sendVCode(map)
                } else {
                    toast("请输入手机号")
                }
            }
            R.id.toolbar_back -> {
                finish()
            }
            R.id.rlytSureModify -> {
                setPayPwd()
            }
            R.id.rlOptionEye1 -> {
                // PasswordTransformationMethod masks the field. HideReturnsTransformationMethod
                // shows the text plainly, so the icon and the flag switch together.
                if (isShowPwd1) {
                    isShowPwd1 = false
                    ivEye1.setImageResource(R.mipmap.icon_close_eye)
                    edtNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    isShowPwd1 = true
                    ivEye1.setImageResource(R.mipmap.icon_open_eye)
                    edtNewPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
            }
            R.id.rlOptionEye2 -> {
                if (isShowPwd2) {
                    isShowPwd2 = false
                    ivEye2.setImageResource(R.mipmap.icon_close_eye)
                    edtAgainNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    isShowPwd2 = true
                    ivEye2.setImageResource(R.mipmap.icon_open_eye)
                    edtAgainNewPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
            }
        }
    }

    private fun setPayPwd() {
        val password:String = edtNewPwd.text.toString()
        val agPassword:String = edtAgainNewPwd.text.toString()
        val sVCode:String = edtSMSVerificationCode.text.toString()
        val phone:String? = strPhone
        // The request is sent only when all four values are non-empty and both passwords match.
        if (password.isNotEmpty() && agPassword.isNotEmpty() && sVCode.isNotEmpty() && phone!!.isNotEmpty()) {
            if (password == agPassword) {
                showDialogLoding()
                val map = HashMap<String, String>()
                map["mobile"] = phone + ""
                map["password"] = password
                map["code"] = sVCode
                mPresenter?.setPayPwd(map)
            } else {
                toast("两次输入密码不一致，请重新输入")
            }
        } else {
            // Only the first missing value in this order gets a toast: phone, verification code,
            // new password, confirmation.
            if (phone!!.isEmpty())
                toast("请绑定手机号")
            else if (sVCode.isEmpty())
                toast("请输入验证码")
            else if (password.isEmpty())
                toast("请输入密码")
            else if (agPassword.isEmpty())
                toast("请再次输入密码")
        }
    }

    fun setPayPwdSuccess(simpleResponse: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("设置成功")
        finish()
    }


    fun setPayPwdError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // A toast appears only if the response carries a non-empty msg. Otherwise the dialog
        // simply closes.
        if (null != simpleResponse && !TextUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg)
        }
    }

    fun loadUserInfoSuccess(userInfoBean: UserInfoBean) {
        disDialogLoding()
        LoginCheckUtils.saveLoginInfo(userInfoBean)
        // strPhone is stored even when it is shorter than 11 characters. In that case it is still
        // used for requests but not shown.
        strPhone =  userInfoBean.mobile
        if (!TextUtils.isEmpty(strPhone)) {
            // The length check keeps disposePhone's substring(7,11) in range.
            if (strPhone?.length!! >= 11)
                edtPhoneNum.text = disposePhone(strPhone!!)
        }
    }

    // Keeps the first three characters and characters 7 to 10, and replaces the middle with four
    // stars. For example, 13812345678 becomes 138****5678.
    private fun disposePhone(phone:String): CharSequence {
        val first = phone.substring(0,3)
        val last = phone.substring(7,11)
        return "$first****$last"
    }


    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()

    }

    fun sendVCodeSuccess(simpleResponse: V2GeneralResult<*>?) {
        disDialogLoding()
        // Shows the server's msg when there is one, otherwise a default "sent" toast.
        if (TextUtils.isEmpty(simpleResponse?.msg)) {
            toast("发送成功")
        } else {
            toast(simpleResponse?.msg)
        }
        countDownUtils.getTimer(60, "%s S", tvVerificationCode)
        // Stops repeat code requests while the 60-second countdown is in the label. The finish
        // listener restores the label and re-enables the button.
        rlytGetVerificationCode.isEnabled = false
        countDownUtils.setTimeFinishListener {
            tvVerificationCode.text = "获取验证码"
            rlytGetVerificationCode.isEnabled = true
        }
    }

    fun sendVCodeError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        if (null != simpleResponse && !TextUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg)
        }
    }
}
