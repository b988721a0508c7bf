/*
 * Runs the screen where a merchant withdraws balance to WeChat, working with a presenter that
 * calls back into the public success and error methods. Each resume asks for the balance info and
 * user info; the balance callback stores balanceInfoBean, which gates submission by its
 * phone-bound and password-set flags and by its money limit. Submitting opens a six-digit password
 * dialog, then sends money and password, and the result opens TiXianResultActivity. An error code
 * of 4004 triggers a token refresh, after which the same gating checks run again and the password
 * must be re-entered.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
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
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsNewRetailOnlineDrawMoneyPresenter
import com.ixrelin.multiartplatform.mine.activity.DrawMoneyBindPhoneActivity
import com.ixrelin.multiartplatform.mine.activity.ForgetPwdActivity
import com.ixrelin.multiartplatform.mine.activity.SetPwdActivity
import com.ixrelin.multiartplatform.mine.activity.TiXianResultActivity
import com.ixrelin.multiartplatform.mine.entity.BalanceInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.utils.CashierInputFilter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.ScreenUtils
import com.ixrelin.multiartplatform.widget.PasswordInputView
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.util.HashMap

import razerdp.util.KeyboardUtils

class MyMerchantsNewRetailOnlineDrawMoneyActivity : BaseMvpActivity<MyMerchantsNewRetailOnlineDrawMoneyPresenter>() {
    var userInfoBean: UserInfoBean? = null
    /**
     * Null until the pre-withdraw request succeeds; while null, submit shows only the bind-phone
     * prompt.
     */
    var balanceInfoBean: BalanceInfoBean? = null
    override fun getPresenter(): MyMerchantsNewRetailOnlineDrawMoneyPresenter =
        MyMerchantsNewRetailOnlineDrawMoneyPresenter()

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_new_retail_online_draw_money
    }

    override fun initData() {
        if ("1" == PreferenceProvider.getIsPartner()) {
            findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
        }
    }

    override fun initView() {
        // 转账到微信的输入框过滤器
        val cashierInputFilter = CashierInputFilter()
        val edtMoney = findViewById<EditText>(R.id.edtMoney)
        edtMoney.filters = arrayOf<InputFilter>(cashierInputFilter)
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strDrawMoneyToWeChat)
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).setText(R.string.strDrawMoneyRecord)
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytSubmit).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Only the balance callbacks dismiss this loading dialog; the user-info callbacks leave it
        // alone.
        showDialogLoding()
        // Runs on every resume, so returning from the bind-phone or set-password screens reloads
        // the flags that onClick checks.
        mPresenter.goWithDrawBeforeWithDraw(HashMap())
        mPresenter.getUserInfo(HashMap())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.rlytSubmit -> {
                // Bound phone is checked first, then password, then amount, so an account with
                // neither sees only the phone prompt.
                if (balanceInfoBean == null ||
                    "1" != balanceInfoBean?.is_bind_mobile
                ) {
                    showBindPhoneTipPop()
                } else {
                    if ("1" == balanceInfoBean?.is_bind_password) {
                        val etMoney = findViewById<EditText>(R.id.edtMoney).text.toString()
                        // When text is entered but the loaded money string is empty, neither
                        // branch matches and the click does nothing.
                        if (etMoney.isNotEmpty()
                            && ((balanceInfoBean?.money?.length ?: 0) > 0)
                        ) {
                            // Compares as doubles, e.g. typing 100 against a money of "80.5" shows
                            // the over-balance toast and no dialog opens.
                            if (etMoney.toDouble() >
                                balanceInfoBean!!.money!!.toDouble()
                            ) {
                                toast("提现金额不能超出可提现余额")
                            } else {
                                showInputPwdPop()
                            }
                        } else if (etMoney.isEmpty()) {
                            toast("请输入提现金额")
                        }
                    } else {
                        startActivity(this@MyMerchantsNewRetailOnlineDrawMoneyActivity, null, SetPwdActivity::class.java)
                    }
                }
            }
            R.id.rlytRight -> startActivity(this@MyMerchantsNewRetailOnlineDrawMoneyActivity, null, MyMerchantsNewRetailDrawMoneyRecordListActivity::class.java)
            else -> {}
        }
    }

    /**
     * 点击提交，弹出支付密码输入窗口
     */
    private fun showInputPwdPop() {
        // Dialog width is the screen width minus 30dp on each side, e.g. 1080px minus 2×90px gives
        // 900px if dip2px returns 90 for 30dp.
        val width = ScreenUtils.getScreenWidth(this@MyMerchantsNewRetailOnlineDrawMoneyActivity) - 2 * DensityUtil.dip2px(this@MyMerchantsNewRetailOnlineDrawMoneyActivity, 30f)
        val context = this
        // Not cancelable, so it closes only through the outer layout's click, forgot-password, or
        // a finished password.
        CustomDialog.build(this, R.layout.layout_show_input_pwd_dialog, object : CustomDialog.OnBindView {
            override fun onBind(dialog: CustomDialog, v: View) {
                val rl_dialog_inputPayPwd = v.findViewById<RelativeLayout>(R.id.rl_dialog_inputPayPwd)
                val ll_dialog_inputPwd_forgetPwd = v.findViewById<LinearLayout>(R.id.llForgetPwd)
                val pwdIv = v.findViewById<PasswordInputView>(R.id.piv_dialog_inputPayPwd_input)
                //忘记密码
                ll_dialog_inputPwd_forgetPwd.setOnClickListener {
                    dialog.doDismiss()
                    startActivity(context, null, ForgetPwdActivity::class.java)
                }
                rl_dialog_inputPayPwd.setOnClickListener { dialog.doDismiss() }
                // 开启软件盘
                KeyboardUtils.open(pwdIv, 500)
                //键盘完成回调
                pwdIv.setOnFinishListener(object : PasswordInputView.OnFinishListener {
                    override fun setOnPasswordFinished() {
                        // Submits only once exactly six characters are entered; any other length
                        // leaves the dialog open.
                        if (!TextUtils.isEmpty(pwdIv.originText) &&
                            pwdIv.originText.length == 6
                        ) {
                            // 关闭弹窗
                            dialog.doDismiss()
                            // 提交
                            submitDrawmoney(pwdIv.originText)
                        }
                    }
                })
            }
        }).setCustomLayoutParams(RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).setFullScreen(false).show()
    }

    private fun showBindPhoneTipPop() {
        CustomDialog.build(this@MyMerchantsNewRetailOnlineDrawMoneyActivity, R.layout
                .layout_show_bind_phone_tip_dialog) { dialog, v ->
            v.findViewById<RelativeLayout>(R.id.rlGoBind).setOnClickListener {
                dialog.doDismiss()
                startActivity(
                    this@MyMerchantsNewRetailOnlineDrawMoneyActivity,
                    null,
                    DrawMoneyBindPhoneActivity::class.java
                ) }
        }.setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
        .WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true).setFullScreen(false).show()
    }

    /**
     * Rebuilt on each withdraw success and passed to the result screen.
     */
    var bundle: Bundle? = null

    /**
     * 提交转账
     * @param originText 密码
     */
    internal fun submitDrawmoney(originText: String) {
        // Reads the amount field again at submit time, rather than a value captured when the
        // dialog opened.
        val etMoney = findViewById<EditText>(R.id.edtMoney).text.toString()
        if (etMoney.isNotEmpty()) {
            val params = HashMap<String, String>()
            // Repeats the balance limit check against whatever balanceInfoBean holds now, because
            // a resume may have reloaded it.
            if (etMoney.toDouble() > balanceInfoBean!!.money!!.toDouble()) {
                toast("提现金额不能超出可提现零钱")
                return
            }
            params["money"] = etMoney
            params["password"] = originText
            showDialogLoding()
            // Leaves the loading dialog open; goWithDrawSuccess or goWithDrawError closes it,
            // except on 4004.
            mPresenter.goWithDraw(params)
        } else if (etMoney.isEmpty()) {
            toast("请输入提现金额")
        }
    }

    fun loadUserInfoSuccess(userInfoBean: UserInfoBean) {
        this.userInfoBean = userInfoBean
    }

    /**
     * Failure to load user info has no visible effect.
     */
    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {}

    fun goWithDrawSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        if (v2GeneralResult != null) {
            toast(v2GeneralResult.msg)
            val result =
                v2GeneralResult.result as OutLayerInfoBean<String>
            // The withdraw status arrives as a string in the data of the outer result.
            val isSucc = result.data
            bundle = Bundle()
            // Maps the status to resultType: "1" gives "1", "0" gives "2", anything else including
            // null gives "0"; tixianType is "1" in every case.
            when {
                "1" == isSucc -> {
                    bundle?.putString("resultType", "1")
                    bundle?.putString("tixianType", "1")
                }
                "0" == isSucc -> {
                    bundle?.putString("resultType", "2")
                    bundle?.putString("tixianType", "1")
                }
                else -> {
                    bundle?.putString("resultType", "0")
                    bundle?.putString("tixianType", "1")
                }
            }
            startActivity(this@MyMerchantsNewRetailOnlineDrawMoneyActivity,
                    bundle, TiXianResultActivity::class.java)
        } else {
            toast("提现异常")
        }
    }

    fun goWithDrawError(simpleResponse: V2SimpleResponse?) {
        // On 4004 the loading dialog stays shown while the token is refreshed, and the withdraw is
        // not resent automatically.
        if (simpleResponse != null && simpleResponse.msgCode == 4004) {
            //去刷新token
            mPresenter.refreshToken(HashMap())
        } else {
            disDialogLoding()
            toast(simpleResponse?.msg)
        }
    }

    fun goWithDrawBeforeWithDrawSuccess(balanceInfoBean: BalanceInfoBean?) {
        disDialogLoding()
        findViewById<TextView>(R.id.tvAccountInfo).text = balanceInfoBean?.nick_name
        this.balanceInfoBean = balanceInfoBean
        // Clears any typed amount each time the balance loads, so the hint showing the new limit
        // is visible.
        findViewById<EditText>(R.id.edtMoney).text.clear()
        findViewById<EditText>(R.id.edtMoney).hint = "可提现金额" + balanceInfoBean?.money

        //处理线下零钱提示
        disposeTvOutlineDrawMoney(balanceInfoBean?.money)
    }

    /**
     * 处理线下零钱提示
     */
    private fun disposeTvOutlineDrawMoney(money: String?) {
        // Builds text like 有¥12.50需申请提现, with only the ¥ and amount coloured; the span runs from 0
        // to the length of moneyBuild.
        val moneyBuild = "¥$money"
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("有")
        val spannableString = SpannableString(moneyBuild)
        val foregroundColorSpan =
            ForegroundColorSpan(resources.getColor(R.color.textFF2D1A))
        spannableString.setSpan(
            foregroundColorSpan, 0, moneyBuild.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(spannableString)
        spannableStringBuilder.append("需申请提现")
        findViewById<TextView>(R.id.tvOutlineDrawMoney).text = spannableStringBuilder
    }

    /**
     * Leaves balanceInfoBean unchanged, so a first-load failure keeps it null and submit keeps
     * prompting for phone binding.
     */
    fun goWithDrawBeforeWithDrawError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun refreshTokenSuccess(data: String?) {
        // The new token is stored before the checks so that the next withdraw uses it.
        PreferenceProvider.setToken(data)
        // Same gating order as the submit click, but it skips the amount checks; submitDrawmoney
        // still checks emptiness and the balance limit after the password is entered.
        if (balanceInfoBean == null ||
            "1" != balanceInfoBean?.is_bind_mobile
        ) {
            showBindPhoneTipPop()
        } else {
            if ("1" == balanceInfoBean?.is_bind_password) {
                showInputPwdPop()
            } else {
                startActivity(this@MyMerchantsNewRetailOnlineDrawMoneyActivity, null, SetPwdActivity::class.java)
            }
        }
    }

    /**
     * The failed refresh shows no message; the loading dialog left open after 4004 is closed here.
     */
    fun refreshTokenError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }
}
