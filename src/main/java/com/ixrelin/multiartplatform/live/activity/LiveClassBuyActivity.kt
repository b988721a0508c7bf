/*
 * Runs the order screen for buying a live course: it reads the course record and order fields from
 * the launch bundle, fills the summary views, and lets the user pick WeChat or Alipay and enter a
 * name and phone. Submitting builds a parameter map for the presenter, and the success callback
 * dispatches on strPayType to wxPay or aliPay. The Alipay result returns through mHandler from a
 * worker thread. The WeChat result arrives as a WxPayEvent on RxBus, subscribed in initData and
 * disposed in onDestroy. Both success paths open LiveCourseBuyResultActivity with the same course
 * extras and finish this screen.
 */
package com.ixrelin.multiartplatform.live.activity

import android.content.Intent
import android.graphics.Color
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
import com.ixrelin.multiartplatform.entity.PayBackInfoBean
import com.ixrelin.multiartplatform.entity.PayResult
import com.ixrelin.multiartplatform.entity.WxPayEvent
import com.ixrelin.multiartplatform.entity.WxPayRespInfoBean
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.presenter.LiveClassBuyPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 直播课订单页
 */
class LiveClassBuyActivity : BaseMvpActivity<LiveClassBuyPresenter>() {

    /**
     * Set from the "resultBean" parcelable in initData. Both payment success paths read it to
     * build the result screen's extras.
     */
    var mLiveClassDetailsEntity: CourseInfoBean? = null//详情record对象
    private var strCourseId: String? = null//课程id
    private var strCourseName: String? = null//课程名字
    private var strCourseCount: String? = null//课程课节数
    private var strSchoolId: String? = null//学校id
    private var strSchoolName: String? = null//学校名称
    private var strTeacherId: String? = null//老师id
    /**
     * This and strOrdermoney come from bundle strings whose default is "", so they are never null
     * after initData.
     */
    private var strOrdertype: String? = null//订单类型：0包月课；1录播课；2直播课
    private var strOrdermoney: String? = null//订单价格（金额）
    /**
     * WeChat is preselected by this default. Only initData and the two pay-option clicks change
     * it, and submitOrderSuccess reads it to choose the payment path.
     */
    private var strPayType: String = "1"//微信支付为：1,支付宝支付为2

    var bundle: Bundle? = null

    /**
     * Created in initData. wxPay sends its request only when this is non-null.
     */
    private var api: IWXAPI? = null
    /**
     * Held so onDestroy can dispose the RxBus subscription.
     */
    private var wxPayDisposable: Disposable? = null

    /**
     * Tags the message posted from the Alipay thread. handleMessage ignores messages with any
     * other what.
     */
    private val SDK_PAY_FLAG = 1

    /**
     * A Handler built with no Looper binds to the creating thread's Looper. The activity is
     * constructed on the main thread, so handleMessage can show toasts and start activities.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(message: Message) {
            if (message.what == SDK_PAY_FLAG) {

                disDialogLoding()
                // message.obj is the map returned by PayTask.payV2 in aliPay.
                val resultObj = PayResult(message.obj as Map<String?, String?>)
                val resultInfo: String = resultObj.result// 同步返回需要验证的信息
                val resultStatus: String = resultObj.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(this@LiveClassBuyActivity, "支付成功", Toast.LENGTH_SHORT).show()

                    // Opens the result screen 50 ms after the success toast and then finishes this
                    // activity.
                    Handler().postDelayed({
                        val intent = Intent(this@LiveClassBuyActivity, LiveCourseBuyResultActivity::class.java)
                        intent.putExtra("type", "0")//失败或者成功  0成功 1失败
                        // Builds the time range by concatenation, e.g. startTime "19:00" and
                        // endTime "20:00" give "19:00-20:00". A null entity yields "null-null".
                        intent.putExtra("time", "" + mLiveClassDetailsEntity?.startTime + "-" + mLiveClassDetailsEntity?.endTime)//课程上课时间段
                        intent.putExtra("name", "" + mLiveClassDetailsEntity?.name)//课程名称
                        intent.putExtra("teacher", "" + mLiveClassDetailsEntity?.teacherName)//老师名字
                        intent.putExtra("lesson", "" + mLiveClassDetailsEntity?.leftCourseCounts)//剩余课节数
                        startActivity(intent)
                        finish()
                    }, 50)


                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 判断resultStatus 为“8000”则代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    Toast.makeText(this@LiveClassBuyActivity, "支付处理中", Toast.LENGTH_SHORT).show()
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    Toast.makeText(this@LiveClassBuyActivity, "支付失败", Toast.LENGTH_SHORT).show()

                }
            }
        }

    }

    /**
     * Returns a new LiveClassBuyPresenter each time it is called.
     */
    override fun getPresenter(): LiveClassBuyPresenter {
        return LiveClassBuyPresenter()
    }

    override fun getResId(): Int = R.layout.activity_live_class_buy

    /**
     * initData must read the bundle before liveCourseBuy, because the summary views are filled
     * from the fields set here.
     */
    override fun initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        //  将该app注册到微信
        api?.registerApp("YOUR_WECHAT_APP_ID")

        // If "resultBean" is missing, the entity and the fields read from it stay null. The !! in
        // submitOrder requires them to be non-null.
        mLiveClassDetailsEntity = mBundle.getParcelable<CourseInfoBean>("resultBean")
        strCourseId = mLiveClassDetailsEntity?.id
        strCourseName = mLiveClassDetailsEntity?.name
        strSchoolId = mLiveClassDetailsEntity?.teamId
        strSchoolName = mLiveClassDetailsEntity?.teamName
        strTeacherId = mLiveClassDetailsEntity?.teacherId
        strOrdermoney = mBundle.getString("ordermoney", "")
        strCourseCount = mBundle.getString("courseCount", "")
        strOrdertype = mBundle.getString("ordertype", "")


        // Shows the live-class summary block and hides the general course block.
        findViewById<LinearLayout>(R.id.llyt_live_class_msg).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llyt_course_msg).visibility = View.GONE

        liveCourseBuy()

        // Makes the checkboxes match strPayType's default of "1".
        findViewById<CheckBox>(R.id.cb_wei_xin).isChecked = true
        findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked = false
        strPayType = "1"//微信支付为：1,支付宝支付为2

        val ss = SpannableStringBuilder()
        ss.append("注意：订单不支持退款、转让，提交订单则表示您同意")
        // The agreement title is eight characters including both brackets, so spans 0 to 8 cover
        // all of it.
        val onclick_ss = SpannableString("《用户付费协议》")
        onclick_ss.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                bundle = Bundle()
                bundle?.putString("url", "http://app.example/h5/pay-agreement.html")
                bundle?.putString("title", "用户付费协议")
                // Opens NormalWebviewActivity with the agreement url and title in the bundle.
                startActivity(this@LiveClassBuyActivity, bundle, NormalWebviewActivity::class.java)
            }

            override fun updateDrawState(ds: TextPaint) {

                // Skips the default link styling, so no underline or link colour is drawn. The red
                // colour comes from the ForegroundColorSpan instead.
                ds.isUnderlineText = false
            }

        }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        onclick_ss.setSpan(ForegroundColorSpan(Color.RED), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.append(onclick_ss)
        findViewById<TextView>(R.id.tv_zhuyi).text = ss
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        findViewById<TextView>(R.id.tv_zhuyi).movementMethod = LinkMovementMethod.getInstance()

        // The subscription stays live until onDestroy. Events whose payMsgType is not "9007" are
        // ignored.
        wxPayDisposable = RxBus.getDefault().toObservable(WxPayEvent::class.java).subscribe {
            val event = it as WxPayEvent
            // "9007" matches the extData that wxPay puts on its PayReq.
            if (event.payMsgType.equals("9007")) {
                val result: WxPayRespInfoBean = GsonUtils.fromJson(event.payMsgContent, WxPayRespInfoBean::class.java)
                // Only errCode 0, -1 and -2 are handled. Any other code leaves the loading dialog
                // showing.
                when (result.errCode) {
                    0 -> {
                        disDialogLoding()
                        toast("支付成功")
                        val intent = Intent(this@LiveClassBuyActivity, LiveCourseBuyResultActivity::class.java)
                        intent.putExtra("type", "0")//失败或者成功  0成功 1失败
                        intent.putExtra("time", "" + mLiveClassDetailsEntity?.startTime + "-" + mLiveClassDetailsEntity?.endTime)//课程上课时间段
                        intent.putExtra("name", "" + mLiveClassDetailsEntity?.name)//课程名称
                        intent.putExtra("teacher", "" + mLiveClassDetailsEntity?.teacherName)//老师名字
                        intent.putExtra("lesson", "" + mLiveClassDetailsEntity?.leftCourseCounts)//剩余课节数
                        startActivity(intent)
                        finish()
                    }
                    -1 -> {
                        //  支付失败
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

    /**
     * Disposing first stops WeChat events from reaching this activity after it is destroyed.
     */
    override fun onDestroy() {
        wxPayDisposable?.dispose()
        super.onDestroy()
    }


    /**
     * The course name is set only when non-empty. The other views are always set and show "null"
     * for missing entity fields.
     */
    private fun liveCourseBuy() {

        //直播课下单
        if (!TextUtils.isEmpty(strCourseName))
            findViewById<TextView>(R.id.tv_live_class_name).text = "" + strCourseName

        findViewById<TextView>(R.id.tv_live_class_time).text = "" + mLiveClassDetailsEntity?.startTime + "-" + mLiveClassDetailsEntity?.endTime

        findViewById<TextView>(R.id.tv_live_class_teacher).text = "" + mLiveClassDetailsEntity?.teacherName

        findViewById<TextView>(R.id.tv_live_class_team).text = "" + mLiveClassDetailsEntity?.teamName

        findViewById<TextView>(R.id.tv_live_class_phone).text = "" + mLiveClassDetailsEntity?.teamPhone

        findViewById<TextView>(R.id.tv_pay_price_decimal).text = "" + strOrdermoney

    }


    /**
     * Routes the back button, both pay options and the pay button to this activity's onClick.
     */
    override fun initView() {
        findViewById<TextView>(R.id.tv_user_name).text = "学生姓名"
        findViewById<RelativeLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.wxpay_parent).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.alipay_parent).setOnClickListener(this)
        findViewById<TextView>(R.id.pay).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> finish()
            // Keeps the two checkboxes mutually exclusive and strPayType in step with them.
            R.id.wxpay_parent -> {
                findViewById<CheckBox>(R.id.cb_wei_xin).isChecked = true
                findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked = false
                strPayType = "1"//微信支付为：1,支付宝支付为2
            }
            R.id.alipay_parent -> {
                findViewById<CheckBox>(R.id.cb_wei_xin).isChecked = false
                findViewById<CheckBox>(R.id.cb_zhi_fubao).isChecked = true
                strPayType = "2"//微信支付为：1,支付宝支付为2
            }

            R.id.pay -> {
                // Input is trimmed, so a name made only of spaces counts as empty.
                var name = findViewById<EditText>(R.id.et_real_name).text.toString().trim()
                if (TextUtils.isEmpty(name)) {
                    toast("真实姓名不能为空")
                    return
                }
                val strPhone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                if (TextUtils.isEmpty(strPhone)) {
                    toast("手机号不能为空")
                    return
                }
                submitOrder(name, strPhone)
            }
        }
    }

    private fun submitOrder(name: String, strPhone: String) {

        // TextUtils.isEmpty is true for both null and "", so uid is non-null past this check.
        val uid = PreferenceProvider.getUid()
        if (TextUtils.isEmpty(uid)) {
            toast("您还未登陆")
            return
        }
        val params = HashMap<String, String>()
        params["uid"] = uid!!
        params["payType"] = strPayType
        params["description"] = "zbcourseorder"
        // These !! assertions throw if initData left the field null, for example when "resultBean"
        // was absent.
        params["ordermoney"] = strOrdermoney!!
        params["courseId"] = strCourseId!!
        params["courseName"] = strCourseName!!
        params["schoolId"] = strSchoolId!!
        params["schoolName"] = strSchoolName!!
        params["teacherId"] = strTeacherId!!
        params["ordertype"] = strOrdertype!!
        params["courseCount"] = strCourseCount!!
        params["realname"] = name
        params["telephone"] = strPhone
        // The dialog is dismissed by submitOrderError, the Alipay handler, the WeChat event
        // handling, or the catch in wxPay.
        showDialogLoding()
        // The presenter receives the pay type alongside the map.
        mPresenter.submitOrder(params, strPayType)

    }

    /**
     * An empty strPayType falls back to WeChat. A value other than "1" or "2" does nothing. Any
     * exception from either path is swallowed here.
     */
    fun submitOrderSuccess(response: V2GeneralResult<*>?) {
        try {
            if (!TextUtils.isEmpty(strPayType)) {
                if (strPayType == "1") {//微信支付为：1,支付宝支付为2
                    //微信支付
                    wxPay(response)
                } else if (strPayType == "2") {
                    //支付宝支付
                    aliPay(response)
                }
            } else {
                wxPay(response)
            }
        } catch (e: Exception) {

        }
    }

    private fun aliPay(response: V2GeneralResult<*>?) {
        // The order string passed to payV2 comes from response.result. A non-String result makes
        // this cast throw, and submitOrderSuccess catches it.
        val strData = response?.result as String
        if (!TextUtils.isEmpty(strData)) {
            //获取orderInfo 传递给支付宝

            val payRunnable = Runnable {
                // payV2 blocks until payment ends, so it runs off the main thread. The outer
                // thread only starts this inner one.
                val alipayRunnable = Runnable {
                    val alipay = PayTask(this@LiveClassBuyActivity)
                    val result: Map<String, String> = alipay.payV2(strData, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    // Hands the result map to mHandler so it is processed on the main thread.
                    mHandler.sendMessage(msg)
                }
                Thread(alipayRunnable).start()
            }

            // 必须异步调用
            val payThread = Thread(payRunnable)
            payThread.start()
        } else {
            // An empty order string shows this toast, and the loading dialog stays open.
            toast("支付参数错误，请重试")
        }
    }

    private fun wxPay(response: V2GeneralResult<*>?) {
        try {
            // The prepay fields come from a PayBackInfoBean in response.result. A failed cast goes
            // to the catch below.
            val resultObj: PayBackInfoBean = response?.result as PayBackInfoBean
            val request = PayReq()
            request.appId = resultObj.appid
            request.partnerId = resultObj.partnerid
            request.prepayId = resultObj.prepayid
            request.packageValue = "Sign=WXPay"
            request.nonceStr = resultObj.noncestr
            request.signType = "MD5"
            // The numeric timestamp is turned into a string by concatenation, as PayReq expects a
            // string.
            request.timeStamp = "" + resultObj.timestamp
            request.sign = resultObj.sign
            // The RxBus subscriber in initData filters on this value to recognise this request's
            // response.
            request.extData = "9007"
            if (api != null)
                api?.sendReq(request)
        } catch (e: Exception) {
            // Any failure while building or sending the request closes the loading dialog.
            disDialogLoding()
            e.printStackTrace()
        }

    }

    /**
     * Error callback for the order request. It only dismisses the loading dialog and shows no
     * message.
     */
    fun submitOrderError(response: V2SimpleResponse?) {
        disDialogLoding()
    }
}
