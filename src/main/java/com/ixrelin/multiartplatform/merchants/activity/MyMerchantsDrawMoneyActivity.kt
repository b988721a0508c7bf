/*
 * Runs a withdrawal screen. It loads the user's profile first, and only when a bank account is
 * bound does it fetch the withdrawable balance and the bank list, enable the submit button and
 * show the account. Results come back from MyMerchantsDrawMoneyPresenter through the public
 * Success and Error callbacks. Those callbacks write balanceInfoBean and bankInfoBean, which the
 * later submit checks read. A submit must pass the mobile-bound, password-set and amount checks,
 * and then opens a six-digit password dialog whose completion sends the request. If that request
 * fails with message code 4004, the token is refreshed and the same checks run again to reopen the
 * dialog.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsDrawMoneyPresenter
import com.ixrelin.multiartplatform.mine.activity.BindBroughtAccountActivity
import com.ixrelin.multiartplatform.mine.activity.BroughtAccountListActivity
import com.ixrelin.multiartplatform.mine.activity.DrawMoneyBindPhoneActivity
import com.ixrelin.multiartplatform.mine.activity.ForgetPwdActivity
import com.ixrelin.multiartplatform.mine.activity.SetPwdActivity
import com.ixrelin.multiartplatform.mine.activity.TiXianResultActivity
import com.ixrelin.multiartplatform.mine.entity.BalanceInfoBean
import com.ixrelin.multiartplatform.mine.entity.BankInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.CashierInputFilter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.ScreenUtils
import com.ixrelin.multiartplatform.widget.PasswordInputView
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import razerdp.util.KeyboardUtils

class MyMerchantsDrawMoneyActivity : BaseMvpActivity<MyMerchantsDrawMoneyPresenter?>() {
    /**
     * Holder for extras passed to started screens; each handler that uses it replaces it with a
     * fresh Bundle before filling it.
     */
    var bundle: Bundle? = null
    /**
     * Balance data from goWithDrawBeforeWithDrawSuccess; it stays null until that response
     * arrives, and while null both onClick and refreshTokenSuccess route to the bind-phone prompt.
     */
    var balanceInfoBean: BalanceInfoBean? = null
    /**
     * Bank-binding flag from the profile, compared against "1"; any other value, null included, is
     * treated as unbound.
     */
    var isBindBank: String? = null
    /**
     * Account whose id is sent as bank_id; set from the first entry of the bank list or from the
     * account picked under request 1001.
     */
    var bankInfoBean: BankInfoBean? = null
    override fun getResId(): Int {
        return R.layout.activity_my_merchants_draw_money
    }

    override fun getPresenter(): MyMerchantsDrawMoneyPresenter {
        return MyMerchantsDrawMoneyPresenter()
    }

    override fun initData() {
        // Assigning the array replaces any filters set in the layout, so CashierInputFilter is the
        // field's only filter.
        findViewById<EditText>(R.id.edtMoney).filters = arrayOf<InputFilter>(CashierInputFilter())
        // This loading dialog is closed by whichever callback ends the chain: loadUserInfoError,
        // the unbound branch of loadUserInfoSuccess, or the balance and bank-list callbacks that
        // follow a bound result.
        showDialogLoding()
        // The profile is fetched first because its bank-binding flag decides whether the balance
        // and bank-list requests are made at all.
        mPresenter!!.getUserInfo(HashMap<String, String>())
    }

    private fun getBankInfo() {
        // The result arrives in getBankListSuccess or getBankListError.
        mPresenter!!.getBankList(HashMap<String, String>())
    }

    override fun initView() {
        (findViewById<View>(R.id.tvTitle) as TextView).text = "流水提现"
        // Every clickable view shares this activity as its listener; onClick tells them apart by
        // id.
        findViewById<View>(R.id.rlytSubmit).setOnClickListener(this)
        findViewById<View>(R.id.tvChangeAccount).setOnClickListener(this)
        findViewById<View>(R.id.ivGoBind).setOnClickListener(this)
        findViewById<View>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<View>(R.id.rlytRight).setOnClickListener(this)
        // The right toolbar slot is made visible here and opens the withdrawal record list.
        findViewById<View>(R.id.rlytRight).visibility = View.VISIBLE
        (findViewById<View>(R.id.tvRight) as TextView).text = "提现记录"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.tvChangeAccount -> {
                bundle = Bundle()
                // The account picker is opened under request code 1001, which onActivityResult
                // reads back as the chosen account.
                bundle!!.putString("type", "1")
                startActivityForResult(this@MyMerchantsDrawMoneyActivity, 1001, bundle, BroughtAccountListActivity::class.java)
            }
            R.id.ivGoBind -> {
                bundle = Bundle()
                bundle!!.putString("type", "1")
                // Request code 1002 makes onActivityResult reload the profile, so binding a card
                // here can switch the layout to the bound state.
                startActivityForResult(this@MyMerchantsDrawMoneyActivity, 1002, bundle, BindBroughtAccountActivity::class.java)
            }
            // Checks run in order: mobile bound, then payment password set, then a non-empty
            // amount no larger than remain_money. A null balanceInfoBean (balance not yet loaded)
            // falls through to the bind-phone prompt, the same as an unbound mobile.
            R.id.rlytSubmit -> if (balanceInfoBean != null && ("1" == balanceInfoBean!!.is_bind_mobile)) {
                if ("1" == balanceInfoBean!!.is_bind_password) {
                    val money = findViewById<EditText>(R.id.edtMoney).text.toString()
                    if (money.isNotEmpty()) {
                        val enterMoney = money.toDouble()
                        // Example: with remain_money "100.00", an input of "100.01" is refused
                        // with a toast, while "100" passes, since only a strictly greater amount
                        // is refused.
                        val maxMoney = balanceInfoBean!!.remain_money!!.toDouble()
                        if (enterMoney > maxMoney) {
                            toast("提现金额不能超出可提现余额")
                            return
                        }
                        // Passing the checks does not submit anything yet; the request is sent
                        // from the password dialog's finish listener.
                        showInputPwdPop()
                    } else if (money.isEmpty()) {
                        toast("请输入提现金额")
                    }
                } else {
                    startActivity(this@MyMerchantsDrawMoneyActivity, null, SetPwdActivity::class.java)
                }
            } else {
                showBindPhoneTipPop()
            }
            R.id.rlytRight -> startActivity(this@MyMerchantsDrawMoneyActivity, null, MyMerchantsDrawMoneyRecordsListActivity::class.java)
        }
    }

    /**
     * 提交提现金额
     *
     */
    fun submitDrawmoney(originText: String) {
        // The field is read again and the balance check repeated because refreshTokenSuccess opens
        // the password dialog without going through onClick's amount checks.
        val money = findViewById<EditText>(R.id.edtMoney).text.toString()
        if (money.isNotEmpty()) {
            val map = HashMap<String, String>()
            val enterMoney = money.toDouble()
            val maxMoney = balanceInfoBean!!.remain_money!!.toDouble()
            if (enterMoney > maxMoney) {
                toast("提现金额不能超出可提现余额")
                return
            }
            // The request carries the amount as typed, the six-character password from the dialog
            // and the selected account's id.
            map["money"] = money
            map["password"] = originText
            map["bank_id"] = bankInfoBean?.id.toString()
            showDialogLoding()
            // The outcome arrives in goWithDrawApplyWithDrawSuccess or
            // goWithDrawApplyWithDrawError.
            mPresenter!!.goWithDrawApplyWithDraw(map)
        } else if (money.isEmpty()) {
            toast("请输入提现金额")
        }
    }

    fun goWithDrawApplyWithDrawSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast(v2GeneralResult?.msg)
        bundle = Bundle()
        bundle!!.putString("resultType", "1")
        bundle!!.putString("tixianType", "3")
        // The result screen is started on top; nothing here finishes this activity.
        startActivity(this@MyMerchantsDrawMoneyActivity, bundle, TiXianResultActivity::class.java)
    }

    fun goWithDrawApplyWithDrawError(simpleResponse: V2SimpleResponse?) {
        // Code 4004 starts a token refresh and leaves the loading dialog open until
        // refreshTokenSuccess or refreshTokenError closes it. The withdrawal itself is not resent;
        // the user has to enter the password again in the reopened dialog.
        if (simpleResponse != null && 4004 == simpleResponse.msgCode) {
            mPresenter!!.refreshToken(HashMap<String, String>())
        } else {
            disDialogLoding()
            toast(simpleResponse?.msg)
        }
    }

    /**
     * 获取提现页面基础数据成功
     *
     */
    fun goWithDrawBeforeWithDrawSuccess(balanceInfoBean: BalanceInfoBean) {
        disDialogLoding()
        this.balanceInfoBean = balanceInfoBean
        // The field is cleared so an old amount is not checked against the new balance. The
        // balance is then shown both as the hint and in the red summary line.
        findViewById<EditText>(R.id.edtMoney).text.clear()
        findViewById<EditText>(R.id.edtMoney).hint = "可提现金额" + balanceInfoBean.remain_money
        disposeTvOutlineDrawMoney(balanceInfoBean.remain_money)
    }

    private fun disposeTvOutlineDrawMoney(outlineMoney: String?) {
        val prefix = "可提现余额"
        // Example: an outlineMoney of "12.50" yields the prefix, a red "¥12.50", and then 元.
        val money = "¥$outlineMoney"
        val builder = SpannableStringBuilder()
        builder.append(prefix)
        val spannableMoney = SpannableString(money)
        val colorSpan = ForegroundColorSpan(Color.RED)
        // The span covers only the money segment, so the prefix and the trailing unit keep the
        // default color. EXCLUSIVE_EXCLUSIVE keeps text inserted at the segment's edges from
        // taking the color.
        spannableMoney.setSpan(colorSpan, 0, money.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(spannableMoney)
        builder.append("元")
        (findViewById<View>(R.id.tvOutlineDrawMoney) as TextView).text = builder
    }

    fun goWithDrawBeforeWithDrawError(simpleResponse: V2SimpleResponse?) {
        // Only the loading dialog is closed; balanceInfoBean keeps its previous value, which is
        // null on the first load.
        disDialogLoding()
    }

    fun loadUserInfoSuccess(userInfoBean: UserInfoBean) {
        isBindBank = userInfoBean.is_bind_bank()
        // Bound: the submit button is enabled with a red background, and both the balance and
        // bank-list requests start here, each closing the loading dialog in its own callbacks.
        // Unbound: the dialog is closed right away and the submit button is disabled with a gray
        // background.
        if ("1" == isBindBank) {
            findViewById<View>(R.id.llytBind).visibility = View.VISIBLE
            findViewById<View>(R.id.llytNoBind).visibility = View.GONE
            findViewById<View>(R.id.rlytSubmit).isEnabled = true
            findViewById<View>(R.id.rlytSubmit).setBackgroundResource(R.drawable.shape_red_50radius_button_bg)
            mPresenter!!.goWithDrawBeforeWithDraw(HashMap<String, String>())
            getBankInfo()
        } else {
            disDialogLoding()
            findViewById<View>(R.id.llytBind).visibility = View.GONE
            findViewById<View>(R.id.llytNoBind).visibility = View.VISIBLE
            findViewById<View>(R.id.rlytSubmit).isEnabled = false
            findViewById<View>(R.id.rlytSubmit).setBackgroundResource(R.drawable.shape_gray_22radius_e8e8e8)
        }
    }

    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * 刷新token 成功
     *
     */
    fun refreshTokenSuccess(data: String?) {
        // The new token is saved to preferences before the checks below run.
        PreferenceProvider.setToken(data)
        disDialogLoding()
        // This repeats onClick's gating without the amount checks; submitDrawmoney checks the
        // amount after the password is entered.
        if (balanceInfoBean != null && "1" == balanceInfoBean!!.is_bind_mobile) {
            if ("1" == balanceInfoBean!!.is_bind_password) {
                //显示输入支付密码弹框
                showInputPwdPop()
            } else {
                //跳转到设置密码
                startActivity(this@MyMerchantsDrawMoneyActivity, null, SetPwdActivity::class.java)
            }
        } else {
            //提示绑定手机号
            showBindPhoneTipPop()
        }
    }

    /**
     * 获取新的token 失败
     *
     */
    fun refreshTokenError(simpleResponse: V2SimpleResponse?) {
        // Only the dialog closes; the user has to tap submit again to retry.
        disDialogLoding()
    }

    /**
     * 弹出输入密码弹框
     */
    private fun showInputPwdPop() {
        // Dialog width is the screen width minus twice the pixel value DensityUtil gives for 30dp,
        // leaving an equal margin on each side.
        val windowWidth = ScreenUtils.getScreenWidth(this@MyMerchantsDrawMoneyActivity) - DensityUtil.dip2px(this@MyMerchantsDrawMoneyActivity, 30f) * 2
        CustomDialog.build(this@MyMerchantsDrawMoneyActivity, R.layout.layout_show_input_pwd_dialog) { helper: CustomDialog, v: View ->
            val rlClose = v.findViewById<RelativeLayout>(R.id.rlClose)
            val llForgetPwd = v.findViewById<LinearLayout>(R.id.llForgetPwd)
            val pivDialogInputPayPwdInput = v.findViewById<PasswordInputView>(R.id.piv_dialog_inputPayPwd_input)
            llForgetPwd.setOnClickListener {
                helper.doDismiss()
                startActivity(this@MyMerchantsDrawMoneyActivity, null, ForgetPwdActivity::class.java)
            }
            rlClose.setOnClickListener { helper.doDismiss() }
            // The keyboard is opened for the password field with a 500 ms delay passed to
            // KeyboardUtils.
            KeyboardUtils.open(pivDialogInputPayPwdInput as View, 500L)
            pivDialogInputPayPwdInput.setOnFinishListener { //输入完成
                // Submission happens only once exactly six characters are entered; any other
                // length leaves the dialog open.
                if (!TextUtils.isEmpty(pivDialogInputPayPwdInput.originText) && pivDialogInputPayPwdInput.originText.length == 6) {
                    helper.doDismiss()
                    //提交服务器验证
                    val originText = pivDialogInputPayPwdInput.originText
                    submitDrawmoney(originText)
                }
            }
        }
                .setCustomLayoutParams(RelativeLayout.LayoutParams(windowWidth, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .setFullScreen(false)
                .show()
    }

    /**
     * 弹出绑定手机号提示弹框
     */
    private fun showBindPhoneTipPop() {
        // Unlike the password dialog, this prompt can be cancelled and wraps its content width.
        CustomDialog.build(this@MyMerchantsDrawMoneyActivity, R.layout.layout_show_bind_phone_tip_dialog) { helper: CustomDialog, v: View ->
            val rlGoBind = v.findViewById<RelativeLayout>(R.id.rlGoBind)
            rlGoBind.setOnClickListener {
                helper.doDismiss()
                //跳转到绑定手机页面
                startActivity(this@MyMerchantsDrawMoneyActivity, null, DrawMoneyBindPhoneActivity::class.java)
            }
        }
                .setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .setFullScreen(false)
                .show()
    }

    /*******************************************  银行卡列表  **************************************************/
    fun getBankListSuccess(detailBean: OutLayerInfoBean<MutableList<BankInfoBean>>) {
        disDialogLoding()
        // Only the first account in the list becomes the default; a null or empty list leaves
        // bankInfoBean and the account fields unchanged.
        if (detailBean.data != null) {
            if (detailBean.data!!.isNotEmpty()) {
                bankInfoBean = detailBean.data!![0]
                (findViewById<View>(R.id.tvName) as TextView).text = bankInfoBean?.real_name
                (findViewById<View>(R.id.tvBankName) as TextView).text = bankInfoBean?.bank_name
                (findViewById<View>(R.id.tvBankCard) as TextView).text = bankInfoBean?.bank_account
            }
        }
    }

    fun getBankListError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled returns are ignored, which keeps the current account and layout.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    // bankInfoBean is replaced even when the extra is missing; the name, bank and
                    // card fields are refreshed only when an account came back.
                    bankInfoBean = data?.getParcelableExtra<BankInfoBean?>("bankInfoBean")
                    if (bankInfoBean != null) {
                        (findViewById<View>(R.id.tvName) as TextView).text = bankInfoBean!!.real_name
                        (findViewById<View>(R.id.tvBankName) as TextView).text = bankInfoBean!!.bank_name
                        (findViewById<View>(R.id.tvBankCard) as TextView).text = bankInfoBean!!.bank_account
                    }
                }
                1002 -> {
                    // Reloading the profile reruns the whole startup chain, so a newly bound card
                    // enables submit and loads the balance and the account.
                    showDialogLoding()
                    mPresenter!!.getUserInfo(HashMap<String, String>())
                }
            }
        }
    }
}
