/*
 * Runs the merchant withdraw-to-WeChat screen, which checks and submits a cash withdrawal. Each
 * resume asks the presenter for pre-withdraw balance info and for user info. The balance info's
 * phone and password flags then decide what the submit button does. Submitting goes through an
 * amount check and a six-character password dialog to the presenter's goWithDraw. A 4004 error
 * triggers a token refresh, and refreshTokenSuccess repeats the bind checks so the user can enter
 * the password again.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.text.TextUtils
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
import com.ixrelin.multiartplatform.mine.presenter.MyMerchantsOnlineDrawMoneyPresenter
import com.ixrelin.multiartplatform.utils.CashierInputFilter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.ScreenUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.PasswordInputView
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_merchants_online_draw_money.*

import razerdp.util.KeyboardUtils

/**
 * 在线提现到微信
 */
class MyMerchantsOnlineDrawMoneyActivity : BaseMvpActivity<MyMerchantsOnlineDrawMoneyPresenter>(){

    /**
     * Reused as a fresh Bundle each time this screen launches the record list or the result
     * screen.
     */
    var bundle:Bundle?=null

    //剩余提现金额
    var remainMoney:String?=null

    /**
     * Null until goWithDrawBeforeWithDrawSuccess runs, so a submit before then falls through to
     * the bind-phone prompt; the flags count as set only when equal to the string "1".
     */
    var balanceInfoBean:BalanceInfoBean?=null

    //用户信息
    var userInfoBean:UserInfoBean?=null

    override fun getPresenter(): MyMerchantsOnlineDrawMoneyPresenter? {
        return MyMerchantsOnlineDrawMoneyPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_online_draw_money
    }

    override fun initData() {
        // MyMerchantsWalletDetailsActivity fills this key with its MoneyDisposeUtils-formatted
        // remaining balance.
        remainMoney=mBundle.getString("remainMoney")

    }

    override fun initView() {
        edtMoney.filters= arrayOf(CashierInputFilter())
        tvTitle.setText(R.string.strDrawMoneyToWeChat)
        rlytRight.visibility=View.VISIBLE
        tvRight.setText(R.string.strDrawMoneyRecord)

        rlytRight.setOnClickListener(this)
        rlytSubmit.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Only the pre-withdraw callbacks dismiss this loading dialog, whether they succeed or
        // fail; the user-info callbacks leave it alone.
        showDialogLoding()
        //提现之前
        mPresenter.goWithDrawBeforeWithDraw(HashMap<String,String>())
        //加载用户信息
        mPresenter.getUserInfo(HashMap<String,String>())
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.toolbar_back->onBackPressed()
            R.id.rlytRight->{
                bundle= Bundle()
                bundle?.putInt("index",0)
                // The record list is opened with index 0.
                startActivity(this@MyMerchantsOnlineDrawMoneyActivity,bundle,MyDrawMoneyRecordListActivity::class.java)
            }
            R.id.rlytSubmit->{
                // An empty or null remaining amount blocks every other check.
                if (StringUtils.isEmpty(remainMoney)){
                    toast("当前没有可提现金额")
                    return
                }
                // The checks run in this order: bound phone, then set password, then amount. A
                // missing phone shows the bind prompt, and a missing password opens
                // SetPwdActivity.
                if (balanceInfoBean!=null&&"1"==balanceInfoBean?.is_bind_mobile){
                    if ("1"==balanceInfoBean?.is_bind_password){
                        var money=edtMoney.text.toString()
                        if (money.isNotEmpty()&&remainMoney?.isNotEmpty()!!){
                            // Example: with remainMoney "50.00", input "0.5" fails here and "60"
                            // fails the next check, while "20" opens the password dialog.
                            if (money.toDouble()<1.0){
                                toast("提现金额不能低于1元钱")
                                return
                            }
                            if (money.toDouble()>remainMoney!!.toDouble()){
                                toast("提现金额不能超出可提现余额")
                                return
                            }
                            showInputPwdPop()
                        }else if (money.isEmpty()){
                            toast("请输入提现金额")
                        }

                    }else{
                        startActivity(this@MyMerchantsOnlineDrawMoneyActivity,null,SetPwdActivity::class.java)
                    }
                }else{
                    showBindPhoneTipPop()
                }
            }
        }
    }

    /**
     * 输入密码弹窗
     */
    private fun showInputPwdPop(){
        // The dialog width is the screen width minus 30dp on each side; if 30dp converts to 90px
        // on a 1080px-wide screen, the dialog is 900px wide.
        var mWidth = ScreenUtils.getScreenWidth(this) - 2 * DensityUtil.dip2px(this,30f)
        var dialogInputPwd=CustomDialog.build(this,R.layout.layout_show_input_pwd_dialog,object :CustomDialog.OnBindView{
            override fun onBind(dialog: CustomDialog?, v: View?) {
                var rlytBack=v?.findViewById(R.id.rlytBack) as RelativeLayout
                var llForgetPwd=v?.findViewById(R.id.llForgetPwd) as LinearLayout
                var pwdView=v?.findViewById(R.id.piv_dialog_inputPayPwd_input) as PasswordInputView

                llForgetPwd.setOnClickListener {
                    dialog?.doDismiss()
                    //跳转到忘记密码
                    startActivity(this@MyMerchantsOnlineDrawMoneyActivity,null,ForgetPwdActivity::class.java)
                }
                rlytBack.setOnClickListener {
                    dialog?.doDismiss()
                }
                // Opens the soft keyboard onto the password field, passing a delay of 500.
                KeyboardUtils.open(pwdView, 500)
                pwdView.setOnFinishListener(object :PasswordInputView.OnFinishListener{
                    override fun setOnPasswordFinished() {
                        // The withdrawal is submitted only once exactly six characters are
                        // entered; any other length keeps the dialog open.
                        if (!TextUtils.isEmpty(pwdView.originText) && pwdView.originText.length == 6) {
                            dialog?.doDismiss()
                            submitDrawmoney(pwdView.originText)
                        }
                    }

                })
            }

        })
        // Not cancelable, so only the back row, a completed password, or the forgot-password link
        // closes it.
        dialogInputPwd.setCustomLayoutParams(RelativeLayout.LayoutParams(mWidth,RelativeLayout.LayoutParams.WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false)
            .setFullScreen(false)
            .show()
    }

    /**
     * 显示绑定手机号提示
     */
    private fun showBindPhoneTipPop(){
        CustomDialog.build(this,R.layout.layout_show_bind_phone_tip_dialog,object :CustomDialog.OnBindView{
            override fun onBind(dialog: CustomDialog?, v: View?) {
                var rlytGoBind=v?.findViewById(R.id.rlGoBind) as RelativeLayout
                rlytGoBind.setOnClickListener {
                    dialog?.doDismiss()
                    startActivity(this@MyMerchantsOnlineDrawMoneyActivity,null,DrawMoneyBindPhoneActivity::class.java)
                }
            }

        })
            .setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    /**
     * 提交提现
     */
    fun submitDrawmoney(originText:String){
        var money=edtMoney.text.toString()
        if (money.isNotEmpty()){
            var params= HashMap<String,String>()
            // Re-checks the amount, because the field can still be edited while the password
            // dialog is open and can be reused after a token refresh.
            if (money.toDouble()>remainMoney!!.toDouble()){
                toast("提现金额不能超出可提现零钱")
                return
            }
            params.put("money",money)
            params.put("password",originText)
            showDialogLoding()
            mPresenter.goWithDraw(params)
        }else if (money.isEmpty()){
            toast("请输入提现金额")
        }
    }

    fun loadUserInfoSuccess(infoBean: UserInfoBean){
        this.userInfoBean=infoBean
    }

    fun loadUserInfoError(error:V2SimpleResponse?){}

    fun goWithDrawSuccess(result:V2GeneralResult<*>?){
        disDialogLoding()
        if (result!=null){
            toast(result.msg)
            // The result is assumed to wrap a String status. A "1" maps to resultType "1", a "0"
            // maps to "2", and anything else maps to "0"; tixianType is always "1".
            var resultType=((result.result) as OutLayerInfoBean<String>).getData()
            bundle= Bundle()
            if ("1"==resultType){
                bundle?.putString("resultType","1")
                bundle?.putString("tixianType","1")
            }else if ("0"==resultType) {
                bundle?.putString("resultType","2")
                bundle?.putString("tixianType","1")
            }else{
                bundle?.putString("resultType","0")
                bundle?.putString("tixianType","1")
            }
            startActivity(this@MyMerchantsOnlineDrawMoneyActivity,bundle,TiXianResultActivity::class.java)
            // Finishes this screen so going back from the result screen does not return to the
            // form.
            this@MyMerchantsOnlineDrawMoneyActivity.finish()
        }else{
            toast("提现异常")
        }
    }

    fun goWithDrawError(error:V2SimpleResponse?){
        // Error code 4004 goes to refreshToken, and the loading dialog stays up until
        // refreshTokenSuccess or refreshTokenError dismisses it.
        if (error!=null&&4004==error.msgCode){
            //刷新token
            mPresenter.refreshToken(HashMap<String,String>())
        }else{
            disDialogLoding()
            if (error!=null){
                toast(error.msg)
            }else{
                toast("提现失败")
            }
        }
    }

    fun goWithDrawBeforeWithDrawSuccess(infoBean: BalanceInfoBean?){
        disDialogLoding()
        tvAccountInfo.setText(infoBean?.nick_name)
        this.balanceInfoBean=infoBean

        // Clears any earlier input and shows the remaining amount as a hint, e.g. "可提现金额50.00".
        edtMoney.text.clear()
        edtMoney.hint="可提现金额$remainMoney"

    }

    fun goWithDrawBeforeWithDrawError(error:V2SimpleResponse?){
        disDialogLoding()
    }

    fun refreshTokenSuccess(token:String?){
        // Saves the new token before the flow resumes, so the next goWithDraw call uses it.
        PreferenceProvider.setToken(token)
        disDialogLoding()
        //接着进行下一步操作
        if (balanceInfoBean!=null&&"1"==balanceInfoBean?.is_bind_mobile){
            if ("1"==balanceInfoBean?.is_bind_password){
                showInputPwdPop()
            }else{
                startActivity(this@MyMerchantsOnlineDrawMoneyActivity,null,SetPwdActivity::class.java)
            }
        }else{
            showBindPhoneTipPop()
        }
    }

    fun refreshTokenError(error:V2SimpleResponse?){
        disDialogLoding()
    }
}
