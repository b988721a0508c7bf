/*
 * Shows the "about us" screen with a customer phone number taken from the user info response.
 * initData starts the presenter request, and the presenter answers through loadUserInfoSuccess or
 * loadUserInfoError. The phone TextView is the only place the number is kept, so the row's click
 * handler reads it back from there. The handler asks for confirmation and then opens the dialer.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.AboutUsPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 *  @Description: 关于我们
 */
class AboutUsActivity : BaseMvpActivity<AboutUsPresenter>() {
    override fun getPresenter(): AboutUsPresenter {
        return AboutUsPresenter()
    }

    override fun initData() {
        getUserInfo()
    }

    private fun getUserInfo() {
        showDialogLoding()
        // The loading dialog shown here is closed only by loadUserInfoSuccess or loadUserInfoError.
        mPresenter.getUserInfo(HashMap<String, String>())
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "关于我们"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        findViewById<LinearLayout>(R.id.llytCustomerPhone).setOnClickListener(View.OnClickListener {
            // Until loadUserInfoSuccess fills this field with a non-empty number, tapping the row
            // only shows a toast.
            if (StringUtils.isEmpty(findViewById<TextView>(R.id.tvCustomerPhone).text.toString())) {
                toast("未找到对应电话号码")
                return@OnClickListener
            }
            // The number is read once, so the confirmation text and the dial Intent use the same
            // value.
            val tempPhone = findViewById<TextView>(R.id.tvCustomerPhone).text.toString()
            MessageDialog.show(
                this as AppCompatActivity,
                null,
                "拨打$tempPhone?",
                "确定",
                "取消",
                ""
            ).setButtonOrientation(LinearLayout.HORIZONTAL).setOnOkButtonClickListener { dialog, v ->
                dialog.doDismiss()
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tempPhone")))
                true
            }
        })
    }

    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // TextUtils.isEmpty is true for both a null response and an empty msg; in both cases the
        // generic error string is shown.
        if (TextUtils.isEmpty(simpleResponse?.msg)) {
            toast(getString(R.string.strSysError))
        } else {
            toast(simpleResponse?.msg)
        }

    }

    fun loadUserInfoSuccess(userInfoBean: UserInfoBean) {
        disDialogLoding()
        findViewById<TextView>(R.id.tvCustomerPhone).text = userInfoBean.company_mobile
    }

    override fun getResId(): Int {
        return R.layout.activity_about_us
    }
}
