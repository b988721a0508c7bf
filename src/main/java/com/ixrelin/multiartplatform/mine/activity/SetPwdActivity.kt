/*
 * Screen for setting a payment password from two input fields. Two eye toggles switch each field
 * between masked and plain text, and each field's state is tracked by its own flag. Confirming
 * runs setPayPwd, which checks the input, shows the loading dialog and hands a map to the
 * presenter. setPayPwdSuccess and setPayPwdError are the two result callbacks, and both close that
 * loading dialog.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.SetPwdPresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_set_pwd.*

/**
 *  @describe 设置或修改PayPwd
 */
class SetPwdActivity : BaseMvpActivity<SetPwdPresenter>(), View.OnClickListener {

    override fun getPresenter(): SetPwdPresenter? {
        return SetPwdPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_set_pwd
    }

    override fun initView() {
        tvTitle.setText(R.string.strSetPwd)
        toolbar_back.setOnClickListener(this)
        rlytSureModify.setOnClickListener(this)
        rlOptionEye1.setOnClickListener(this)
        rlOptionEye2.setOnClickListener(this)
    }

    override fun initData() {

    }

    /**
     * 是否显示密码 初始为否
     */
    private var isShowPwd1 = false

    // This flag tracks edtAgainNewPwd and ivEye2, just as isShowPwd1 tracks edtNewPwd and ivEye1.
    private var isShowPwd2 = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> finish()
            R.id.rlytSureModify -> {
                setPayPwd()
            }
            // Each tap flips the flag and sets the icon and the transformation to match.
            // PasswordTransformationMethod masks the text, while HideReturnsTransformationMethod
            // shows it as typed.
            R.id.rlOptionEye1 -> {
                if (isShowPwd1) {
                    isShowPwd1 = false
                    val mEyePwd: ImageView = findViewById(R.id.ivEye1)
                    mEyePwd.setImageResource(R.mipmap.icon_close_eye)
                    val mEditText: EditText = findViewById(R.id.edtNewPwd)
                    mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                } else { //显示密码
                    isShowPwd1 = true
                    val mEyePwd: ImageView = findViewById(R.id.ivEye1)
                    mEyePwd.setImageResource(R.mipmap.icon_open_eye)
                    val mEditText: EditText = findViewById(R.id.edtNewPwd)
                    mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                }
            }
            R.id.rlOptionEye2 -> {
                if (isShowPwd2) {
                    isShowPwd2 = false
                    val mEyePwd: ImageView = findViewById(R.id.ivEye2)
                    mEyePwd.setImageResource(R.mipmap.icon_close_eye)
                    val mEditText: EditText = findViewById(R.id.edtAgainNewPwd)
                    mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                } else { //显示密码
                    isShowPwd2 = true
                    val mEyePwd: ImageView = findViewById(R.id.ivEye2)
                    mEyePwd.setImageResource(R.mipmap.icon_open_eye)
                    val mEditText: EditText = findViewById(R.id.edtAgainNewPwd)
                    mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                }
            }
        }
    }

    /**
     * 设置支付密码
     */
    private fun setPayPwd() {
        val newpwd = edtNewPwd.text.toString()
        val againNewPwd = edtAgainNewPwd.text.toString()
        // The fields are checked in order: both must be non-empty, then they must be equal. For
        // example, "123456" against "123465" shows the mismatch toast and sends no request.
        if (newpwd.length > 0 && againNewPwd.length > 0) {
            if (newpwd == againNewPwd) {
                showDialogLoding()
                // The request carries the new password twice, under "password" and "rp_password",
                // with "old_password" sent as an empty string.
                val map: HashMap<String, String> = HashMap()
                map["password"] = newpwd
                map["rp_password"] = againNewPwd
                map["old_password"] = ""
                mPresenter?.setPayPwd(map)
            } else {
                toast("两次输入密码不一致，请重新输入")
            }
        } else {
            // When both fields are empty, only the first-field prompt is shown.
            if (newpwd.length == 0) {
                toast("请输入密码")
            } else if (againNewPwd.length == 0) {
                toast("请再次输入密码")
            }
        }
    }


    // On success the dialog is closed, a toast is shown and the screen finishes.
    fun setPayPwdSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("设置成功")
        finish()
    }

    fun setPayPwdError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // The server message is shown only when the response is non-null and its msg is non-empty.
        // Otherwise the dialog closes with no feedback.
        if (simpleResponse != null && !TextUtils.isEmpty(simpleResponse.msg)) toast(simpleResponse.msg)
    }


}
