/*
 * Shows a screen that binds the phone number passed in under "phone" by checking an SMS code. On
 * open it requests a code right away. Every request first shows a loading dialog, and the
 * presenter's callbacks (sendVCodeSuccess/Error, sendBindPhoneSuccess/Error) each dismiss it
 * first. The confirm button stays disabled until the code field gets text. After each successful
 * send, the resend button is locked for a 60-second countdown. A successful bind stores the bind
 * flag, opens MainActivity and then calls finishProcessAll.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.activity.MainActivity
import com.ixrelin.multiartplatform.mine.presenter.BindPhonePresenter
import com.ixrelin.multiartplatform.utils.CountDownUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ActivityManageUtils
import java.util.HashMap

class BindPhoneActivity : BaseMvpActivity<BindPhonePresenter>() {
    override fun getPresenter(): BindPhonePresenter {
        return BindPhonePresenter()
    }

    /**
     * Phone number from the bundle, sent as "mobile" in both the send-code and bind requests.
     */
    var strPhone: String? = ""
    /**
     * Created on first use in sendVCodeSuccess, where its finish listener unlocks the resend
     * button.
     */
    private val countDownUtils: CountDownUtils by lazy { CountDownUtils() }
    override fun getResId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun initData() {
        ActivityManageUtils.getInstance().addSingleActivity(this)
        // The confirm button starts disabled and greyed, and only the text watcher below enables
        // it.
        findViewById<RelativeLayout>(R.id.rlytLogin).isEnabled = false
        findViewById<RelativeLayout>(R.id.rlytLogin).setBackgroundResource(R.mipmap.icon_login_button_unselect_bg)
        strPhone = mBundle.getString("phone")
        findViewById<TextView>(R.id.tvTipMsg).text = "验证码已发送至 $strPhone"
        // The first code request goes out without a tap, and sendVCodeSuccess or sendVCodeError
        // closes this dialog.
        showDialogLoding()
        val map: MutableMap<String, String> = HashMap()
        map["mobile"] = strPhone.toString()
        mPresenter?.sendVCode(map)
        // This field holds the verification code: submitBindPhone sends its text as "code".
        findViewById<EditText>(R.id.edtPhoneNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This only ever enables the button. Clearing the field later leaves it enabled, so
            // submitBindPhone checks for an empty code itself.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    findViewById<RelativeLayout>(R.id.rlytLogin).isEnabled = true
                    findViewById<RelativeLayout>(R.id.rlytLogin).setBackgroundResource(R.mipmap.icon_login_button_select_bg)
                }
            }

        })
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlytGetVerificationCode).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlClose).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytLogin).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytGetVerificationCode -> {
                showDialogLoding()
                val map: MutableMap<String, String> = HashMap()
                map["mobile"] = strPhone.toString()
                mPresenter?.sendVCode(map)
            }
            R.id.rlytLogin -> {
                submitBindPhone()
            }
            R.id.rlClose -> {
                onBackPressed()
            }
        }
    }

    private fun submitBindPhone() {
        val strCode = findViewById<EditText>(R.id.edtPhoneNum).text.toString()
        // The phone is checked before the code. For example, an empty phone shows "请输入手机号" even
        // when a code was typed, and the bind request goes out only when both are non-empty.
        if (strPhone!!.isNotEmpty() && strCode.isNotEmpty()) {
            showDialogLoding()
            val map: MutableMap<String, String> = HashMap()
            map["mobile"] = strPhone.toString()
            map["code"] = strCode
            mPresenter?.sendBindPhone(map)
        } else if (strPhone!!.isEmpty()) {
            toast("请输入手机号")
        } else if (strCode.isEmpty()) {
            toast("请输入验证码")
        }
    }

    /**
     * Shows the server's msg, or "发送成功" when it is blank. It then counts 60 seconds on
     * tvVerificationCode in the "(%s S)" format, with resend disabled until the finish listener
     * restores the label and enables it.
     */
    fun sendVCodeSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        if (TextUtils.isEmpty(v2GeneralResult?.msg)) {
            toast("发送成功")
        } else {
            toast(v2GeneralResult?.msg)
        }
        countDownUtils.getTimer(60, "(%s S)", findViewById(R.id.tvVerificationCode))
        findViewById<RelativeLayout>(R.id.rlytGetVerificationCode).isEnabled = false
        countDownUtils.setTimeFinishListener {
            findViewById<TextView>(R.id.tvVerificationCode).text = "获取验证码"
            findViewById<RelativeLayout>(R.id.rlytGetVerificationCode).isEnabled = true
        }
    }

    /**
     * A failed send closes the screen after an optional message, so the user cannot retry from
     * here.
     */
    fun sendVCodeError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        if (simpleResponse != null && !TextUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg)
        }
        finish()
    }

    var bundle: Bundle? = null
    /**
     * 绑定成功
     */
    fun sendBindPhoneSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("绑定成功")
        // Stores "1" as the bound-mobile flag before moving on.
        PreferenceProvider.setBindMobile("1")
        bundle = Bundle()
        // MainActivity receives index 0 and indexTwo 1.
        bundle?.putInt("index", 0)
        bundle?.putInt("indexTwo", 1)
        startActivity(this, bundle, MainActivity::class.java)
        ActivityManageUtils.getInstance().finishProcessAll()
    }

    /**
     * Unlike a failed send, a failed bind keeps the screen open so another code can be entered.
     */
    fun sendBindPhoneError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        if (simpleResponse != null && !TextUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg)
        }
    }
}
