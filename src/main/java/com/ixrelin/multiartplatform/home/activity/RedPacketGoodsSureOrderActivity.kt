/*
 * Shows a red-packet goods item passed in the launch bundle, fills in the buyer's name and phone
 * from a user-info query, and lets the user choose WeChat ("1", the default) or Alipay ("2")
 * payment. On confirm, it checks that the chosen app is installed, validates the fields, shows a
 * loading dialog and asks the presenter to create the order. createGoodsOrderSuccess casts the
 * order result according to strPayType and passes it to wxPay, which sends a PayReq through
 * iWxApi, or to aliPay, which runs PayTask off the main thread and posts the result to mHandler.
 * WeChat results come back as a WxPayEvent on RxBus. On success, both paths go through
 * returnPayResult to the result screen.
 */
package com.ixrelin.multiartplatform.home.activity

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
import android.widget.EditText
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
import com.ixrelin.multiartplatform.home.entity.CreateOrderQueryUserInfoBean
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsInfoBean
import com.ixrelin.multiartplatform.home.presenter.RedPacketGoodsSureOrderPresenter
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.IsInstallWeChatOrAliPay
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.activity_red_packet_goods_sure_order.*

/**
 * 红包金商品确认订单
 */
class RedPacketGoodsSureOrderActivity : BaseMvpActivity<RedPacketGoodsSureOrderPresenter>() {
    // Scratch holder for launch extras; a new Bundle replaces it each time another screen is
    // opened.
    var bundle: Bundle? = null
    override fun getPresenter(): RedPacketGoodsSureOrderPresenter {
        return RedPacketGoodsSureOrderPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_red_packet_goods_sure_order
    }

    // Set in initData from the "content" parcel; submitOrder refuses to proceed while it is null
    // or has an empty id.
    var goodsInfoBean: RedPacketGoodsInfoBean? = null

    override fun initView() {
        tvTitle.setText(R.string.strMakeSureTheOrder)
        rlytConfirmThePayment.setOnClickListener(this)
        (findViewById(R.id.tvTitle) as TextView).text = "确认订单"
        // Builds the notice as plain text followed by the agreement title, which is styled and
        // clickable.
        val ssb: SpannableStringBuilder = SpannableStringBuilder()
        ssb.append("注意：订单不支持退款、转让，提交订单则表示您同意")
        val spannableString = SpannableString("《用户付费协议》")
        // The range 0 to 8 covers all eight characters of 《用户付费协议》, so the whole title reacts to
        // taps.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickUserProtocol()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //不显示下划线
            }

        }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.text666666)),
            0,
            8,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(spannableString)

        (findViewById(R.id.tvProtocol) as TextView).setText(ssb)
        // Tapping anywhere on the notice also opens the agreement, not only the span.
        tvProtocol.setOnClickListener(this)
        rlytConfirmThePayment.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        cb_wei_xin.setOnClickListener(this)
        cb_zhi_fubao.setOnClickListener(this)
        // Starts with WeChat checked to match the initial strPayType of "1".
        cb_wei_xin.isChecked = true
        cb_zhi_fubao.isChecked = false
    }

    private fun onClickUserProtocol() {
        bundle = Bundle()
        bundle?.putString("url", "http://pay.example/h5/pay-agreement.html")
        bundle?.putString("title", "用户付费协议")
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytConfirmThePayment -> {

                // The install check runs only for "1" and "2"; any other value goes straight to
                // submitOrder.
                if ("1" == strPayType) {
                    if (!IsInstallWeChatOrAliPay.isWeixinAvailable(this)) {
                        toast("您的手机未安装微信，请安装后重新再试")
                        return
                    }
                }
                if ("2" == strPayType) {
                    if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(this)) {
                        toast("您的手机未安装支付宝，请安装后重新再试")
                        return
                    }
                }
                submitOrder()
            }

            // Keeps the two checkboxes mutually exclusive and in step with strPayType.
            R.id.cb_wei_xin -> {
                strPayType = "1"
                cb_wei_xin.isChecked = true
                cb_zhi_fubao.isChecked = false

            }

            R.id.cb_zhi_fubao -> {
                strPayType = "2"
                cb_wei_xin.isChecked = false
                cb_zhi_fubao.isChecked = true
            }
            R.id.tvProtocol -> {
                onClickUserProtocol()
            }

            R.id.toolbar_back -> {
                onBackPressed()
            }
        }

    }

    var strType: String? = ""
    // "1" means WeChat and "2" Alipay. It is sent as payType and read again when the order result
    // arrives, so its value at callback time decides how that result is cast.
    var strPayType: String? = "1"
    var strId: String? = ""
    override fun initData() {
        // The same app id is used to create and register the API; wxPay later sends its request
        // through this instance.
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        iWxApi = api
        iWxApi?.registerApp("YOUR_WX_APP_ID")
        strType = mBundle.getString("type")
        goodsInfoBean = mBundle.getParcelable("content")
        strId = goodsInfoBean?.id
        tvGoodsTitle.setText(goodsInfoBean?.name)
        tvTopPrice.text = goodsInfoBean?.price
        tvGoodsPrice.text = goodsInfoBean?.price
        tvLostTime.text = goodsInfoBean?.lose_time
        ImageUtils.getPic(
            goodsInfoBean?.img,
            rivGoodsPic,
            this,
            R.mipmap.icon_image_square_default
        )

        // Empty parameters; queryUserInfoSuccess fills the name and phone fields from the reply.
        mPresenter.queryUserInfo(HashMap())
        // Kept in wxPayDisposable so onDestroy can stop events from reaching a destroyed activity.
        wxPayDisposable = RxBus.getDefault().toObservable(WxPayEvent::class.java)
            .subscribe {
                val msgType = it as WxPayEvent
                // Handles only events tagged "9008", the same tag wxPay puts in extData. Error
                // codes other than 0, -1 and -2 are ignored.
                if (msgType.payMsgType == "9008") {
                    val bean = GsonUtils.fromJson(
                        msgType.payMsgContent,
                        WxPayRespInfoBean::class.java
                    )
                    when (bean.getErrCode()) {
                        0 -> {
                            //支付成功

                            disDialogLoding()
                            toast("支付成功")
                            returnPayResult()
                        }
                        -1 -> {//支付失败
                            disDialogLoding()
                            toast("支付失败")
                        }
                        -2 -> {//用户取消
                            disDialogLoding()
                            toast("支付取消")
                        }
                    }
                }
            }
    }

    //确认支付，返回支付结果
    private fun returnPayResult() {
        // Passes the same goods bean to the result screen, then finishes so Back does not return
        // to the paid order.
        bundle = Bundle()
        bundle?.putParcelable("content", goodsInfoBean)
        startActivity(this, bundle, RedPacketGoodsSureOrderResultActivity::class.java)
        finish()
    }

    // Cast by pay type: "1" or an empty value expects OutLayerInfoBean<PayBackInfoBean>, "2"
    // expects OutLayerInfoBean<String>, and any other value does nothing. Exceptions are caught
    // here and go no further.
    fun createGoodsOrderSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        try {
            if (!TextUtils.isEmpty(strPayType)) {
                if (strPayType == "1") {
                    val outLayerInfoBean: OutLayerInfoBean<PayBackInfoBean> =
                        v2GeneralResult?.result as OutLayerInfoBean<PayBackInfoBean>
                    wxPay(outLayerInfoBean)
                } else {
                    if (strPayType == "2") {
                        val outLayerInfoBean: OutLayerInfoBean<String> =
                            v2GeneralResult?.result as OutLayerInfoBean<String>
                        aliPay(outLayerInfoBean)
                    }
                }
            } else {
                val outLayerInfoBean: OutLayerInfoBean<PayBackInfoBean> =
                    v2GeneralResult?.result as OutLayerInfoBean<PayBackInfoBean>
                wxPay(outLayerInfoBean)
            }
        } catch (e: Exception) {

        }
    }

    // Hides the loading dialog that submitOrder showed before the request.
    fun createGoodsOrderError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    //支付宝支付
    private fun aliPay(detailInfoBean: OutLayerInfoBean<String>?) {
        // data carries the order string for Alipay; an empty string shows a toast and payment is
        // not attempted.
        val payInfo = detailInfoBean?.data as String
        if (!TextUtils.isEmpty(payInfo)) {
            // payV2 blocks until the Alipay flow ends, so it runs off the main thread and its
            // result map is posted to mHandler under SDK_PAY_FLAG.
            val payRunnable = Runnable {
                Thread {
                    val alipay = PayTask(this@RedPacketGoodsSureOrderActivity)
                    val result: Map<String, String> = alipay.payV2(payInfo, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }.start()
            }
            val payThread = Thread(payRunnable)
            payThread.start()
        } else {
            toast("支付参数错误，请重试")
        }
    }


    private var iWxApi: IWXAPI? = null
    private fun wxPay(detailInfoBean: OutLayerInfoBean<PayBackInfoBean>?) {
        try {
            // The dialog is closed before WeChat opens; the outcome arrives later through the
            // RxBus subscription in initData.
            disDialogLoding()
            val bean = detailInfoBean?.data as PayBackInfoBean
            val req = PayReq()
            req.appId = bean.appid
            req.partnerId = bean.partnerid
            req.prepayId = bean.prepayid
            // Fixed package value the WeChat SDK expects for app payment; the other fields,
            // including sign, come from the server reply.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = bean.noncestr
            req.signType = "MD5"
            req.timeStamp = bean.timestamp.toString()
            req.sign = bean.sign
            // Tag that the RxBus subscriber matches to recognise this payment's response.
            req.extData = "9008"
            iWxApi?.sendReq(req)
        } catch (e: Exception) {
            disDialogLoding()
            e.printStackTrace()
        }
    }

    private val SDK_PAY_FLAG = 1
    // Created during construction on the main thread, so handleMessage runs there and can touch
    // views and start activities.
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    disDialogLoding()
                    // "9000" opens the result screen; "8000" shows a processing toast and stays on
                    // this screen; every other status shows a failure toast.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo: String = payResult.getResult()
                    val resultStatus: String = payResult.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(
                            this@RedPacketGoodsSureOrderActivity, "支付成功",
                            Toast.LENGTH_SHORT
                        ).show()
                        returnPayResult()
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(
                                this@RedPacketGoodsSureOrderActivity, "支付处理中",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this@RedPacketGoodsSureOrderActivity, "支付失败",
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }
                }
            }
        }
    }

    // Checks name, then phone, then goods; the first failure shows a toast and returns before the
    // loading dialog appears.
    private fun submitOrder() {
        val strName = (findViewById(R.id.edtName) as EditText).text.toString().trim()

        if (TextUtils.isEmpty(strName)) {
            toast("真实姓名不能为空")
            return
        }
        val strPhoneNum = (findViewById(R.id.edtPhoneNum) as EditText).text.toString().trim()

        if (TextUtils.isEmpty(strPhoneNum)) {
            toast("手机号不能为空")
            return
        }

        if (goodsInfoBean == null || TextUtils.isEmpty(goodsInfoBean?.id)) {
            toast("商品信息获取异常")
            return
        }
        val paramsInfo = HashMap<String, String>()
        paramsInfo["id"] = goodsInfoBean?.id.toString()
        paramsInfo["payType"] = strPayType.toString()
        paramsInfo["name"] = strName.toString()
        paramsInfo["mobile"] = strPhoneNum.toString()
        showDialogLoding()
        // strPayType is only ever assigned non-null literals, so the !! holds.
        mPresenter.createGoodsOrder(paramsInfo, strPayType!!)
    }

    fun queryUserInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // Only non-empty values are written, so a blank server field leaves whatever the user
        // typed.
        val bean = v2GeneralResult?.result as CreateOrderQueryUserInfoBean
        if (!StringUtils.isEmpty(bean?.real_name))
            (findViewById(R.id.edtName) as EditText).setText(bean.real_name)
        if (!StringUtils.isEmpty(bean?.mobile))
            (findViewById(R.id.edtPhoneNum) as EditText).setText(bean.mobile)
    }

    fun queryUserInfoError(simpleResponse: V2SimpleResponse?) {

    }

    private var wxPayDisposable: Disposable? = null

    override fun onDestroy() {
        // Disposed before super so no WeChat event is handled during teardown.
        wxPayDisposable?.dispose()
        super.onDestroy()
    }

}
