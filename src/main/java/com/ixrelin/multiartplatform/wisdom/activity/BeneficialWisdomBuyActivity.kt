/*
 * Runs the order-confirmation screen for three kinds of purchasable item, chosen by the "type"
 * extra ("1", "2" or "3"), each read from the "content" parcel. initData fills the views and
 * subscribes to WeChat pay events. A pay click validates the input, builds a parameter map and
 * asks the presenter to create the order. The presenter's Success callbacks hand the returned
 * payload to the WeChat or Alipay SDK. The outcome comes back through the RxBus subscription
 * (WeChat) or mHandler (Alipay), and a success opens the result screen with the same content and
 * finishes. strType, strId and strPayType are the state shared across these steps.
 */
package com.ixrelin.multiartplatform.wisdom.activity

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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.makeramen.roundedimageview.RoundedImageView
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
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.ixrelin.multiartplatform.wisdom.presenter.BeneficialWisdomBuyPresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The createXxxSuccess and createXxxError methods are public so the presenter can call back into
 * the activity once an order request finishes.
 */
class BeneficialWisdomBuyActivity : BaseMvpActivity<BeneficialWisdomBuyPresenter>() {
    /**
     * Stays null until initData runs; wxPay calls it through a safe call, so a request sent before
     * then does nothing.
     */
    private var  api: IWXAPI? = null
    /**
     * Kept as a field so onDestroy can dispose the RxBus subscription that initData opens.
     */
    private var wxPayDisposable: Disposable? = null
    /**
     * A new Bundle is built each time returnPayResult runs, and this field is overwritten with it.
     */
    var  bundle : Bundle?= null

    override fun getResId(): Int {
        return R.layout.activity_beneficial_wisdom_buy
    }

    override fun getPresenter(): BeneficialWisdomBuyPresenter {
        return BeneficialWisdomBuyPresenter()
    }
    /**
     * Selects which bean class parses "content", which inputs are shown and which create method
     * submitOrder calls; any value other than "1" to "3" leaves the views unfilled and makes the
     * pay button do nothing.
     */
    var strType: String? = ""
    /**
     * "1" selects WeChat and "2" selects Alipay; the default of "1" matches initView, which starts
     * with the WeChat box checked.
     */
    var strPayType: String? ="1"
    /**
     * Taken from the parcel's id; it stays "" if the parcel is absent, and the create methods
     * catch that with their isEmpty checks.
     */
    var strId: String? =""
    override fun initData() {
        // The app is registered before any PayReq is sent, because sendReq goes through this same
        // api instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false)
        api?.registerApp("YOUR_WECHAT_APP_ID")
        strType = mBundle.getString("type")
        // Scheme orders send no name or mobile, so the user-info inputs are hidden for this type.
        if ("1" == strType){
            val parcelable = mBundle.getParcelable<SchemeBean>("content")
            findViewById<LinearLayout>(R.id.llytInputUserInfo).visibility = View.GONE
            strId=parcelable?.id
            ImageUtils.getPic(parcelable?.img,
                findViewById<RoundedImageView>(R.id.course_image),this,R.drawable.shape_gray_0radius_d4d4d4)
            findViewById<TextView>(R.id.tv_course_name).text = parcelable?.scheme_name
            // Both price views show the same fee string; no discount or formatting is applied.
            findViewById<TextView>(R.id.tv_market_price).text = parcelable?.fee
            findViewById<TextView>(R.id.tv_pay_price_decimal).text =parcelable?.fee

        }else  if ("2" == strType){
            findViewById<LinearLayout>(R.id.llytInputUserInfo).visibility = View.VISIBLE
            val parcelable = mBundle.getParcelable<ProjectInfoBean>("content")
            strId=parcelable?.id
            ImageUtils.getPic(parcelable?.img,
                findViewById<RoundedImageView>(R.id.course_image),this,R.drawable.shape_gray_0radius_d4d4d4)
            findViewById<TextView>(R.id.tv_course_name).text = parcelable?.project_name
            findViewById<TextView>(R.id.tv_market_price).text = parcelable?.fee
            findViewById<TextView>(R.id.tv_pay_price_decimal).text = parcelable?.fee

        }else if ("3" == strType){
            findViewById<LinearLayout>(R.id.llytInputUserInfo).visibility = View.VISIBLE
            val parcelable = mBundle.getParcelable<MarketingCourseInfoBean>("content")
            strId=parcelable?.id
            ImageUtils.getPic(parcelable?.img,
                findViewById<RoundedImageView>(R.id.course_image),this,R.drawable.shape_gray_0radius_d4d4d4)
            findViewById<TextView>(R.id.tv_course_name).text = parcelable?.title
            findViewById<TextView>(R.id.tv_market_price).text = parcelable?.fee
            findViewById<TextView>(R.id.tv_pay_price_decimal).text = parcelable?.fee
        }
        // Only events whose payMsgType equals "9004" are handled, which is the same string wxPay
        // sets as extData. errCode 0 counts as success, -1 as failure and -2 as cancel. Any other
        // code is ignored, and the loading dialog stays open.
        wxPayDisposable = RxBus.getDefault().toObservable(WxPayEvent::class.java).subscribe { event ->
            if(event.payMsgType =="9004"){
                var wxPayRespInfoBean = GsonUtils.fromJson(event.payMsgContent, WxPayRespInfoBean::class.java)
                when (wxPayRespInfoBean.errCode) {
                    0 -> {
                        toast("支付成功")
                        // The result screen is started before finish, while mBundle is still
                        // available to supply the content parcel.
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
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pay events from reaching a destroyed activity.
        wxPayDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Re-reads "content" with the bean class that matches strType, mirroring the branches in
     * initData, and forwards both the type and the parcel unchanged to the result activity.
     */
    private fun returnPayResult() {
        if ("1" == strType){
            val parcelable = mBundle.getParcelable<SchemeBean>("content")
            bundle = Bundle()
            bundle?.putString("type",strType)
            bundle?.putParcelable("content",parcelable)
            startActivity(this,bundle,BeneficialWisdomBuyResultActivity::class.java)
        }else  if ("2" == strType){
            val parcelable = mBundle.getParcelable<ProjectInfoBean>("content")
            bundle = Bundle()
            bundle?.putString("type",strType)
            bundle?.putParcelable("content",parcelable)
            startActivity(this,bundle,BeneficialWisdomBuyResultActivity::class.java)

        }else if ("3" == strType){
            val parcelable = mBundle.getParcelable<MarketingCourseInfoBean>("content")
            bundle = Bundle()
            bundle?.putString("type",strType)
            bundle?.putParcelable("content",parcelable)
            startActivity(this,bundle,BeneficialWisdomBuyResultActivity::class.java)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "确认订单"
        // The tip is built as a plain notice line followed by the agreement title in a grey span;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended later.
        val ssb = SpannableStringBuilder()
        ssb.append("注意：订单不支持退款、转让，提交订单则表示您同意\n")
        val content= SpannableString("《用户付费协议》")
        content.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.text666666)),
            0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(content)
        findViewById<TextView>(R.id.tvPayTips).text = ssb
        // The activity itself is the click listener, so every registered view is routed through
        // onClick.
        findViewById<TextView>(R.id.pay).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_wei_xin).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_zhi_fubao).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_wei_xin).isChecked =true
        findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked =false

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pay -> {
                submitOrder()
            }
            R.id.toolbar_back ->{
                onBackPressed()
            }
            // The two checkboxes behave as a radio pair: a tap on the box that is already checked
            // forces it back to checked, so exactly one stays selected.
            R.id.cb_wei_xin ->{
                strPayType="1"
                findViewById<CheckBox>(R.id.cb_wei_xin).isChecked = true
                findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked =false
            }
            R.id.cb_zhi_fubao ->{
                strPayType="2"
                findViewById<CheckBox>(R.id.cb_wei_xin).isChecked = false
                findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked =true
            }
        }
    }

    /**
     * Validation differs by type, so each branch calls its own create method and the map keys
     * match that order kind.
     */
    private fun submitOrder() {
        when(strType) {
            "1"->{
                createSchemeOrder()
            }
            "2" ->{
                createProjectOrder()
            }
            "3" ->{
                createBusinessOrder()
            }

        }
    }

    /**
     * Checks run in this order: name, phone, id. The first empty value shows a toast and returns
     * before the loading dialog appears. Input is trimmed, so text made only of whitespace counts
     * as empty.
     */
    private fun createProjectOrder() {
        var strRealName = findViewById<EditText>(R.id.et_real_name).text.toString().trim()
        if (TextUtils.isEmpty(strRealName)){
            toast("真实姓名不能为空")
           return
        }
        var strTel = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        if (TextUtils.isEmpty(strTel)){
            toast("手机号不能为空")
           return
        }
        if (TextUtils.isEmpty(strId)){
            toast("项目ID不能为空")
            return
        }

            val map = HashMap<String, String>()
            map["projectId"] = strId + ""
            map["payType"] = strPayType + ""
            map["realName"] = strRealName
            map["mobile"] = strTel
            // The dialog opened here is closed by the Error callbacks, by a WeChat failure or
            // cancel, by an exception in wxPay, or by the Alipay handler. It is left open through
            // the Success callbacks until the payment outcome arrives.
            showDialogLoding()
            mPresenter.createProjectOrder(map,strPayType!!)

    }
    /**
     * Applies the same validation as createProjectOrder, but sends the id under "courseId" and
     * names it as a marketing-course id in the toast.
     */
    private fun createBusinessOrder() {
        var strRealName = findViewById<EditText>(R.id.et_real_name).text.toString().trim()
        if (TextUtils.isEmpty(strRealName)){
            toast("真实姓名不能为空")
           return
        }
        var strTel = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        if (TextUtils.isEmpty(strTel)){
            toast("手机号不能为空")
           return
        }
        if (TextUtils.isEmpty(strId)){
            toast("营销课程ID不能为空")
            return
        }

            val map = HashMap<String, String>()
            map["courseId"] = strId + ""
            map["payType"] = strPayType + ""
            map["realName"] = strRealName
            map["mobile"] = strTel
            showDialogLoding()
            mPresenter.createBusinessOrder(map,strPayType!!)

    }
    /**
     * A scheme order needs only the id and the pay type, and "pid" is always sent as "0".
     */
    private fun createSchemeOrder() {
        val map = HashMap<String, String>()
        if (TextUtils.isEmpty(strId)){
            toast("方案ID不能为空")
            return
        }
        map["schemeId"] = strId + ""
        map["payType"] = strPayType + ""
        map["pid"]="0"
        showDialogLoding()
        mPresenter.createSchemeOrder(map,strPayType!!)
    }

    /**
     * All three Success callbacks pass the same result to callingPayApp, so choosing a payment SDK
     * does not depend on the order kind.
     */
    fun createProjectOrderSuccess(result: V2GeneralResult<*>?) {
        callingPayApp(result)
    }

    fun createProjectOrderError(result: V2SimpleResponse?) {
        disDialogLoding()
        toast(result?.msg)
    }

    fun createBusinessOrderError(result: V2SimpleResponse?) {
        disDialogLoding()
        toast(result?.msg)
    }

    fun createBusinessOrderSuccess(result: V2GeneralResult<*>?) {
        callingPayApp(result)
    }
    /**
     * strPayType decides how result.result is cast. WeChat expects a PayBackInfoBean payload and
     * Alipay expects a String order info, and an empty pay type falls back to WeChat. Any
     * exception raised in this block is caught here.
     */
    private fun callingPayApp(result: V2GeneralResult<*>?) {
        try {
            if (TextUtils.isEmpty(strPayType)){
                wxPay(result?.result as OutLayerInfoBean<PayBackInfoBean>)
            }else{
                if (strPayType == "1") {
                    wxPay(result?.result as OutLayerInfoBean<PayBackInfoBean>)
                } else if (strPayType == "2") {
                    aliPay(result?.result as OutLayerInfoBean<String>)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun createSchemeOrderError(result: V2SimpleResponse?) {
        disDialogLoding()
        toast(result?.msg)
    }

    fun createSchemeOrderSuccess(result: V2GeneralResult<*>?) {
        callingPayApp(result)
    }
    /**
     * Tags Alipay result messages so that mHandler can tell them apart from other messages.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * The order string in data must be non-empty. payV2 blocks until the user leaves the payment
     * flow, so it runs on a background thread, and its result map is posted to mHandler.
     */
    private fun aliPay(resultObj: OutLayerInfoBean<String>) {

        var _orderInfo = resultObj.data!!
        if (!TextUtils.isEmpty(_orderInfo)) {
            val runnable = Runnable {
                val payRunnable = Runnable {
                    //支付宝支付业务
                    val alipay = PayTask(this@BeneficialWisdomBuyActivity)
                    val result = alipay.payV2(_orderInfo, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                Thread(payRunnable).start()
            }
            val payThread = Thread(runnable)
            payThread.start()
        } else {
            toast("支付参数错误，请重试")
            return
        }
    }

    /**
     * The handler is created while the activity is constructed, on the main thread. That lets the
     * toasts and finish in handleMessage run on the main thread after the background payment
     * finishes.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    disDialogLoding()
                    // msg.obj is the Map returned by payV2, and PayResult exposes its status and
                    // result fields.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo: String = payResult.result
                    val resultStatus: String = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(
                            this@BeneficialWisdomBuyActivity, "支付成功",
                            Toast.LENGTH_SHORT
                        ).show()
                        returnPayResult()
                        finish()
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(
                            this@BeneficialWisdomBuyActivity, "支付处理中", Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@BeneficialWisdomBuyActivity, "支付失败", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Copies the server-signed fields into a PayReq, and fixes packageValue and signType as
     * constants. extData "9004" is the value the RxBus subscriber in initData filters on. If
     * anything throws, the dialog is closed and the stack trace is printed.
     */
    private fun wxPay(resultObj: OutLayerInfoBean<PayBackInfoBean>) {
        try {
            val _payInfoBean = resultObj.data!!
            val req = PayReq()
            req.appId = (_payInfoBean.appid)
            req.partnerId = (_payInfoBean.partnerid)
            req.prepayId = (_payInfoBean.prepayid)
            req.packageValue = "Sign=WXPay"
            req.nonceStr = (_payInfoBean.noncestr)
            req.signType = "MD5"
            // Appending "" turns the timestamp into the String that timeStamp expects, whatever
            // its type.
            req.timeStamp = (_payInfoBean.timestamp).toString() + ""
            req.sign = (_payInfoBean.sign)
            req.extData = "9004"
            api?.sendReq(req)
        } catch (e: Exception) {
            disDialogLoding()
            e.printStackTrace()
        }
    }
}
