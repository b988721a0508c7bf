/*
 * Collects a phone number and passes it to BindPhoneActivity. initData registers this screen with
 * ActivityManageUtils and greys out the continue button. The button turns on at the first
 * non-empty input. On tap it rejects an empty number or one not exactly 11 characters long, then
 * starts BindPhoneActivity with the number under "phone".
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.InputPhonePresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.utils.ActivityManageUtils
import kotlinx.android.synthetic.main.activity_input_phone.*

class InputPhoneActivity : BaseMvpActivity<InputPhonePresenter>() {
    override fun getPresenter(): InputPhonePresenter {
        return InputPhonePresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_input_phone
    }

    override fun initData() {
        ActivityManageUtils.getInstance().addSingleActivity(this)
        rlytLogin.isEnabled = false
        rlytLogin.setBackgroundResource(R.mipmap.icon_login_button_unselect_bg)
        edtPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is never turned off again here when the text is cleared. This is why
                // the click handler checks for an empty number again.
                if (s.toString().length > 0) {
                    rlytLogin.isEnabled = true
                    rlytLogin.setBackgroundResource(R.mipmap.icon_login_button_select_bg)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        rlytLogin.setOnClickListener {
            if (StringUtils.isEmpty(edtPhoneNum.text.toString())) {
                toast("手机号不能为空")
                return@setOnClickListener
            }
            // Only the length is checked, so any 11-character input passes to the next screen.
            if (edtPhoneNum.text.toString().length != 11) {
                toast("请输入正确的手机号")
                return@setOnClickListener

            }
            bundle = Bundle()
            bundle?.putString("phone",edtPhoneNum.text.toString())
            startActivity(this,bundle,BindPhoneActivity::class.java)
        }
    }

    override fun initView() {
    }

    // A new Bundle is made on each valid tap, so it carries only the latest number.
    var bundle : Bundle? = null
}
