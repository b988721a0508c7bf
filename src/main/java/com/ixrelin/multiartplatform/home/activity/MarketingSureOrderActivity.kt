/*
 * Confirm-order screen for buying a course, paid through WeChat or Alipay. initData loads the
 * goods from the launching bundle and asks the presenter for the user's name and phone. It also
 * subscribes to RxBus for WeChat payment results. The confirm button checks that the chosen
 * payment app is installed, validates the form and asks the presenter to create the order.
 * createGoodsOrderSuccess then passes the returned payload to wxPay or aliPay according to
 * strPayType. Both payment routes report success by calling returnPayResult, which opens the
 * result screen and finishes this one. strPayType is shared state: the checkboxes write it, and
 * submission and dispatch read it.
 */
package com.ixrelin.multiartplatform.home.activity

import android.annotation.SuppressLint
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mm.opensdk.modelbase.BaseResp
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
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.home.presenter.MarketingSureOrderPresenter
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.IsInstallWeChatOrAliPay
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable

import java.util.HashMap

class MarketingSureOrderActivity : BaseMvpActivity<MarketingSureOrderPresenter>() {

    var bundle: Bundle? = null
    var goodsInfoBean: GoodsInfoBean? = null
    var strType: String? = ""
    /**
     * "1" selects WeChat and "2" selects Alipay. The checkboxes only ever assign these two
     * literals. createGoodsOrderSuccess also treats an empty value as WeChat.
     */
    var strPayType: String? = "1"
    var strId: String? = ""

    /**
     * Created and registered in initData and used only by wxPay. While it is null, the safe call
     * in wxPay sends nothing.
     */
    private var api: IWXAPI? = null
    /**
     * Kept so that onDestroy can dispose the RxBus subscription, which stops events from reaching
     * a destroyed activity.
     */
    private var wxPayDisposable: Disposable? = null

    /**
     * The what value that tags Alipay result messages, so mHandler can tell them apart from any
     * other message.
     */
    private val SDK_PAY_FLAG = 1

    override fun getResId(): Int {
        return R.layout.activity_marketing_sure_order
    }

    override fun getPresenter(): MarketingSureOrderPresenter? {
        return MarketingSureOrderPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMakeSureTheOrder)
        findViewById<RelativeLayout>(R.id.rlytConfirmThePayment).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTitle).text = "确认订单"
        val builder = SpannableStringBuilder()
        builder.append("注意：订单不支持退款、转让，提交订单则表示您同意")
        val string = SpannableString("《用户付费协议》")
        // Both spans cover offsets 0 to 8, which is the full length of the eight-character
        // agreement title. The whole title is therefore tinted and tappable, while the notice text
        // before it stays plain.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickUserProtocol()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the underline is removed; the colour comes from the ForegroundColorSpan
                // below.
                ds.isUnderlineText = false
            }
        }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(resources.getColor(R.color.text666666)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string)
        findViewById<TextView>(R.id.tvProtocol).text = builder
        // The view also has an ordinary click listener, so a tap anywhere on it opens the
        // agreement through onClick.
        findViewById<TextView>(R.id.tvProtocol).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytConfirmThePayment).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_wei_xin).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_zhi_fubao).setOnClickListener(this)
        // WeChat is preselected to match the default strPayType of "1".
        findViewById<CheckBox>(R.id.cb_wei_xin).isChecked = true
        findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked = false
    }

    /**
     * Opens the agreement page in NormalWebviewActivity, passing the url and title in a fresh
     * bundle.
     */
    private fun onClickUserProtocol() {
        bundle = Bundle()
        bundle?.putString("url", "http://app.example/h5/pay-agreement.html")
        bundle?.putString("title", "用户付费协议")
        startActivity(
                this,
                bundle,
                NormalWebviewActivity::class.java
        )
    }

    override fun initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        // 将该app注册到微信
        api?.registerApp("YOUR_WECHAT_APP_ID")
        // Goods are read only when type is "1". For any other type goodsInfoBean stays null and
        // submitOrder ends at the goods-error toast.
        strType = mBundle.getString("type")
        if ("1" == strType) {
            goodsInfoBean = mBundle.getParcelable("content")
            strId = goodsInfoBean?.id
            findViewById<TextView>(R.id.tvGoodsTitle).text = goodsInfoBean?.name
            findViewById<TextView>(R.id.tvTopPrice).text = goodsInfoBean?.real_price
            findViewById<TextView>(R.id.tvGoodsPrice).text = goodsInfoBean?.real_price
            ImageUtils.getPic(goodsInfoBean?.course_logo,
                    findViewById<RoundedImageView>(R.id.rivGoodsPic), this, R.mipmap.icon_image_square_default)
        }
        // 查询用户信息
        mPresenter.queryUserInfo(HashMap())

        // 支付完成
        wxPayDisposable = RxBus.getDefault().toObservable(
                WxPayEvent::class.java
        ).subscribe { o ->
            val event = o as WxPayEvent
            // Only events whose payMsgType equals the same literal that wxPay puts into
            // request.extData are handled; all other bus events are ignored.
            if (event.payMsgType.equals("9008")) {
                val resp: WxPayRespInfoBean = GsonUtils.fromJson<WxPayRespInfoBean>(event.payMsgContent, WxPayRespInfoBean::class.java)
                // Success, general failure and user cancel each close the loading dialog. Only
                // success moves on to the result screen. Any other errCode gets no handling here.
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // 支付成功
                        disDialogLoding()
                        toast("支付成功")
                        returnPayResult()
                    }
                    BaseResp.ErrCode.ERR_COMM -> {
                        disDialogLoding()
                        toast("支付失败")
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        disDialogLoding()
                        toast("支付取消")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so no bus event is delivered while the activity is being
        // torn down.
        wxPayDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Hands the type and the goods bean to the result screen, then finishes so Back cannot reopen
     * the paid order.
     */
    private fun returnPayResult() {
        bundle = Bundle()
        bundle?.putString("type", strType)
        bundle?.putParcelable("content", goodsInfoBean)
        startActivity(
                this,
                bundle,
                MarketingSureOrderResultActivity::class.java
        )
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.tvProtocol -> {
                onClickUserProtocol()
            }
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
            R.id.rlytConfirmThePayment -> {
                // The install check runs before form validation and before any order request. As a
                // result, a missing payment app never leads to a server-side order.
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
        }
    }

    /**
     * Validates the trimmed name, then the trimmed phone; whitespace-only input counts as empty. A
     * goods id is also required. The loading dialog shown here is closed later by
     * createGoodsOrderError or by the payment paths.
     */
    private fun submitOrder() {
        val realName = findViewById<EditText>(R.id.edtName).text.toString().trim()
        if (TextUtils.isEmpty(realName)) {
            toast("真实姓名不能为空")
            return
        }
        val phoneNum = findViewById<EditText>(R.id.edtPhoneNum).text.toString().trim()
        if (TextUtils.isEmpty(phoneNum)) {
            toast("手机号不能为空")
            return
        }
        // The return inside run leaves submitOrder right after sending the request. A null bean or
        // an empty id falls through to the error toast.
        goodsInfoBean?.run {
            if (!TextUtils.isEmpty(id)) {
                val hashMap = HashMap<String, String>()
                hashMap["courseId"] = "${goodsInfoBean?.id}"
                hashMap["payType"] = "$strPayType"
                hashMap["realName"] = "$realName"
                hashMap["mobile"] = "$phoneNum"
                showDialogLoding()
                // The non-null assertion holds because strPayType is only ever assigned "1" or
                // "2".
                mPresenter.createGoodsOrder(hashMap, strPayType!!)
                return
            }
        }
        toast("商品信息获取异常")
    }

    /**
     * The result is cast according to the chosen payment type. Generic arguments are erased at run
     * time, so these casts check only for OutLayerInfoBean. Any exception thrown during the cast
     * or the dispatch is caught here.
     */
    fun createGoodsOrderSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        try {
            if (TextUtils.isEmpty(strPayType) || strPayType == "1") {
                wxPay(v2GeneralResult?.result as OutLayerInfoBean<PayBackInfoBean>)
            } else if (strPayType == "2") {
                aliPay(v2GeneralResult?.result as OutLayerInfoBean<String>)
            }
        } catch (e: Exception) {
        }
    }

    fun createGoodsOrderError(simpleResponse: V2SimpleResponse?) {
        // Only the loading dialog is closed; no message is shown.
        disDialogLoding()
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    disDialogLoding()
                    // msg.obj is the map returned by payV2 in aliPay.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo: String = payResult.result
                    val resultStatus: String = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(this@MarketingSureOrderActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        // Only this status leaves the screen. "8000" and every other status just
                        // show a toast, and the user stays on the order page.
                        returnPayResult()
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(this@MarketingSureOrderActivity, "支付处理中", Toast.LENGTH_SHORT).show()
                    } else { // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(this@MarketingSureOrderActivity, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * An empty order string from the server stops here with a toast. Otherwise payV2 runs on its
     * own thread and its result map is posted to mHandler, tagged with SDK_PAY_FLAG.
     */
    private fun aliPay(detailInfoBean: OutLayerInfoBean<String>) {
        val pay: String = detailInfoBean.data
        if (!TextUtils.isEmpty(pay)) {
            val payRunnable = Runnable {
                val alipay = PayTask(this@MarketingSureOrderActivity)
                val result: Map<String, String> = alipay.payV2(pay, true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }

            // 必须异步调用
            val payThread = Thread(payRunnable)
            payThread.start()
        } else {
            toast("支付参数错误，请重试")
        }
    }

    private fun wxPay(detailInfoBean: OutLayerInfoBean<PayBackInfoBean>) {
        try {
            // The dialog is closed before sending, because the WeChat outcome arrives later
            // through the RxBus subscriber set up in initData.
            disDialogLoding()
            val bean = detailInfoBean.data
            val request = PayReq()
            request.appId = bean.appid
            request.partnerId = bean.partnerid
            request.prepayId = bean.prepayid
            request.packageValue = "Sign=WXPay"
            request.nonceStr = bean.noncestr
            request.signType = "MD5"
            // The timestamp is turned into a string because PayReq.timeStamp is a String field.
            request.timeStamp = "${bean.timestamp}"
            request.sign = bean.sign
            // This tag must stay equal to the payMsgType checked in initData, otherwise the result
            // event is ignored.
            request.extData = "9008"
            api?.sendReq(request) // 发起微信支付请求

        } catch (e: Exception) {
            disDialogLoding()
            e.printStackTrace()
        }
    }

    /**
     * Each field is filled only when the server value is non-empty; blank values leave the current
     * text unchanged.
     */
    fun queryUserInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val bean = v2GeneralResult?.result as CreateOrderQueryUserInfoBean
        if (!StringUtils.isEmpty(bean.real_name)) {
            findViewById<EditText>(R.id.edtName).setText(bean.real_name)
        }
        if (!StringUtils.isEmpty(bean.mobile)) {
            findViewById<EditText>(R.id.edtPhoneNum).setText(bean.mobile)
        }
    }

    /**
     * Does nothing, so the name and phone fields stay as they are for manual entry.
     */
    fun queryUserInfoError(simpleResponse: V2SimpleResponse?) {
    }


}
