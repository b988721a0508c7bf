/*
 * Collects a real name, phone number and SMS code for opening one of three paid roles, selected by
 * the "type" value. It requests the order through PartnerPayPresenter, then launches WeChat or
 * Alipay with the payment data that comes back. The type value ("0", "1" or "2") drives the title,
 * the price, the visible section, which presenter calls are made and how the order result is
 * unwrapped. strPayType, switched by the two payment rows, picks the channel. Alipay results
 * return through mHandler and WeChat results through an RxBus WxPayEvent subscription; both
 * success paths open the result screen with type and price, then finish.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.entity.PayResult
import com.ixrelin.multiartplatform.entity.WxPayEvent
import com.ixrelin.multiartplatform.entity.WxPayRespInfoBean
import com.ixrelin.multiartplatform.home.activity.MarketingPartnerSureOrderResultActivity
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.mine.presenter.PartnerPayPresenter
import com.ixrelin.multiartplatform.utils.CountDownUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable

class PartnerPayActivity : BaseMvpActivity<PartnerPayPresenter>() {

    /**
     * Read from mBundle in initData; every branch below compares it only against "0", "1" and "2".
     */
    var type: String? = null
    /**
     * Created and registered in initData; wxPay sends through it with a safe call.
     */
    private var api: IWXAPI? = null
    var bundle: Bundle? = null
    /**
     * Lazy, so it is only created on the first successful code request.
     */
    private val countDownUtils: CountDownUtils by lazy { CountDownUtils() }
    /**
     * Kept so onDestroy can end the WeChat result subscription.
     */
    private var wxPayDisposable: Disposable? = null

    private var strPayType = "1"//1:微信支付  2:支付宝支付

    /**
     * Tags Alipay result messages so mHandler can pick them out in its when.
     */
    private val SDK_PAY_FLAG = 1

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity. Alipay
     * results posted from the worker thread in aliPay are therefore handled on the main thread,
     * where toasts and finish are allowed.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    disDialogLoding()
                    // msg.obj is the map returned by payV2, placed there by aliPay.
                    val payResult = PayResult(msg.obj as Map<String, String?>)
                    val resultInfo: String = payResult.getResult() // 同步返回需要验证的信息
                    val resultStatus: String = payResult.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(this@PartnerPayActivity, "支付成功", Toast.LENGTH_SHORT)
                            .show()
                        // After 50 ms it opens the result screen and closes this one. The 8000 and
                        // failure branches keep the activity open, so the user can submit again.
                        Handler().postDelayed({
                            returnPayResult()
                            finish()
                        }, 50)
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(this@PartnerPayActivity, "支付处理中", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(this@PartnerPayActivity, "支付失败", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        }
    }

    override fun getPresenter(): PartnerPayPresenter {
        return PartnerPayPresenter()
    }

    override fun initData() {
        type = mBundle.getString("type")
        // The same app id is used to create and to register the API instance that wxPay sends
        // through.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api?.registerApp("YOUR_WECHAT_APP_ID")
        (findViewById<CheckBox>(R.id.cb_wei_xin)).setChecked(true)
        (findViewById<CheckBox>(R.id.cb_zhi_fubao)).setChecked(false)
        // Type picks the heading, the price and which partner section shows. "0" and "1" both show
        // ￥4999.00, while "2" shows ￥999.00 and hides both sections. returnPayResult later reads
        // tvOrderMoney, so these texts are what the result screen receives.
        if ("0" == type) {
            (findViewById<TextView>(R.id.tvOrderTitle)).text = "高级合伙人开通需线上支付："
            (findViewById<TextView>(R.id.tvOrderMoney)).text = "￥4999.00"
            (findViewById<LinearLayout>(R.id.llytGjPartner)).setVisibility(View.VISIBLE)
            (findViewById<LinearLayout>(R.id.llytJjPartner)).setVisibility(View.GONE)
            (findViewById<TextView>(R.id.tvSubmit)).text = "确认开通高级合伙人"
        } else if ("1" == type) {
            (findViewById<TextView>(R.id.tvOrderTitle)).text = "经纪合伙人开通需线上支付："
            (findViewById<TextView>(R.id.tvOrderMoney)).text = "￥4999.00"
            (findViewById<LinearLayout>(R.id.llytGjPartner)).setVisibility(View.GONE)
            (findViewById<LinearLayout>(R.id.llytJjPartner)).setVisibility(View.VISIBLE)
            (findViewById<TextView>(R.id.tvSubmit)).text = "确认开通经纪合伙人"
        } else if ("2" == type) {
            (findViewById<TextView>(R.id.tvOrderTitle)).text = "数据采集员开通需线上支付："
            (findViewById<TextView>(R.id.tvOrderMoney)).text = "￥999.00"
            (findViewById<LinearLayout>(R.id.llytGjPartner)).setVisibility(View.GONE)
            (findViewById<LinearLayout>(R.id.llytJjPartner)).setVisibility(View.GONE)
            (findViewById<TextView>(R.id.tvSubmit)).text = "确认开通"
        }
        //微信回调
        wxPayDisposable = RxBus.getDefault().toObservable(WxPayEvent::class.java)
            .subscribe { wxPayEvent ->
                if (wxPayEvent.payMsgType.equals("9005")) {
                    // Only events tagged "9005", the same literal wxPay sets as extData, are
                    // handled. Their payMsgContent JSON is decoded into WxPayRespInfoBean.
                    val info =
                        GsonUtils.fromJson(wxPayEvent.payMsgContent, WxPayRespInfoBean::class.java)
                    // Judging by the toasts, 0 is success, -1 is failure and -2 is cancel. Any
                    // other errCode matches no branch and leaves the loading dialog as it is.
                    when (info.errCode) {
                        0 -> {
                            disDialogLoding()
                            toast("支付成功")
                            // Like the Alipay path, success opens the result screen before
                            // finishing, but here there is no delay.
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
            }
        initBottomContent()
    }

    /**
     * 设置底部文字
     */
    fun initBottomContent() {
        // Builds the refund notice followed by the agreement title, which is styled as a link.
        val sb = SpannableStringBuilder()
        sb.append("注意：订单不支持退款、转让，提交订单则表示您同意")
        val spannableString1 = SpannableString("《用户付费协议》")

        // Range 0..8 spans all eight characters of 《用户付费协议》, so the whole title is clickable.
        // updateDrawState removes the underline, leaving only the colour set next.
        spannableString1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickPayProtocol()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.mainTextColor)),
            0,
            8,
            33
        )
        sb.append(spannableString1)
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the title
        // would just be coloured text.
        findViewById<TextView>(R.id.tvPayProtocol).setText(sb)
        findViewById<TextView>(R.id.tvPayProtocol).movementMethod = LinkMovementMethod.getInstance();
    }


    /**
     * 查看付款协议
     */
    private fun onClickPayProtocol() {
        // Reuses the shared bundle field, which returnPayResult also overwrites.
        bundle = Bundle()
        bundle!!.putString("url", "http://app.example/h5/pay-agreement.html")
        bundle!!.putString("title", "用户付费协议")
        // Opens the agreement page in NormalWebviewActivity through the "url" and "title" keys.
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }


    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "在线支付"
        findViewById<RelativeLayout>(R.id.rlytSubmit).setOnClickListener {
            //提交
            submitPartnerPay()
        }
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        // These three rows route to onClick below, with the activity itself acting as the
        // listener.
        findViewById<RelativeLayout>(R.id.rlytGetVerificationCode).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.wxpay_parent).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.alipay_parent).setOnClickListener(this)
    }

    private fun submitPartnerPay() {
        val realName = findViewById<EditText>(R.id.edtRealName).text.toString()
        val phoneNum = findViewById<EditText>(R.id.edtPhoneNum).text.toString()
        val verificationCode = findViewById<EditText>(R.id.edtSMSVerificationCode).text.toString()
        // The order is sent only when all three fields are non-empty. The loading dialog opens
        // first, and partnerPayError or the payment result closes it.
        if (realName.isNotEmpty() && phoneNum.isNotEmpty() && verificationCode.isNotEmpty()) {
            showDialogLoding()
            var param: HashMap<String, String> = HashMap<String, String>()
            // Type "0" makes one presenter call for both channels, passing strPayType both in the
            // map as "type" and as an argument. Types "1" and "2" choose a separate WeChat or
            // Alipay call.
            if ("0" == type) {//合伙人开通
                param.put("name", realName)
                param.put("mobile", phoneNum)
                param.put("code", verificationCode)
                param.put("type", strPayType)
                mPresenter?.partnerPay(param, strPayType)
            } else if ("1" == type) {//直播支付
                if ("1" == strPayType) {
                    param.put("name", realName)
                    param.put("mobile", phoneNum)
                    param.put("code", verificationCode)
                    mPresenter?.zhiboWxPay(param)
                } else {
                    param.put("name", realName)
                    param.put("mobile", phoneNum)
                    param.put("code", verificationCode)
                    mPresenter?.zhiboAliPay(param)
                }
            } else if ("2" == type) {
                if ("1" == strPayType) {
                    param.put("name", realName)
                    param.put("mobile", phoneNum)
                    param.put("code", verificationCode)
                    mPresenter?.zhiboCreateStuWxPay(param)
                } else {
                    param.put("name", realName)
                    param.put("mobile", phoneNum)
                    param.put("code", verificationCode)
                    mPresenter?.zhiboCreateStuAliPay(param)
                }
            }
        } else {
            // The checks run in a fixed order (name, phone, code), so only one prompt shows even
            // when several fields are empty.
            if (realName.isEmpty()) {
                toast("请输入真实姓名")
                return
            } else if (phoneNum.isEmpty()) {
                toast("请输入手机号")
                return
            } else if (verificationCode.isEmpty()) {
                toast("请输入验证码")
                return
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_partner_pay
    }

    override fun onDestroy() {
        // Disposing before super stops this activity from receiving WxPayEvent once it is being
        // destroyed.
        wxPayDisposable?.dispose()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytGetVerificationCode -> {
                var param: HashMap<String, String> = HashMap<String, String>()
                // The phone number is trimmed before the emptiness check, so a blank-only entry
                // gets the prompt.
                val phoneNum = findViewById<EditText>(R.id.edtPhoneNum).text.toString().trim()
                if (phoneNum.isNotEmpty()) {
                    // The dialog opens before the request; sendVCodeSuccess and sendVCodeError
                    // both close it.
                    showDialogLoding()
                    // Type "0" asks the partner server for the code; types "1" and "2" pay on the
                    // live server and ask it.
                    if ("0" == type) {
                        param.put("mobile", phoneNum)
                        mPresenter?.sendVCode(param)
                    } else if ("1" == type || "2" == type) {
                        param.put("mobile", phoneNum)
                        mPresenter?.sendZhiboVCode(param)
                    }
                } else {
                    toast("请输入手机号")
                }
            }
            R.id.wxpay_parent -> {
                (findViewById<CheckBox>(R.id.cb_wei_xin)).setChecked(true)
                (findViewById<CheckBox>(R.id.cb_zhi_fubao)).setChecked(false)
                // The checkboxes are only visual; submitPartnerPay and callingPayApp read
                // strPayType alone.
                strPayType = "1"
            }
            R.id.alipay_parent -> {
                (findViewById<CheckBox>(R.id.cb_wei_xin)).setChecked(false)
                (findViewById<CheckBox>(R.id.cb_zhi_fubao)).setChecked(true)
                strPayType = "2"
            }
        }
    }

    /**
     * 开通成功
     */
    fun partnerPaySuccess(partnerPaySuccessResult: V2GeneralResult<*>?) {
        // Hands the order result to callingPayApp; the loading dialog stays open until a payment
        // result closes it.
        callingPayApp(partnerPaySuccessResult)
    }

    /**
     * 调起支付
     */
    private fun callingPayApp(result: V2GeneralResult<*>?) {
        // The shape of the result depends on type. For "0" the payment data sits in
        // OutLayerInfoBean.data, and for "1" and "2" the result itself is the payment data. WeChat
        // expects a PayBackInfoBean and Alipay an order string; a cast that does not match throws
        // into the catch below.
        try {
            if (!TextUtils.isEmpty(strPayType)) {
                if (strPayType == "1") {//微信支付
                    if ("0" == type) {
                        var payParam: PayBackInfoBean? =
                            (result?.result as OutLayerInfoBean<PayBackInfoBean>).data as PayBackInfoBean
                        wxPay(payParam)
                    } else if ("1" == type || "2" == type) {
                        var payParam: PayBackInfoBean? = result?.result as PayBackInfoBean
                        wxPay(payParam)
                    }
                } else if (strPayType == "2") {//支付宝支付
                    if ("0" == type) {
                        var payParam: String? =
                            (result?.result as OutLayerInfoBean<String>).data as String
                        aliPay(payParam)
                    } else if ("1" == type || "2" == type) {
                        var payParam: String? = result?.result as String
                        aliPay(payParam)
                    }
                }
            } else {
                // When strPayType is empty, the result is read and sent exactly as on the WeChat
                // ("1") branch.
                if ("0" == type) {
                    var payParam: PayBackInfoBean? =
                        (result?.result as OutLayerInfoBean<PayBackInfoBean>).data as PayBackInfoBean
                    wxPay(payParam)
                } else if ("1" == type || "2" == type) {
                    var payParam: PayBackInfoBean? = result?.result as PayBackInfoBean
                    wxPay(payParam)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 支付宝支付
     */
    private fun aliPay(orderInfo: String?) {
        // A null or empty order string only shows a toast; no PayTask is started.
        if (!TextUtils.isEmpty(orderInfo)) {
            // payV2 waits for Alipay to return, so it runs off the main thread. Its result map
            // goes back to mHandler tagged with SDK_PAY_FLAG.
            val thread = Thread {
                Thread(Runnable {
                    val alipay = PayTask(this@PartnerPayActivity)
                    val result = alipay.payV2(orderInfo, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }).start()
            }
            thread.start()
        } else {
            toast("支付参数错误，请重试")
        }
    }

    /**
     * 微信支付
     */
    private fun wxPay(payParam: PayBackInfoBean?) {
        try {
            // Most fields are copied from the order data; packageValue and signType are fixed
            // literals set here.
            val req = PayReq()
            req.appId = payParam?.appid
            req.partnerId = payParam?.partnerid
            req.prepayId = payParam?.prepayid
            req.packageValue = "Sign=WXPay"
            req.nonceStr = payParam?.noncestr
            req.signType = "MD5"
            req.timeStamp = payParam?.timestamp.toString()
            req.sign = payParam?.sign
            // This tag is what the initData subscriber filters WxPayEvent on, tying the WeChat
            // reply back to this screen.
            req.extData = "9005"
            api?.sendReq(req)
        } catch (e: Exception) {
            // Only an exception while building or sending the request closes the dialog here.
            // After a normal send, the WxPayEvent handler closes it.
            disDialogLoding()
            e.printStackTrace()
        }
    }

    /**
     * Handles a failed order: closes the dialog and shows the server's msg.
     */
    fun partnerPayError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }

    /**
     * 发送验证码成功
     */
    fun sendVCodeSuccess(vCodeResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // The server message is preferred; the fixed text appears only when msg is null or empty.
        if (TextUtils.isEmpty(vCodeResult?.msg)) {
            toast("发送成功")
        } else {
            toast(vCodeResult?.msg)
        }
        // Starts a 60-second countdown shown on tvVerificationCode as "%s S", with the request row
        // disabled meanwhile. The finish listener restores the label and re-enables the row.
        countDownUtils.getTimer(
            60,
            "%s S",
            findViewById<TextView>(R.id.tvVerificationCode)
        )
        findViewById<RelativeLayout>(R.id.rlytGetVerificationCode).setEnabled(false)
        countDownUtils.setTimeFinishListener {
            findViewById<TextView>(R.id.tvVerificationCode).text =
                "获取验证码"
            findViewById<RelativeLayout>(R.id.rlytGetVerificationCode).isEnabled = true
        }
    }

    fun sendVCodeError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }

    /**
     * 返回支付回调
     */
    private fun returnPayResult() {
        // Passes type and the displayed price (for example "￥999.00" for type "2") to the result
        // screen.
        bundle = Bundle()
        bundle!!.putString("type", type)
        bundle!!.putString(
            "price",
            findViewById<TextView>(R.id.tvOrderMoney).text.toString().trim()
        )
        startActivity(this, bundle, MarketingPartnerSureOrderResultActivity::class.java)
    }
}
