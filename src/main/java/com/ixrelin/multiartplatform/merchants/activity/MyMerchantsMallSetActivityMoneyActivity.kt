/*
 * Shows a merchant's activity recharge balance and lets the merchant top it up by WeChat Pay or
 * Alipay. initData reads the id, registers the WeChat API, asks the presenter for the balance and
 * subscribes to WeChat pay results on RxBus. The presenter answers through
 * getRechargeMoneySuccess/Error and createRechargeSuccess/Error. A recharge runs from the bottom
 * dialog through submitOrder and presenter.createRecharge to createRechargeSuccess, which starts
 * wxPay or aliPay by strPayType. WeChat results come back as an RxBus event and Alipay results
 * through mHandler, and on success both call returnPayResult.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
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
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsMallSetActivityMoneyPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 商家-商城设置-活动金额页
 */
class MyMerchantsMallSetActivityMoneyActivity : BaseMvpActivity<MyMerchantsMallSetActivityMoneyPresenter>() {
    /**
     * Created in initData and used by wxPay; while it is null, the ?. call sends nothing.
     */
    private var api: IWXAPI? = null
    /**
     * Forwarded to the history and options screens; toString() turns a null into the text "null".
     */
    var strId: String? = null
    /**
     * "1" means WeChat and "2" means Alipay; the dialog checkboxes set it, and
     * createRechargeSuccess reads it again when the response arrives to choose how to cast the
     * result.
     */
    var strPayType: String? = "1"
    /**
     * Kept so returnPayResult can close the charge dialog after a successful payment.
     */
    var mDialog: CustomDialog? = null
    var bundle: Bundle? = null
    /**
     * Disposed in onDestroy so pay events stop reaching a destroyed activity.
     */
    private var wxPayDisposable: Disposable? = null

    override fun initData() {
        //传值ID
        strId = mBundle.getString("id")
        //初始化微信API
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api?.registerApp("YOUR_WECHAT_APP_ID")
        // The balance request starts at once, and its loading indicator is hidden by
        // getRechargeMoneySuccess or getRechargeMoneyError.
        getReChargeMoney()
        wxPayDisposable = RxBus
            .getDefault()
            .toObservable(WxPayEvent::class.java)
            .subscribe {
                it as WxPayEvent
                // Only events tagged "9009", the value wxPay puts in extData, are handled here;
                // all others are ignored.
                if (it.payMsgType.equals("9009")) {
                    // payMsgContent is JSON; errCode 0, -2 and -1 are handled, and any other code
                    // leaves the loading indicator and dialog as they are.
                    val baseResponse = GsonUtils.fromJson(it.payMsgContent, WxPayRespInfoBean::class.java)
                    //支付成功
                    when (baseResponse.errCode) {
                        0 -> {
                            disDialogLoding()
                            toast("支付成功")
                            // Closes the dialog and reloads the balance.
                            returnPayResult()
                        }
                        -2 -> {
                            disDialogLoding()
                            toast("支付取消")
                        }
                        -1 -> {
                            disDialogLoding()
                            toast("支付失败")
                        }
                    }

                }
            }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so no event is handled during teardown.
        wxPayDisposable?.dispose()
        wxPayDisposable = null
        super.onDestroy()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "设置活动"

        // These four views all route to onClick.
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlCharge).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlChargeHistory).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivActivitySet).setOnClickListener(this)
    }

    override fun getResId(): Int = R.layout.activity_my_merchants_mall_set_activity_money

    override fun getPresenter(): MyMerchantsMallSetActivityMoneyPresenter = MyMerchantsMallSetActivityMoneyPresenter()

    /*
       * 获取充值金额
       */
    private fun getReChargeMoney() {
        showDialogLoding()
        // The balance request sends an empty map.
        val map = HashMap<String, String>()
        mPresenter.getRechargeMoney(map)
    }

    /*
       *点击事件
       */
    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.rlChargeHistory -> {
                //金额列表
                bundle = Bundle()
                bundle?.putString("id", strId.toString())
                startActivity(this, bundle, MyMerchantsMallActivityChargeHistoryListActivity::class.java)
            }
            R.id.ivActivitySet -> {
                //选项设置
                bundle = Bundle()
                bundle?.putString("id", strId.toString())
                startActivity(this, bundle, MyMerchantsMallSetActivityOptsActivity::class.java)
            }
            R.id.rlCharge -> {
                openChargePop()
            }
        }
    }

    /*
        * 打开充值Pop
        */
    private fun openChargePop() {
        // The dialog is bottom-aligned and not cancelable, so only rlJustClose or a successful
        // payment closes it.
        CustomDialog
            .build(
                this,
                R.layout.layout_merchants_activity_charge_pop
            ) { dialog, vi ->
                mDialog = dialog
                val rlJustClose = vi.findViewById<RelativeLayout>(R.id.rlJustClose)
                val etMoney = vi.findViewById<EditText>(R.id.etMoney)
                val cbWxPay = vi.findViewById<CheckBox>(R.id.cbWxPay)
                val cbZfbPay = vi.findViewById<CheckBox>(R.id.cbZfbPay)
                val rlSubmit = vi.findViewById<RelativeLayout>(R.id.rlSubmit)
                // WeChat is pre-checked each time the dialog is built.
                cbWxPay.isChecked = true
                cbZfbPay.isChecked = false
                rlJustClose.setOnClickListener {
                    dialog.doDismiss()
                }
                rlSubmit.setOnClickListener {
                    try {
                        val money = etMoney.text.toString()
                        if (TextUtils.isEmpty(money)) {
                            toast("请输入充值金额")
                            return@setOnClickListener
                        }
                        if (money.toDouble() <= 0) {
                            toast("充值金额不能小于0")
                            return@setOnClickListener
                        }
                        submitOrder(money)
                    } catch (e: Exception) {
                        toast("充值金额只能输入数字")
                    }
                }
                // The two checkboxes behave as a radio pair: each click sets the pay type and
                // forces both checked states.
                cbWxPay.setOnClickListener {
                    strPayType = "1"
                    cbWxPay.isChecked = true
                    cbZfbPay.isChecked = false
                }
                cbZfbPay.setOnClickListener {
                    strPayType = "2"
                    cbWxPay.isChecked = false
                    cbZfbPay.isChecked = true
                }
            }
            .setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setFullScreen(false)
            .show()
    }

    /**
     * 提交订单
     */
    private fun submitOrder(money: String) {
        val map: MutableMap<String, String> = HashMap<String, String>()
        // The amount goes to the server as typed, not reformatted.
        map["money"] = money
        map["pay_type"] = strPayType + ""
        showDialogLoding()
        // The pay type goes both in the map and as an argument; !! throws if strPayType has been
        // set to null.
        mPresenter.createRecharge(map, strPayType!!)
    }


    /**
     * Shared success path for WeChat and Alipay.
     */
    private fun returnPayResult() {
        //关闭充值Pop页面
        if (mDialog != null) {
            mDialog?.doDismiss()
        }
        //刷新充值金额
        getReChargeMoney()
    }

    /**
     * 创建返回结果
     */
    fun createRechargeSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // A null result or a wrong type makes the cast throw; the catch below swallows it, and the
        // loading indicator stays shown. An empty strPayType falls back to WeChat.
        try {
            //支付
            if (!TextUtils.isEmpty(strPayType)) {
                if (strPayType == "1") {
                    //拉起微信支付
                    wxPay(bean = v2GeneralResult?.result as OutLayerInfoBean<PayBackInfoBean>)
                } else if (strPayType == "2") {
                    //拉起支付宝支付
                    aliPay(bean = v2GeneralResult?.result as OutLayerInfoBean<String>)
                }
            } else {
                //默认微信支付
                wxPay(bean = v2GeneralResult?.result as OutLayerInfoBean<PayBackInfoBean>)
            }
        } catch (e: Exception) {

        }
    }

    fun createRechargeError(simpleResponse: V2SimpleResponse?) {
        // Hides the indicator shown by submitOrder and prefers the server message over the generic
        // text.
        disDialogLoding()
        if (simpleResponse != null && !TextUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg)
        } else {
            toast("充值失败")
        }
    }

    /*
   * 支付宝支付
   */
    private fun aliPay(bean: OutLayerInfoBean<String>?) {
        // A null data throws out of aliPay into createRechargeSuccess's catch; empty data only
        // shows a toast, and the loading indicator stays shown.
        val orderInfo = bean?.data ?: throw NullPointerException()
        if (!TextUtils.isEmpty(orderInfo)) {
            Thread(
                Runnable {
                    Thread(
                        Runnable {
                            // payV2 blocks until the Alipay flow ends, so it runs off the main
                            // thread, and its result map is posted to mHandler so the UI is
                            // updated on the handler's thread.
                            val alipay = PayTask(this)
                            //调用支付接口，获取支付结果
                            val result = alipay.payV2(orderInfo, true)
                            val msg = Message()
                            msg.what = SDK_PAY_FLAG
                            msg.obj = result
                            mHandler.sendMessage(msg)
                        }
                    ).start()
                }
            ).start()
        } else {
            toast("支付参数错误，请重试")
        }

    }

    /*
   * 微信支付
   */
    private fun wxPay(bean: OutLayerInfoBean<PayBackInfoBean>?) {
        try {
            // Hidden before the request because the WeChat result arrives later through the RxBus
            // event in initData.
            disDialogLoding()
            // A null data throws here, and the catch hides the indicator and prints the trace.
            val wxPayInfoBean = bean?.data ?: throw NullPointerException()
            val request = PayReq()
            request.appId = wxPayInfoBean.appid
            request.partnerId = wxPayInfoBean.partnerid
            request.prepayId = wxPayInfoBean.prepayid
            // packageValue and signType are fixed; the other fields come from the server's prepay
            // data, and timestamp is sent as text.
            request.packageValue = "Sign=WXPay"
            request.nonceStr = wxPayInfoBean.noncestr
            request.signType = "MD5"
            request.timeStamp = wxPayInfoBean.timestamp.toString()
            request.sign = wxPayInfoBean.sign
            //携带本地参数做标记，收到回调时据此判断是否是本页的支付结果
            request.extData = "9009"
            api?.sendReq(request)
        } catch (e: Exception) {
            disDialogLoding()
            e.printStackTrace()
        }
    }

    /**
     * Marks Alipay result messages so handleMessage can tell them apart.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                disDialogLoding()
                @Suppress("UNCHECKED_CAST")
                val result = msg.obj as Map<String?, String?>
                // PayResult wraps the raw map from payV2; resultStatus decides the branch.
                val payResult = PayResult(result)
                //支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                val resultInfo: String = payResult.result
                val resultStatus: String = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                when (resultStatus) {
                    "9000" -> {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(this@MyMerchantsMallSetActivityMoneyActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        // Only "9000" closes the dialog and reloads the balance.
                        returnPayResult()
                    }
                    "8000" -> {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(this@MyMerchantsMallSetActivityMoneyActivity, "支付处理中", Toast.LENGTH_SHORT).show()

                    }
                    else -> {
                        // Any other status, including a cancel, is shown as a failure.
                        Toast.makeText(this@MyMerchantsMallSetActivityMoneyActivity, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    fun getRechargeMoneySuccess(outLayerInfoBean: OutLayerInfoBean<String>) {
        disDialogLoding()
        // Non-empty data is formatted by MoneyDisposeUtils; empty data shows "--".
        if (!TextUtils.isEmpty(outLayerInfoBean.data)) {
            findViewById<TextView>(R.id.tvAccountMoney).text = MoneyDisposeUtils.disposeMoney(outLayerInfoBean.data)
        } else {
            findViewById<TextView>(R.id.tvAccountMoney).text = "--"
        }
    }

    fun getRechargeMoneyError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        if (simpleResponse != null && !TextUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg)
        } else {
            // A generic message is shown when the response or its msg is missing.
            toast("获取充值余额失败")
        }
        // The balance label is reset to "--" so a stale amount is not left on screen.
        findViewById<TextView>(R.id.tvAccountMoney).text = "--"
    }

}
