/*
 * Collects a name, phone number, sex and optional message and submits them through the presenter,
 * which replies via submitApplySuccess or submitApplyError. initView routes the two sex checkboxes
 * and the submit row to onClick. The checkbox branches keep exactly one box checked and record the
 * choice in sex. submitApply checks the required fields, shows the loading dialog and sends the
 * map. Each callback dismisses that dialog, and only success closes the screen.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.BusinessCooperationInfoSubmitPresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_business_cooperation_info_submit.*

/**
 * description :人驻信息 提交
 */
class BusinessCooperationInfoSubmitActivity : BaseMvpActivity<BusinessCooperationInfoSubmitPresenter>() {

    override fun getPresenter(): BusinessCooperationInfoSubmitPresenter {
        return BusinessCooperationInfoSubmitPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_business_cooperation_info_submit
    }

    override fun initData() {

    }

    override fun initView() {
        tvTitle.setText("合伙人入住")
        toolbar_back.setOnClickListener { onBackPressed() }
        // The activity is itself the click listener, and onClick dispatches on the view id.
        cbWoman.setOnClickListener(this)
        cbMan.setOnClickListener(this)
        rlytSubmit.setOnClickListener(this)
    }

    // Sent unchanged as the "sex" parameter; it keeps its initial "0" until a checkbox is tapped.
    var sex = "0"//1 男 0 女

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cbMan -> {
                sex = "1"
                // Both boxes are set explicitly, so a tap on an already checked box, which toggles
                // it off, still leaves it checked.
                cbMan.isChecked = true
                cbWoman.isChecked = false
            }
            R.id.cbWoman -> {
                sex = "0"
                cbMan.isChecked = false
                cbWoman.isChecked = true
            }
            R.id.rlytSubmit -> {
                submitApply()
            }
        }
    }

    /**
     * 提交申请
     */
    private fun submitApply() {
        val nickName = edtInputName.text.toString()
        val phoneNum = edtInputPhone.text.toString()
        val leaveMsg = edtLeaveMsg.text.toString()
        // The message is optional and is sent even when empty; name is checked first, so if both
        // required fields are empty only the name prompt shows.
        if (nickName.isNotEmpty() && phoneNum.isNotEmpty()) {
            val map = HashMap<String, String>()
            map["name"] = nickName
            map["phone"] = phoneNum
            map["sex"] = sex
            map["content"] = leaveMsg
            // The dialog stays up until the presenter calls one of the two callbacks below.
            showDialogLoding()
            mPresenter.submitApply(map)
        } else if (nickName.isEmpty()) {
            toast("请输入姓名")
        } else if (phoneNum.isEmpty()) {
            toast("请输入手机号")
        }
    }

    /*   提交申请成功返回  */
    fun submitApplySuccess(generalResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast(generalResult?.msg)
        // The screen closes after any success, whatever msg says.
        finish()
    }

    /* 提交申请失败返回*/
    fun submitApplyError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // The form stays filled in so the user can submit again.
        toast(simpleResponse?.msg)
    }
}
