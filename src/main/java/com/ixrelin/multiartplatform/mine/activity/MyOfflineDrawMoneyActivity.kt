/*
 * Runs the offline withdrawal screen, where the user asks to move their available balance to a
 * bound corporate account. initData installs the amount filter and requests user info, and
 * loadUserInfoSuccess then either shows the unbound panel or fetches the balance and bank list.
 * The balance and bank-list callbacks fill balanceInfoBean and bankInfoBean, and the submit checks
 * read both. A valid submit opens a six-digit password dialog, which calls submitDrawmoney to send
 * the request. A 4004 reply triggers a token refresh, after which refreshTokenSuccess repeats the
 * checks and reopens the dialog.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.entity.BalanceInfoBean
import com.ixrelin.multiartplatform.mine.entity.BankInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyOfflineDrawMoneyPresenter
import com.ixrelin.multiartplatform.utils.CashierInputFilter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreciseCompute
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.ScreenUtils
import com.ixrelin.multiartplatform.widget.PasswordInputView
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import razerdp.util.KeyboardUtils

/* 线下提现 */
class MyOfflineDrawMoneyActivity : BaseMvpActivity<MyOfflineDrawMoneyPresenter>() {

    /**
     * Created anew before each navigation that passes extras, so values from an earlier navigation
     * are never carried over.
     */
    var bundle: Bundle? = null
    /**
     * Account the money goes to, taken from the first bank-list entry or from the account list
     * screen's result (1001); submit asks the user to choose an account while it is null, and its
     * id is sent as bank_id.
     */
    var bankInfoBean: BankInfoBean? = null
    /**
     * "1" when user info reports a bound account; only loadUserInfoSuccess reads it.
     */
    var isBindBank: String? = null
    /**
     * Set only by goWithDrawBeforeWithDrawSuccess and null until then; its outline_money caps the
     * amount, and its is_bind_mobile and is_bind_password flags decide whether submit proceeds,
     * asks for a password or shows the bind-phone prompt.
     */
    var balanceInfoBean: BalanceInfoBean? = null

    override fun getResId(): Int {
        return R.layout.activity_my_offline_draw_money
    }

    override fun getPresenter(): MyOfflineDrawMoneyPresenter {
        return MyOfflineDrawMoneyPresenter()
    }

    /**
     * The loading dialog opened here stays up through the chain of user info, balance and bank
     * list calls, and is closed by whichever callback ends that chain.
     */
    override fun initData() {
        // 金额输入框过滤输入的内容
        val cashierInputFilter = CashierInputFilter()
        val filters = arrayOf<InputFilter>(cashierInputFilter)
        findViewById<EditText>(R.id.edtMoney).filters = filters
        showDialogLoding()
        mPresenter?.getUserInfo(HashMap<String, String>())
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strApplyDrawMoney)
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).setText(R.string.strDrawMoneyRecord)
        findViewById<RelativeLayout>(R.id.rlytSubmit).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.llytNoBind).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llytBind).setOnClickListener(this)
    }

    /**
     * Sends empty params; the reply lands in getBankListSuccess or getBankListError.
     */
    private fun getBankInfo() {
        val params = HashMap<String, String>()
        mPresenter?.getBankList(params)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> { //返回
                onBackPressed()
            }
            R.id.rlytRight -> { //提现记录
                bundle = Bundle()
                // The record screen is opened with index 1.
                bundle?.putInt("index", 1)
                startActivity(this, bundle, MyDrawMoneyRecordListActivity::class.java)
            }
            // Both panels pass type "1"; the unbound panel opens the bind screen under request
            // 1002 and the bound panel opens the account list under 1001, and onActivityResult
            // tells the two apart by these codes.
            R.id.llytNoBind, R.id.llytBind -> { //跳转绑定或选择账户
                bundle = Bundle()
                bundle?.putString("type", "1")
                if (R.id.llytNoBind == v?.id) {
                    startActivityForResult(this, 1002, bundle, BindBroughtAccountActivity::class.java)
                } else {
                    startActivityForResult(this, 1001, bundle, BroughtAccountListActivity::class.java)
                }
            }
            // Checks run in this order: mobile bound, password set, amount entered, amount not
            // above outline_money, amount at least 5, account chosen; only then is the password
            // dialog shown. Example with outline_money "100": 120 gives the balance toast, 3 gives
            // the minimum toast, 50 with an account opens the dialog.
            R.id.rlytSubmit -> { //提交
                if (null != balanceInfoBean && "1" == balanceInfoBean?.is_bind_mobile) { // 绑定过手机号
                    if ("1" == balanceInfoBean?.is_bind_password) { // 设置过密码
                        // 获取输入的金额并判断是否超出账户余额
                        val inputMoney = findViewById<EditText>(R.id.edtMoney).text.toString()
                        if (inputMoney.isNotEmpty()) {
                            val parseDouble = inputMoney.toDouble()
                            val drawMoney = balanceInfoBean?.outline_money?.toDouble()
                            // Compared as doubles, so an amount equal to the balance is allowed.
                            if (parseDouble > drawMoney!!) {
                                toast("提现金额不能超出可提现余额")
                                return
                            }
                            try {
                                if (inputMoney.toDouble() < 5.0) {
                                    toast("提现金额不能低于5元钱")
                                    return
                                }
                                // 判断是否已选择账户
                                if (null != bankInfoBean) {
                                   showInputPwdPop()
                                } else {
                                    toast("请选择对公账户")
                                }
                            } catch (e: Exception) {
                            }

                        } else if (inputMoney.isEmpty()) {
                            toast("请输入提现金额")
                            return
                        }
                    } else { // 没有设置过密码
                       startActivity(this, null, SetPwdActivity::class.java)
                    }
                } else {
                    // Reached when the balance has not loaded or the mobile is not bound.
                    showBindPhoneTipPop()
                }
            }
        }
    }

    /**
     * Called from the password dialog once six digits are entered. It checks the amount against
     * the balance again, but not the 5 minimum, then sends the typed text unchanged as money with
     * the password and bank_id; the reply goes to goWithDrawApplyWithDrawSuccess or
     * goWithDrawApplyWithDrawError.
     */
    internal fun submitDrawmoney(originText: String) {
        val inputMoney = findViewById<EditText>(R.id.edtMoney).text.toString()
        if (inputMoney.isNotEmpty()) {
            val params = HashMap<String, String>()
            val parseDouble = inputMoney.toDouble()
            val drawMoney = balanceInfoBean?.outline_money?.toDouble()
            if (parseDouble > drawMoney!!) {
                toast("提现金额不能超出可提现余额")
                return
            }
            params["money"] = inputMoney
            params["password"] = originText
            params["bank_id"] = bankInfoBean?.id.toString()
            // Closed by the success or error callback, or, on 4004, by the refresh-token
            // callbacks.
            showDialogLoding()
            mPresenter?.goWithDrawApplyWithDraw(params)
        } else if (inputMoney.isEmpty()) {
            toast("请输入提现金额")
            return
        }
    }

    /**
     * Shows the server message and opens the result screen with resultType "1" and tixianType "2".
     */
    fun goWithDrawApplyWithDrawSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast(v2GeneralResult?.msg)
        bundle = Bundle()
        bundle?.putString("resultType", "1")
        bundle?.putString("tixianType", "2")
        startActivity(this, bundle, TiXianResultActivity::class.java)
    }

    fun goWithDrawApplyWithDrawError(simpleResponse: V2SimpleResponse?) {
        // On 4004 the loading dialog is left open on purpose, because the refresh-token callbacks
        // close it; any other failure closes it here and shows the server message or a fixed
        // fallback.
        if (null != simpleResponse && 4004 == simpleResponse.msgCode) {
            mPresenter?.refreshToken(HashMap<String, String>())
        } else {
            disDialogLoding()
            if (null != simpleResponse) {
                toast(simpleResponse.msg)
            } else {
                toast("提现失败")
            }
        }
    }

    /**
     * The old input is cleared, so an amount typed before this reply cannot be submitted without
     * being typed again, and the new available amount is shown in both the hint and the label.
     */
    fun goWithDrawBeforeWithDrawSuccess(balanceInfoBean: BalanceInfoBean) {
        disDialogLoding()
        this.balanceInfoBean = balanceInfoBean
        findViewById<EditText>(R.id.edtMoney).text.clear()
        findViewById<EditText>(R.id.edtMoney).hint = "可提现金额" + balanceInfoBean.outline_money
        disposeTvOutlineDrawMoney(balanceInfoBean.outline_money)
    }

    /**
     * Builds "可提现余额¥<amount>元" with only the ¥ and amount red, because the span covers just the
     * SpannableString from 0 to price.length. For "12.50" the red part is "¥12.50", six
     * characters.
     */
    private fun disposeTvOutlineDrawMoney(outline_money: String?) {
        //设置重点文字颜色
        val price = "¥$outline_money"
        val builder = SpannableStringBuilder()
        builder.append("可提现余额")
        val text = SpannableString(price)
        text.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            price.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(text)
        builder.append("元")
        findViewById<TextView>(R.id.tvOutlineDrawMoney).text = builder
    }

    /**
     * Only closes loading; balanceInfoBean keeps its old value, so on first load submit will show
     * the bind-phone prompt.
     */
    fun goWithDrawBeforeWithDrawError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * Also rerun after the bind screen returns (1002). When is_bind_bank is "1", the bound panel
     * shows, submit is enabled, and the balance and bank-list requests go out together, each
     * closing loading on return; otherwise loading closes, the unbound panel shows and submit is
     * disabled and greyed.
     */
    fun loadUserInfoSuccess(userInfoBean: UserInfoBean) {
        isBindBank = userInfoBean.is_bind_bank()
        if ("1" == isBindBank) {// 绑定过
            findViewById<LinearLayout>(R.id.llytBind).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.llytNoBind).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRight).setText(R.string.strDrawMoneyRecord)
            findViewById<RelativeLayout>(R.id.rlytSubmit).isEnabled = true
            findViewById<RelativeLayout>(R.id.rlytSubmit).setBackgroundResource(R.drawable.shape_red_50radius_button_bg)
            mPresenter?.goWithDrawBeforeWithDraw(HashMap<String, String>())
            getBankInfo()
        } else {
            disDialogLoding()
            findViewById<LinearLayout>(R.id.llytBind).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.llytNoBind).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlytSubmit).isEnabled = false
            findViewById<RelativeLayout>(R.id.rlytSubmit).setBackgroundResource(R.drawable.shape_gray_22radius_e8e8e8)
        }
    }

    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * Stores the new token, then runs the submit checks again, without the minimum or account
     * checks, and reopens the password dialog; the failed request is not resent, so the user has
     * to enter the password again.
     */
    fun refreshTokenSuccess(data: String?) {
        PreferenceProvider.setToken(data)
        disDialogLoding()
        if (balanceInfoBean != null) {
            if ("1" == balanceInfoBean?.is_bind_mobile) {
                if ("1" == balanceInfoBean?.is_bind_password) {
                    // 获取输入的金额并判断是否超出账户余额
                    val inputMoney = findViewById<EditText>(R.id.edtMoney).text.toString()
                    if (inputMoney.isNotEmpty()) {
                        val parseDouble = inputMoney.toDouble()
                        // Falls back to 0.0 if the balance object is missing.
                        val drawMoney = if (balanceInfoBean != null) (balanceInfoBean?.outline_money?.toDouble()!!) else 0.0
                        if (parseDouble > drawMoney) {
                            toast("提现金额不能超出可提现余额")
                            return
                        }
                        showInputPwdPop()
                    } else if (inputMoney.isEmpty()) {
                        toast("请输入提现金额")
                        return
                    }
                } else {
                  startActivity(this, null, SetPwdActivity::class.java)
                }
            } else {
                showBindPhoneTipPop()
            }
        } else {
            // Null balance is treated like an unbound mobile.
            showBindPhoneTipPop()
        }
    }

    /**
     * Only closes loading; the withdrawal is not retried.
     */
    fun refreshTokenError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * The dialog is the screen width minus 30dp on each side. It shows the fee and the net amount:
     * above 10000 the fee is 10, otherwise 5, and the net is rounded to two places. Example: 20000
     * shows ¥10.00 and 19990.0; 50 shows ¥5.00 and 45.0.
     */
    @SuppressLint("SetTextI18n")
    private fun showInputPwdPop() {
        val dialogWidth = ScreenUtils.getScreenWidth(this@MyOfflineDrawMoneyActivity) - DensityUtil.dip2px(
            this@MyOfflineDrawMoneyActivity, 30f) * 2
        val inputMoney = findViewById<EditText>(R.id.edtMoney).text.toString()
        CustomDialog.build(
            this,
            R.layout.layout_show_input_pwd_dialog,
            object : CustomDialog.OnBindView {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val rlCancel = v?.findViewById<RelativeLayout>(R.id.rlCancel)
                    val llForgetPwd = v?.findViewById<LinearLayout>(R.id.llForgetPwd)
                    v?.findViewById<LinearLayout>(R.id.llShowMoneyInfo)?.visibility =
                        View.VISIBLE
                    val tvRealMoney = v?.findViewById<TextView>(R.id.tvRealMoney)
                    val tvFlv = v?.findViewById<TextView>(R.id.tvFlv)
                    val input = v?.findViewById<PasswordInputView>(R.id.piv_dialog_inputPayPwd_input)
                    // If parsing fails, the fee and net fields keep their layout text.
                    try {
                        val inputMoneyDouble = inputMoney.toDouble()
                        var realMoney = 0.0
                        if (inputMoneyDouble > 10000) {
                            tvFlv?.text = "¥10.00"
                            realMoney = PreciseCompute.sub(inputMoneyDouble, 10.0)
                            realMoney = PreciseCompute.round(realMoney, 2)
                        } else {
                            tvFlv?.text = "¥5.00"
                            realMoney = PreciseCompute.sub(inputMoneyDouble, 5.0)
                            realMoney = PreciseCompute.round(realMoney, 2)
                        }
                        tvRealMoney?.text = realMoney.toString()
                    } catch (e: Exception) {
                        // 不处理
                    }

                    // Forgetting the password closes the dialog first, so it does not remain
                    // behind the reset screen.
                    llForgetPwd?.setOnClickListener {
                        dialog?.doDismiss()
                        startActivity(this@MyOfflineDrawMoneyActivity, null, ForgetPwdActivity::class.java)
                    }
                    rlCancel?.setOnClickListener {
                        dialog?.doDismiss()
                    }
                    // Opens the soft keyboard on the password view so typing can start at once.
                    KeyboardUtils.open(input, 500)
                    // Only input of exactly six characters closes the dialog and submits; shorter
                    // input leaves it open. The dialog is not cancelable, so only cancel, forget
                    // password or a full password closes it.
                    input?.setOnFinishListener {
                        if (!TextUtils.isEmpty(input?.originText)) {
                            if (input?.originText?.length == 6) {
                                dialog?.doDismiss()
                                submitDrawmoney(input!!.originText)
                            }
                        }
                    }
                }
            }).setCustomLayoutParams(RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(false)
            .setFullScreen(false).show()
    }

    /*显示绑定手机号提示弹框*/
    private fun showBindPhoneTipPop() {
        // Cancelable prompt whose button closes it and opens the phone binding screen.
        CustomDialog.build(
            this,
            R.layout.layout_show_bind_phone_tip_dialog,
            object : CustomDialog.OnBindView {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    v?.findViewById<RelativeLayout>(R.id.rlGoBind)?.setOnClickListener {
                        dialog?.doDismiss()
                        startActivity(this@MyOfflineDrawMoneyActivity, null, DrawMoneyBindPhoneActivity::class.java)
                    }
                }
            }).setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(true)
            .setFullScreen(false).show()
    }

    /**
     * Acts only on RESULT_OK. For 1001 the chosen account replaces bankInfoBean, which becomes
     * null when the extra is absent; in that case the labels keep their old text. For 1002 user
     * info is reloaded so the panels switch to the bound state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    this.bankInfoBean = data?.getParcelableExtra<BankInfoBean>("bankInfoBean")
                    if (null != bankInfoBean) {
                        findViewById<TextView>(R.id.tvName).text = bankInfoBean?.real_name
                        findViewById<TextView>(R.id.tvBankName).text = bankInfoBean?.bank_name
                        findViewById<TextView>(R.id.tvBankCard).text = bankInfoBean?.bank_account
                    }
                }
                1002 -> {
                    showDialogLoding()
                    mPresenter?.getUserInfo(HashMap<String, String>())
                }
            }
        }
    }

    /**
     * Preselects the first account. An empty list leaves bankInfoBean unchanged, so submit still
     * asks for an account. Loading may close here before the balance reply arrives.
     */
    fun getBankListSuccess(detailBean: OutLayerInfoBean<MutableList<BankInfoBean>>) {
        disDialogLoding()
        if (null != detailBean.data) {
            if (!detailBean.data.isNullOrEmpty()) {
                this.bankInfoBean = detailBean.data!![0]
                findViewById<TextView>(R.id.tvName).text = bankInfoBean?.real_name
                findViewById<TextView>(R.id.tvBankName).text = bankInfoBean?.bank_name
                findViewById<TextView>(R.id.tvBankCard).text = bankInfoBean?.bank_account
            }
        }
    }

    /**
     * Only closes loading; bankInfoBean keeps its previous value.
     */
    fun getBankListError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }
}
