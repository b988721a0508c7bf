/*
 * Runs the online withdrawal screen: each resume shows a loading dialog and asks the presenter for
 * pre-withdrawal balance data and user info, and the presenter reports back through the public
 * success and error callbacks below. Submitting checks the balance bean's phone and password
 * flags, then the amount limits, then opens a six-digit password dialog whose completion calls
 * submitDrawmoney. A withdrawal error with msgCode 4004 refreshes the token, after which the same
 * flag checks reopen the password dialog. balanceInfoBean is the shared state that the submit path
 * reads, and only goWithDrawBeforeWithDrawSuccess assigns it.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.entity.BalanceInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyOnlineDrawMoneyPresenter
import com.ixrelin.multiartplatform.utils.CashierInputFilter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.ScreenUtils
import com.ixrelin.multiartplatform.widget.PasswordInputView
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import kotlinx.android.synthetic.main.activity_my_online_draw_money.*

import razerdp.util.KeyboardUtils

/**
 * 线上提现活动页
 */
class MyOnlineDrawMoneyActivity : BaseMvpActivity<MyOnlineDrawMoneyPresenter>() {
    override fun getResId(): Int = R.layout.activity_my_online_draw_money

    override fun getPresenter(): MyOnlineDrawMoneyPresenter = MyOnlineDrawMoneyPresenter()

    var userInfoBean: UserInfoBean? = null
    /**
     * Null until goWithDrawBeforeWithDrawSuccess runs; while null, a submit tap shows the
     * bind-phone prompt instead of checking the amount.
     */
    var balanceInfoBean: BalanceInfoBean? = null
    /**
     * Replaced with a new Bundle before each navigation, so no extras carry over between screens.
     */
    var bundle: Bundle? = null

    override fun initData() {
        // Only the exact string "1" shows the bottom area; any other value, including null, makes
        // it INVISIBLE, which still keeps its layout space.
        if ("1" == PreferenceProvider.getIsPartner()){
            rl_bottom.visibility = View.VISIBLE
        }else{
            rl_bottom.visibility = View.INVISIBLE
        }
    }

    override fun initView() {
        // The single-element array replaces all existing filters on the amount field with one
        // CashierInputFilter.
        val cashierInputFilter = CashierInputFilter()
        val inputFilters = arrayOfNulls<InputFilter>(1)
        inputFilters[0] = cashierInputFilter as InputFilter
        edtMoney.filters = inputFilters
        tvTitle.setText(R.string.strDrawMoneyToWeChat)
        rlytRight.visibility = View.VISIBLE
        tvRight.setText(R.string.strDrawMoneyRecord)
        // The activity itself is the listener for these three views, and onClick routes by view
        // id.
        rlytRight.setOnClickListener(this)
        rlytSubmit.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // This dialog is closed only by the balance callbacks; the user-info callbacks never
        // dismiss it.
        showDialogLoding()
        // Runs on every resume, so coming back from the set-password, bind-phone or result screens
        // refetches the balance and clears the typed amount.
        mPresenter.goWithDrawBeforeWithDraw(HashMap())
        mPresenter.getUserInfo(HashMap())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytRight -> {
                bundle = Bundle()
                bundle?.putInt("index",0)
                startActivity(this,bundle,MyDrawMoneyRecordListActivity::class.java)
            }
            R.id.rlytSubmit -> {
                // Checks run in a fixed order: phone bound, then password set, then amount; for
                // example, is_bind_mobile "1" with is_bind_password "0" opens SetPwdActivity.
                if (balanceInfoBean != null && "1" == balanceInfoBean?.is_bind_mobile) {
                    if ("1" == balanceInfoBean?.is_bind_password) {
                        val moneyStr = edtMoney.text.toString()
                        // If the input is non-empty but the balance money string is empty, neither
                        // branch runs and the tap does nothing.
                        if (moneyStr.isNotEmpty() && balanceInfoBean != null && balanceInfoBean!!.money?.isNotEmpty()!!) {
                            // The lower limit is inclusive and the upper limit is strict: with
                            // balance "20.00", input "0.5" is rejected, while "1" or "20" opens
                            // the password dialog.
                            if (moneyStr.toDouble() < 1){
                                toast("提现金额不能低于1元钱")
                                return
                            }
                            if (moneyStr.toDouble() > balanceInfoBean!!.money!!.toDouble()) {
                                toast("提现金额不能超出可提现余额")
                                return
                            } else {
                                showInputPwdPop()
                            }
                        }else if (moneyStr.isEmpty()){
                            toast("请输入提现金额")
                        }
                    } else {
                        startActivity(this, null, SetPwdActivity::class.java)
                    }
                } else {
                    showBindPhoneTipPop()
                }

            }
            R.id.toolbar_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * 密码验证页
     */
    private fun showInputPwdPop() {
        // The width is the screen width minus two 30dp margins; if dip2px gives 90 for 30dp, a
        // 1080px screen yields a 900px dialog.
        val customWidth: Int =
            ScreenUtils.getScreenWidth(this) - DensityUtil.dip2px(this, 30f) * 2
        val customHeight = LinearLayout.LayoutParams.WRAP_CONTENT
        val layoutParams = RelativeLayout.LayoutParams(customWidth, customHeight)
        // The dialog is not cancelable, so only the close button, the forgot-password link or a
        // full six-digit entry dismisses it.
        CustomDialog.build(this, R.layout.layout_show_input_pwd_dialog,
            object : CustomDialog.OnBindView {
                override fun onBind(dialog: CustomDialog?, rootView: View?) {
                    val rlytClosePop = rootView?.findViewById<RelativeLayout>(R.id.rlytClosePop)
                    val llForgetPwd = rootView?.findViewById<LinearLayout>(R.id.llForgetPwd)
                    val pivPayPwd =
                        rootView?.findViewById<PasswordInputView>(R.id.piv_dialog_inputPayPwd_input)
                    llForgetPwd?.setOnClickListener {
                        dialog?.doDismiss()
                        startActivity(this@MyOnlineDrawMoneyActivity, null, ForgetPwdActivity::class.java)
                    }
                    rlytClosePop?.setOnClickListener {
                        dialog?.doDismiss()
                    }
                    // KeyboardUtils opens the soft keyboard on the password view with a 500 delay.
                    KeyboardUtils.open(pivPayPwd, 500)
                    pivPayPwd?.setOnFinishListener(object : PasswordInputView.OnFinishListener {
                        override fun setOnPasswordFinished() {
                            // The withdrawal is submitted only when exactly six characters are
                            // entered; any other length leaves the dialog open.
                            if (!TextUtils.isEmpty(pivPayPwd?.originText) && pivPayPwd?.originText!!.length == 6) {
                                dialog?.doDismiss()
                                submitDrawmoney(pivPayPwd!!.originText)
                            }
                        }
                    })
                }
            })
            .setCustomLayoutParams(layoutParams)
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(false)
            .setFullScreen(false)
            .show()
    }

    /**
     * 提示绑定手机号
     */
    private fun showBindPhoneTipPop() {
        val customWidth: Int = RelativeLayout.LayoutParams.WRAP_CONTENT
        val customHeight = LinearLayout.LayoutParams.WRAP_CONTENT
        val layoutParams = RelativeLayout.LayoutParams(customWidth, customHeight)
        // Unlike the password dialog, this wrap-content prompt can be cancelled, and its only
        // action opens the phone-binding screen.
        CustomDialog.build(this, R.layout.layout_show_bind_phone_tip_dialog,
            object : CustomDialog.OnBindView {
                override fun onBind(dialog: CustomDialog?, rootView: View?) {
                    val rlytGoBind = rootView?.findViewById<RelativeLayout>(R.id.rlGoBind)
                    rlytGoBind?.setOnClickListener {
                        dialog?.doDismiss()
                        startActivity(this@MyOnlineDrawMoneyActivity, null, DrawMoneyBindPhoneActivity::class.java)
                    }
                }
            })
            .setCustomLayoutParams(layoutParams)
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    /**
     * 验证密码后提交，请求接口
     */
    fun submitDrawmoney(payPsd: String) {
        // The amount is read again at submit time and checked against the balance a second time
        // before it is sent.
        val moneyStr = edtMoney.text.toString()
        if (moneyStr.isNotEmpty()) {
            val paramsMap = HashMap<String?, String?>()
            if (moneyStr.toDouble() > balanceInfoBean?.money?.toDouble()!!) {
                toast("提现金额不能超出可提现零钱")
                return
            }
            paramsMap.put("money", moneyStr)
            paramsMap.put("password", payPsd)
            // The loading dialog is dismissed by goWithDrawSuccess, by the non-4004 branch of
            // goWithDrawError, or by either token-refresh callback.
            showDialogLoding()
            mPresenter.goWithDraw(paramsMap)
        }else if (moneyStr.isEmpty()){
            toast("请输入提现金额")
        }
    }

    /**
     * 获取用户信息回调
     */
    fun loadUserInfoSuccess(userInfoBean: UserInfoBean) {
        this.userInfoBean = userInfoBean
    }

    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 提现成功回调
     */
    fun goWithDrawSuccess(outerEntity: V2GeneralResult<*>?) {
        disDialogLoding()
        if (outerEntity != null) {
            toast(outerEntity.msg)
            // result must be an OutLayerInfoBean, or this cast throws.
            val layerEntity = outerEntity?.result as OutLayerInfoBean<String?>
            val resultType = (outerEntity?.result as OutLayerInfoBean<String?>).data
            bundle = Bundle()
            // The data string maps to resultType as follows: "1" gives "1", "0" gives "2", and
            // anything else, null included, gives "0". tixianType is always "1".
            if ("1" == resultType) { //成功
                bundle?.putString("resultType", "1")
                bundle?.putString("tixianType", "1") //线上提现
            } else if ("0" == resultType) { //失败
                bundle?.putString("resultType", "2")
                bundle?.putString("tixianType", "1")
            } else { //未知
                bundle?.putString("resultType", "0")
                bundle?.putString("tixianType", "1")
            }
            startActivity(this, bundle, TiXianResultActivity::class.java)
        } else {
            toast("提现异常")
        }
    }

    /**
     * 提现失败回调
     */
    fun goWithDrawError(simpleResponse: V2SimpleResponse?) {
        // On 4004 the loading dialog stays up, and the withdrawal is not resent automatically;
        // refreshTokenSuccess makes the user enter the password again.
        if (simpleResponse != null && 4004 == simpleResponse?.msgCode) {
            val paramsMap = HashMap<String?, String?>()
            mPresenter.refreshToken(paramsMap)
        } else {
            disDialogLoding()
            if (simpleResponse != null) {
                toast(simpleResponse?.msg)
            } else {
                toast("提现失败")
            }
        }
    }

    /**
     * 获取线上提现前数据
     */
    fun goWithDrawBeforeWithDrawSuccess(balanceInfoBean: BalanceInfoBean?) {
        disDialogLoding()
        tvAccountInfo.setText(balanceInfoBean?.nick_name)
        this.balanceInfoBean = balanceInfoBean
        // Clearing the field first lets the hint show the available amount; for example, money
        // "35.50" gives the hint "可提现金额35.50".
        edtMoney.text.clear() //先清空数据
        edtMoney.setHint("可提现金额" + balanceInfoBean?.money)

        // outline_money is shown separately, with only the currency sign and amount coloured.
        disposeTvOutlineDrawMoney(balanceInfoBean?.outline_money) //线下提现金额部分标红操作
    }

    /**
     * 处理线下提现金额为红色
     */
    private fun disposeTvOutlineDrawMoney(outline_money: String?) {
        // For outline_money "12", the result is "有¥12需申请提现", and the span colours only the three
        // characters "¥12".
        val strFu: String = "¥" + outline_money
        val ssb = SpannableStringBuilder()
        ssb.append("有")
        val ss2 = SpannableString(strFu)
        ss2.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.textFF2D1A
                )
            ), 0, strFu.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(ss2)
        ssb.append("需申请提现")
        tvOutlineDrawMoney.setText(ssb)
    }

    /**
     * 获取线上提现前数据
     */
    fun goWithDrawBeforeWithDrawError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }


    /**
     * 刷新token
     */
    fun refreshTokenSuccess(data: String?) {
        // The new token is stored before the flag checks, which repeat the order used in onClick.
        PreferenceProvider.setToken(data)
        disDialogLoding()
        if (balanceInfoBean != null && "1" == balanceInfoBean!!.is_bind_mobile) {
            if ("1" == balanceInfoBean!!.is_bind_password) {
                showInputPwdPop()
            } else {
                startActivity(this, null, SetPwdActivity::class.java)
            }
        } else {
            showBindPhoneTipPop()
        }
    }

    /**
     * 刷新token
     */
    fun refreshTokenError(simpleResponse: V2SimpleResponse?) {
        // Only hides the loading dialog; no message is shown to the user.
        disDialogLoding()
    }

}
