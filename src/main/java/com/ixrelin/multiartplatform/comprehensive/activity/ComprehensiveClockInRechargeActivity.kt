/*
 * A top-up screen for a clock-in balance. It loads the card figures through the presenter using
 * the "id" from the bundle, then lets the user pick WeChat Pay or Alipay and enter an amount that
 * must be at least the shown minimum. The presenter answers with submitClockInRechargeSuccess,
 * which sends the order either to the WeChat SDK or to an Alipay PayTask. WeChat results come back
 * as WxPayEvent on RxBus, and Alipay results come back through mHandler. Both success paths close
 * the page. initData must run before any submit, because it sets strId and the IWXAPI instance.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveClockInRechargeBean
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveClockInRechargePresenter
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.entity.PayResult
import com.ixrelin.multiartplatform.entity.WxPayEvent
import com.ixrelin.multiartplatform.entity.WxPayRespInfoBean
import com.ixrelin.multiartplatform.utils.IsInstallWeChatOrAliPay
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable

class ComprehensiveClockInRechargeActivity : BaseMvpActivity<ComprehensiveClockInRechargePresenter>() {
    var bundle: Bundle? = null;
    /**
     * The two checkboxes in onClick set this, and submit and the success callback read it; the
     * default "1" matches the state initView checks at start.
     */
    var strPayType: String? = "1";//1：微信，2：支付宝
    private var strId = ""
    /**
     * Only getShowCardInfoSuccess sets this; submitOrder reads its waitRechargeMoney as the lowest
     * amount it accepts.
     */
    private var mRechargeBean: ComprehensiveClockInRechargeBean? = null

    private var api: IWXAPI? = null
    private var wxPayDisposable: Disposable? = null
    /**
     * Tags the Message that aliPay's worker thread posts, so handleMessage can tell it apart.
     */
    private val SDK_PAY_FLAG = 1
    override fun getPresenter(): ComprehensiveClockInRechargePresenter {
        return ComprehensiveClockInRechargePresenter()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so toasts and finish run on the UI thread even though the Alipay result comes from a
     * worker thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                disDialogLoding()
                // msg.obj is the map that payV2 returned inside aliPay's Runnable.
                val payResult = PayResult(msg.obj as Map<String, String?>)
                val resultInfo = payResult.result
                val resultStatus = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(this@ComprehensiveClockInRechargeActivity, "支付成功", Toast.LENGTH_SHORT).show()
                    returnPayResult()
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this@ComprehensiveClockInRechargeActivity, "支付处理中", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@ComprehensiveClockInRechargeActivity, "支付失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 支付成功后关闭当前页面
     */
    private fun returnPayResult() {
        finish()
    }


    override fun initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api?.registerApp("YOUR_WECHAT_APP_ID");
        // A missing "id" extra becomes the text "null", because toString is called on a nullable
        // String.
        strId = mBundle!!.getString("id").toString();
        //微信支付的回调
        wxPayDisposable = RxBus.getDefault().toObservable(WxPayEvent::class.java).subscribe({ baseEvent->
            if (baseEvent.getPayMsgType() == "9010") {
                val strInfo = baseEvent.getPayMsgContent()
                val mRespInfoBean = GsonUtils.fromJson(strInfo, WxPayRespInfoBean::class.java)
                // 0 is success and closes the page, -1 is failure and -2 is cancel; any other code
                // does nothing.
                when (mRespInfoBean.getErrCode()) {
                    0 -> {
                        toast("支付成功")
                        returnPayResult()
                        finish()
                    }
                    -1 -> {
                        disDialogLoding()
                        toast("支付失败")
                    }
                    -2 -> {
                        disDialogLoding()
                        toast("支付取消")
                    }
                }
            }
        })
        // Runs after strId is set, because the request sends it as "id".
        getShowCardInfo()
    }

    private fun getShowCardInfo() {
        val map = HashMap<String,String>()
        map["id"] = strId
        mPresenter.getShowCardInfo(map)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Disposed before super so no WeChat result reaches an activity that is being destroyed.
        wxPayDisposable?.dispose()
        super.onDestroy()
    }
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "打卡充值"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<CheckBox>(R.id.cb_wei_xin).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_zhi_fubao).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytSubmit).setOnClickListener(this)

        // The start state agrees with strPayType's default "1".
        findViewById<CheckBox>(R.id.cb_wei_xin).isChecked = true
        findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked = false

    }

    /**
     * Presenter callback. Each amount is formatted by MoneyDisposeUtils with a "¥" prefix, and
     * waitRechargeMoney feeds the minimum-amount hint.
     */
    fun getShowCardInfoSuccess(rechargeBean: ComprehensiveClockInRechargeBean){
        mRechargeBean = rechargeBean
        findViewById<TextView>(R.id.tvZjcYe).text = "¥"+MoneyDisposeUtils.disposeMoney(rechargeBean.remain_money)
        findViewById<TextView>(R.id.tvMrxh).text = "¥"+MoneyDisposeUtils.disposeMoney(rechargeBean.todayMoney)
        findViewById<TextView>(R.id.tvThreeDayYe).text = "¥"+MoneyDisposeUtils.disposeMoney(rechargeBean.todayThreeMoney)
        disposeTvOutlineDrawMoney(MoneyDisposeUtils.disposeMoney(rechargeBean.waitRechargeMoney))
    }
    /**
     * 充值金额请使用余额大于***元（三天减去余额）
     */
    private fun disposeTvOutlineDrawMoney(outlineMoney: String) {
        // For an outlineMoney of "12.00", strMoney is "¥12.00", and only those 6 characters get
        // the red span.
        val strMoney = "¥$outlineMoney"
        val builder = SpannableStringBuilder()
        builder.append("充值金额请使用余额大于")
        val spannableStringYuan = SpannableString(strMoney)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended after the
        // amount.
        spannableStringYuan.setSpan(ForegroundColorSpan(resources.getColor(R.color.textFF2D1A)), 0, strMoney.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(spannableStringYuan)
        builder.append("元（三天减去余额）")
        findViewById<TextView>(R.id.tvOutlineDrawMoney).text = builder
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytSubmit -> {//提交充值
                // Checks that the chosen app is installed before any order is created on the
                // server.
                if ("1" == strPayType && !IsInstallWeChatOrAliPay.isWeixinAvailable(this)) {
                    toast("您的手机未安装微信，请安装后重新再试")
                    return
                }
                if ("2" == strPayType && !IsInstallWeChatOrAliPay.checkAliPayInstalled(this)) {
                    toast("您的手机未安装支付宝，请安装后重新再试")
                    return
                }
                submitOrder()
            }
            // The two boxes act as a radio pair. Setting isChecked explicitly keeps a box ticked
            // even when the user taps the one that is already ticked.
            R.id.cb_wei_xin -> {
                strPayType = "1"
                findViewById<CheckBox>(R.id.cb_wei_xin).isChecked = true
                findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked = false
            }

            R.id.cb_zhi_fubao -> {
                strPayType = "2"
                findViewById<CheckBox>(R.id.cb_wei_xin).isChecked = false
                findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked = true
            }
        }
    }
    //支付
    private fun submitOrder() {
        val inputMoney = findViewById<EditText>(R.id.edtMoney).text.toString().trim()
        if (inputMoney.isNotEmpty()) {
            val map = HashMap<String,String>()
            // The minimum comes from the loaded card info. For example, with waitRechargeMoney
            // "50", an input of "30" gives 30 < 50, so a toast appears and nothing is sent; "60"
            // goes on. The input must parse as a number.
            val waitRechargeMoney = if(mRechargeBean != null && mRechargeBean?.waitRechargeMoney != null){
                mRechargeBean?.waitRechargeMoney?.toDouble()
            }else{
                null
            }
            if (inputMoney.toDouble() < waitRechargeMoney!!) {
                toast("充值金额不能低于¥" + MoneyDisposeUtils.disposeMoney(mRechargeBean?.waitRechargeMoney))
                return
            }
            map["money"] = inputMoney
            map["payType"] = strPayType + ""
            map["id"] = strId
            // The loading dialog shown here is closed by wxPay, by the Alipay handler or by
            // submitClockInRechargeError.
            showDialogLoding()
            mPresenter.submitClockInRecharge(map,strPayType!!)
        }else if(inputMoney.isEmpty()){
            toast("请输入提现金额")
        }
    }

    //充值
    fun submitClockInRechargeSuccess(v2GeneralResult: V2GeneralResult<*>?){
        // The result's data type depends on the pay type: a PayBackInfoBean for WeChat and an
        // order string for Alipay.
        try {
            // An empty pay type is handled as WeChat.
            if(TextUtils.isEmpty(strPayType)){
                wxPay(v2GeneralResult?.result!! as OutLayerInfoBean<PayBackInfoBean>)
            }else if (strPayType == "1") {
                wxPay(v2GeneralResult?.result!! as OutLayerInfoBean<PayBackInfoBean>)
            } else if (strPayType == "2") {
                aliPay(v2GeneralResult?.result!! as OutLayerInfoBean<String>)
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Only closes the loading dialog opened in submitOrder.
     */
    fun submitClockInRechargeError(simpleResponse: V2SimpleResponse?){
        disDialogLoding()
    }
    //微信支付
    private fun wxPay(detailInfoBean: OutLayerInfoBean<PayBackInfoBean>) {
        try {
            // The dialog closes before WeChat opens; the outcome arrives later through the RxBus
            // subscriber in initData.
            disDialogLoding()
            val detailInfoBean_ = detailInfoBean.getData()
            val request = PayReq() //调起微信APP的对象
            request.appId = detailInfoBean_.getAppid()
            request.partnerId = detailInfoBean_.getPartnerid() //商户号
            request.prepayId = detailInfoBean_.getPrepayid() //预支付订单号
            request.packageValue = "Sign=WXPay" //固定值
            request.nonceStr = detailInfoBean_.getNoncestr() //随机字符串
            request.signType = "MD5" //签名算法
            request.timeStamp = detailInfoBean_.getTimestamp().toString() + ""
            //签名
            request.sign = detailInfoBean_.getSign()
            // The subscriber in initData filters WxPayEvent on this same "9010" value.
            request.extData = "9010" //这里extData是自定义的字段
            //使用微信SDK提供的方法将参数传到微信客户端，让微信客户端来调起支付页面
            api?.sendReq(request)
        } catch (e: Exception) {
            disDialogLoding()
            e.printStackTrace()
        }
    }

    //支付宝支付
    private fun aliPay(detailInfoBean: OutLayerInfoBean<String>) {
        val orderInfo: String = detailInfoBean.getData()
        if (!TextUtils.isEmpty(orderInfo)) {
            // payV2 blocks until the user finishes in Alipay, so it runs on a new thread and posts
            // its result map to mHandler with SDK_PAY_FLAG.
            val payRunnable = Runnable {
                // 构造PayTask 对象
                val alipay = PayTask(this@ComprehensiveClockInRechargeActivity)
                // 调用支付接口，获取支付结果
                val result: Map<String, String?> = alipay.payV2(orderInfo, true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            // 在子线程中调用
            Thread(payRunnable).start()
        } else {
            toast("支付参数错误，请重试")
        }
    }
    override fun getResId(): Int {
        return R.layout.activity_comprehensive_clock_in_recharge
    }

    /**
     * Does nothing, so the page keeps its layout defaults when loading the card info fails.
     */
    fun getShowCardInfoError(simpleResponse: V2SimpleResponse?){
    }
}
