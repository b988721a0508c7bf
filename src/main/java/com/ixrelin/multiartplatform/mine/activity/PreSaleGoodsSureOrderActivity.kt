/*
 * Confirms a pre-sale order and starts its payment with WeChat or Alipay. initData reads the id
 * and price from the launch bundle and subscribes to WeChat pay events on RxBus. initView builds
 * the agreement text and wires the clicks, with WeChat preselected. Tapping confirm sends
 * advisor_id and pay_type to the presenter, and its success callback starts wxPay or aliPay
 * according to strPayType. WeChat results come back later through the RxBus subscription and
 * Alipay results through mHandler once a worker thread finishes; on success both open the result
 * screen with the price and close this screen.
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
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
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
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.mine.presenter.PreSaleGoodsSureOrderPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.activity_pre_sale_goods_sure_order.*

/**
 * 预售商品 确认订单 支付方式
 */
class PreSaleGoodsSureOrderActivity : BaseMvpActivity<PreSaleGoodsSureOrderPresenter>() {
    // WeChat API handle, created and registered in initData; wxPay sends its requests through it,
    // and nothing is sent while it is still null.
    private var api: IWXAPI? = null
    // Held so that onDestroy can end the RxBus subscription.
    private var wxPayDisposable: Disposable? = null
    override fun getPresenter(): PreSaleGoodsSureOrderPresenter {
        return PreSaleGoodsSureOrderPresenter()
    }

    // The "1" default matches the WeChat checkbox that initView checks, so a user who never taps a
    // checkbox pays with WeChat.
    var strPayType: String? = "1" // 1 微信 2 支付宝

    // Read from the launch bundle and sent as advisor_id when the order is created.
    var strId: String? = ""
    // Raw price from the launch bundle, formatted for display here and passed unformatted to the
    // result screen.
    var strPrice: String? = ""

    override fun initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api?.registerApp("YOUR_WECHAT_APP_ID")
        strId = mBundle.getString("id")

        strPrice = mBundle.getString("price")


        // Both views show the same formatted price with a "￥" prefix.
        tvPreSaleMoney.text = "￥" + MoneyDisposeUtils.disposeMoney(strPrice)
        tvGoodsPrice.text = "￥" + MoneyDisposeUtils.disposeMoney(strPrice)

        /**
         *  微信支付 结果通知
         * */
        wxPayDisposable = RxBus.getDefault()
                .toObservable(WxPayEvent::class.java).subscribe {
                    val event = it as WxPayEvent
                    when (event.payMsgType) {
                        "9008" -> { // 微信支付
                            // The event content is JSON that is parsed into WxPayRespInfoBean, and
                            // its errCode selects the branch. Any errCode other than 0, -2 or -1
                            // matches no branch and does nothing.
                            val bean: WxPayRespInfoBean = GsonUtils.fromJson(event.payMsgContent, WxPayRespInfoBean::class.java)
                            when (bean.errCode) {
                                0 -> {
                                    disDialogLoding()
                                    toast("支付成功")
                                    // Opens the result screen and finishes this one, so success
                                    // has no toast-only path.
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
    }

    override fun onDestroy() {
        // Disposing before super stops later WeChat events from reaching a destroyed activity.
        wxPayDisposable?.dispose()
        super.onDestroy()
    }

    override fun getResId(): Int {
        return R.layout.activity_pre_sale_goods_sure_order
    }

    override fun initView() {
        tvTitle.setText(R.string.strMakeSureTheOrder)
        rlytConfirmThePayment.setOnClickListener(this)
        tvTitle.setText("确认订单")
        // 协议
        val builder = SpannableStringBuilder()
        builder.append("注意：订单不支持退款、转让，提交订单则表示您同意")
        // The same literal also gives both span ranges, so the clickable and colored ranges cover
        // exactly the bracketed title.
        val clickUserTreaty = SpannableString("《用户付费协议》")
        clickUserTreaty.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickUserProtocol()

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false// 即去掉超链接的下划线
            }
        }, 0, "《用户付费协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colors the same range gray, so the link stands out only by color.
        clickUserTreaty.setSpan(ForegroundColorSpan(resources.getColor(R.color.text666666)),
                0, "《用户付费协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(clickUserTreaty)
        tvProtocol.text = builder

        tvProtocol.setOnClickListener(this)
        rlytConfirmThePayment.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)

        cb_wei_xin.setOnClickListener(this)
        cb_zhi_fubao.setOnClickListener(this)

        // Sets the starting checkbox state to match the strPayType default of "1".
        cb_wei_xin.isChecked = true
        cb_zhi_fubao.isChecked = false
    }

    // Shared by onClickUserProtocol and returnPayResult, and each of them replaces it with a fresh
    // Bundle before use.
    var bundle: Bundle? = null
    // Opens the paid-use agreement in NormalWebviewActivity, passing url and title in the bundle.
    // It is reached both from the clickable span and from a tap on tvProtocol.
    private fun onClickUserProtocol() {
        bundle = Bundle()
        bundle?.putString("url", "http://app.example/h5/pay-agreement.html")
        bundle?.putString("title", "用户付费协议")
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

    // The two checkboxes are kept exclusive by hand, and each tap also sets strPayType, so the
    // checked box and the submitted pay type stay in step.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> { // 返回
                onBackPressed()
            }
            R.id.rlytConfirmThePayment -> { // 确认支付
                submitOrder()
            }
            R.id.cb_wei_xin -> { // 微信支付
                strPayType = "1"
                cb_wei_xin.isChecked = true
                cb_zhi_fubao.isChecked = false
            }
            R.id.cb_zhi_fubao -> {// 支付宝支付
                strPayType = "2"
                cb_wei_xin.isChecked = false
                cb_zhi_fubao.isChecked = true
            }
            R.id.tvProtocol -> { // 协议
                onClickUserProtocol()
            }
        }
    }

    /**
     * 提交订单  1 微信 2 支付宝
     * */
    private fun submitOrder() {
        // pay_type is sent as the string "1" or "2". A null id from the bundle is sent as the text
        // "null".
        val params = HashMap<String, String>()
        params["advisor_id"] = strId.toString()
        params["pay_type"] = strPayType + ""
        showDialogLoding()
        // The non-null assertion holds because strPayType is only ever set to "1" or "2" in this
        // class.
        mPresenter.createGoodsOrder(params, strPayType!!)
    }

    // Chooses the payment path from strPayType as it stands when the response arrives. The result
    // is cast to the wrapper that path expects: PayBackInfoBean data for WeChat, an order string
    // for Alipay. An empty pay type takes the WeChat path.
    fun createGoodsOrderSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        try {
            if (TextUtils.isEmpty(strPayType)){
                wxPay(v2GeneralResult?.result as OutLayerInfoBean<PayBackInfoBean>)
            }else if (strPayType == "1"){
                wxPay(v2GeneralResult?.result as OutLayerInfoBean<PayBackInfoBean>)
            }else if(strPayType == "2"){ // 支付宝
                aliPay(v2GeneralResult?.result as OutLayerInfoBean<String>)
            }
        } catch (e: Exception) {
        }

    }

    // Hides the loading dialog, then shows the server message only when one is present.
    fun createGoodsOrderError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        if (simpleResponse != null && !StringUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg.toString())
        }
    }

    // Tags messages that aliPay's worker thread posts, so handleMessage can tell them apart.
    private val SDK_PAY_FLAG = 1
    // Created on the main thread, so handleMessage runs there and can touch the UI and start
    // activities.
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    disDialogLoding()
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.getResult() // 同步返回需要验证的信息
                    // The status string alone decides between the success, pending and failure
                    // branches below.
                    val resultStatus = payResult.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(this@PreSaleGoodsSureOrderActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        returnPayResult()

                        finish() // 直接干掉页面
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(this@PreSaleGoodsSureOrderActivity, "支付处理中", Toast.LENGTH_SHORT).show()
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(this@PreSaleGoodsSureOrderActivity, "支付失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun returnPayResult() {
        bundle = Bundle()
        bundle?.putString("price", strPrice.toString())

        startActivity(this, bundle, PreSaleGoodsSureOrderResultActivity::class.java)
        finish()
    }

    /**
     * 支付宝支付
     * */
    private fun aliPay(detailInfoBean: OutLayerInfoBean<String>?) {
        // The data field carries the signed Alipay order string, which is passed to payV2
        // unchanged.
        val orderInfo = detailInfoBean?.data as String
        if (!TextUtils.isEmpty(orderInfo)) {
            val payRunnable = Runnable { // 构造PayTask 对象
                val alipay = PayTask(this@PreSaleGoodsSureOrderActivity)
                // 调用支付接口，获取支付结果
                val result = alipay.payV2(orderInfo, true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            // payV2 blocks until the Alipay flow ends, so it runs on its own thread, and its
            // result Map reaches the UI only through mHandler.
            val payThread = Thread(payRunnable)
            payThread.start()
        } else {
            toast("支付参数错误，请重试")
        }
    }


    /**
     * 微信支付
     * */
    private fun wxPay(detailInfoBean: OutLayerInfoBean<PayBackInfoBean>?) {
        try {
            // Hides the loading dialog before handing off to WeChat. The outcome arrives later as
            // a WxPayEvent, not as a return value here.
            disDialogLoding()
            val bean: PayBackInfoBean = detailInfoBean?.data as PayBackInfoBean
            val payReq = PayReq()
            payReq.appId = bean.appid
            payReq.partnerId = bean.partnerid
            payReq.prepayId = bean.prepayid
            // appId, partnerId, prepayId, nonceStr, timeStamp and sign are copied from the server
            // bean, while the package value and sign type are fixed here.
            payReq.packageValue = "Sign=WXPay"
            payReq.nonceStr = bean.noncestr
            payReq.signType = "MD5"
            payReq.timeStamp = bean.timestamp.toString() + ""
            payReq.sign = bean.sign
            // The same literal that the RxBus subscriber in initData matches as payMsgType.
            payReq.extData = "9008"
            api?.sendReq(payReq)
        } catch (e: Exception) {
            disDialogLoding()
            e.printStackTrace()
        }
    }

}
