/*
 * Shows the purchase page for one replay chapter, lets the user pick WeChat Pay or Alipay, submits
 * an order through the presenter and hands the returned payment data to the chosen SDK. initData
 * reads the chapter, course, price and order type from mBundle, fills the labels, builds the
 * agreement notice and subscribes to WxPayEvent on RxBus. onClick records the pay type in
 * strPayType and, for the pay button, builds the order map. The presenter answers through
 * submitOrderSuccess or submitOrderError, and success branches to wxPay or aliPay by strPayType.
 * WeChat results come back through the RxBus subscription and Alipay results through mHandler, and
 * on success both open LiveCourseBuyResultActivity and close this screen.
 */
package com.ixrelin.multiartplatform.live.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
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
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.presenter.PlaybackAndZybClassBuyPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.GsonUtils
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.activity_play_back_and_zyb_class_buy.*

/**
 * 回放购买
 */
class PlaybackAndZybClassBuyActivity : BaseMvpActivity<PlaybackAndZybClassBuyPresenter>() {


    // Created and registered in initData; wxPay sends its request through it, and while it is null
    // the send is skipped.
    private var api: IWXAPI? = null
    // Taken from the chapter's courseid rather than from its own extra, so it is null when the
    // chapter extra is missing.
    private var strCourseId: String? = null
    private var strOrdermoney: String?=null
    // "1" selects WeChat Pay and "2" selects Alipay; initData and onClick set it, and
    // submitOrderSuccess reads it to choose the SDK.
    private var strPayType: String = "1"
    private var strOrdertype: String? = null
    private var mChapterDetailsEntity :ChapterInfoBean? = null
    private var mLiveClassDetailsEntity: CourseInfoBean? = null
    // Kept so onDestroy can dispose the RxBus subscription made in initData.
    private var wxPayDisposable: Disposable? = null

    override fun getPresenter(): PlaybackAndZybClassBuyPresenter {
        return PlaybackAndZybClassBuyPresenter()
    }

    override fun initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        //  将该app注册到微信
        api?.registerApp("YOUR_WECHAT_APP_ID")
        // The chapter extra supplies the course id, and the title and times shown here and passed
        // on to the result page.
        mChapterDetailsEntity = mBundle.getParcelable<ChapterInfoBean>("chapterInfo")
        strCourseId = mChapterDetailsEntity?.courseid
        strOrdermoney = mBundle.getString("ordermoney")
        strOrdertype = mBundle.getString(("ordertype"))
        mLiveClassDetailsEntity = mBundle.getParcelable("courseInfo")
        if (mLiveClassDetailsEntity == null) finish()
        liveCourseBuy()
        val cb_wei_xin = findViewById<CheckBox>(R.id.cb_wei_xin)
        // WeChat Pay is the default, so the check boxes are set to match strPayType before any
        // click.
        cb_wei_xin.isChecked = true
        val cb_zhi_fubao = findViewById<CheckBox>(R.id.cb_zhi_fubao)
        cb_zhi_fubao.isChecked = false
        strPayType  = "1"
        val span1 = SpannableStringBuilder()
        span1.append("注意：订单不支持退款、转让，提交订单则表示您同意")
        // The link text is 8 characters long, two brackets plus six inside, so both spans cover 0
        // to 8, the whole string.
        val span2 = SpannableString("《用户付费协议》")
        span2.setSpan(object : ClickableSpan() {  //申明点击事件
            override fun onClick(widget: View) {
                val intent = Intent(this@PlaybackAndZybClassBuyActivity, WebActivity::class.java)
                intent.putExtra("url", "http://agreement.example/pay.html")
                intent.putExtra("type", "2")
                startActivity(intent)
            }

            // Removes the underline that ClickableSpan draws by default; the red colour comes from
            // the separate ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false//flase为不需要下划线，true为需要
            }
        }, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span2.setSpan(
                    ForegroundColorSpan(Color.RED), 0,8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        span1.append(span2)
        tv_zhuyi.text = span1
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tv_zhuyi.movementMethod = LinkMovementMethod.getInstance()
        // WeChat results reach this screen only as WxPayEvent posts on RxBus; the "9006" check
        // matches the extData set in wxPay, so events with any other payMsgType are ignored.
        wxPayDisposable = RxBus.getDefault().toObservable(WxPayEvent::class.java).subscribe {
            if (it.payMsgType == "9006" ){
                val wxPayRespInfoBean = GsonUtils.fromJson(it.payMsgContent,  WxPayRespInfoBean::class.java)
                // errCode 0 is handled as success, -1 as failure and -2 as cancel; any other code
                // leaves the loading dialog showing.
                if (wxPayRespInfoBean.errCode == 0){
                    disDialogLoding()
                    toast("支付成功")
                    val intent = Intent(this, LiveCourseBuyResultActivity::class.java)
                    intent.putExtra("type", "0")
                    // Joins start and end with a hyphen, e.g. starttime 19:00 and endtime 20:00
                    // give "19:00-20:00"; a missing chapter gives "null-null".
                    intent.putExtra("time", "" + mChapterDetailsEntity?.starttime + "-" + mChapterDetailsEntity?.endtime )
                    intent.putExtra("name", "" + mChapterDetailsEntity?.title)
                    intent.putExtra("teacher", "" + mLiveClassDetailsEntity?.teacherName)
                    intent.putExtra("lesson", "1")
                    startActivity(intent)
                    finish()
                } else if (wxPayRespInfoBean.errCode == -1) {
                    disDialogLoding()
                    toast("支付失败")
                } else if (wxPayRespInfoBean.errCode == -2) {
                    disDialogLoding()
                    toast("支付取消")
                }
            }
        }
    }
    // The "" concatenations turn null fields into the text "null" instead of throwing.
    private fun liveCourseBuy() {
        // The price is shown exactly as passed in the ordermoney extra, with no formatting.
        tv_pay_price_decimal.text = "" + strOrdermoney
        tv_buy_type.text = "回放"
        tv_chapter_name.text = mChapterDetailsEntity?.title + " " +  mChapterDetailsEntity?.content
        tv_course_title.text = mLiveClassDetailsEntity?.name+ ""
        tv_teacher_name.text = mLiveClassDetailsEntity?.teacherName+ ""
    }

    override fun initView() {
        rl_back.setOnClickListener(this)
        wxpay_parent.setOnClickListener(this)
        alipay_parent.setOnClickListener(this)
        pay.setOnClickListener(this)
    }

    override fun getResId(): Int {
        return R.layout.activity_play_back_and_zyb_class_buy
    }

    override fun onClick(v: View?) {
      when(v?.id) {
          R.id.rl_back -> onBackPressed()
          // Each payment row sets both check boxes, so exactly one stays checked and strPayType
          // matches it.
          R.id.wxpay_parent ->{
              val cb_wei_xin = findViewById<CheckBox>(R.id.cb_wei_xin)
              cb_wei_xin.isChecked = true
              val cb_zhi_fubao = findViewById<CheckBox>(R.id.cb_zhi_fubao)
              cb_zhi_fubao.isChecked = false
              strPayType  = "1"
          }
          R.id.alipay_parent ->{
              val cb_wei_xin = findViewById<CheckBox>(R.id.cb_wei_xin)
              cb_wei_xin.isChecked = false
              val cb_zhi_fubao = findViewById<CheckBox>(R.id.cb_zhi_fubao)
              cb_zhi_fubao.isChecked = true
              strPayType  = "2"
          }
          R.id.pay ->{
              // Passes the field, so the pay type chosen at the moment of the tap goes with the
              // order.
              submitOrder(strPayType)
          }
      }
    }

    // Every value is turned into a string with a template, so a null field is sent as the text
    // "null"; description is always "zbreplayorder".
    private fun submitOrder(strPayType: String) {
        val uid = PreferenceProvider.getUid()
        val submitHash = HashMap<String, String>()
        submitHash["payType"] = strPayType
        submitHash["description"] = "zbreplayorder"
        submitHash["ordermoney"] = "$strOrdermoney"
        submitHash["courseId"] = "$strCourseId"
        submitHash["courseName"] = "${mLiveClassDetailsEntity?.name}"
        submitHash["schoolId"] = "${mLiveClassDetailsEntity?.teamId}"
        submitHash["schoolName"] = "${mLiveClassDetailsEntity?.teamName}"
        submitHash["teacherId"] = "${mLiveClassDetailsEntity?.teacherId}"
        submitHash["chapterName"] = "${mChapterDetailsEntity?.title}"
        submitHash["chapterId"] = "${mChapterDetailsEntity?.id}"
        submitHash["ordertype"] = "$strOrdertype"
        submitHash["uid"] = "$uid"
        // The pay type goes to the presenter as well; its answer comes back through
        // submitOrderSuccess or submitOrderError.
        mPresenter.submitOrder(submitHash,strPayType)
    }

    /**
     * 提单成功
     */
    fun submitOrderSuccess(v2GeneralResult :V2GeneralResult<*>?) {
        try {
            // An empty pay type falls back to WeChat Pay; any value other than "1" or "2" starts
            // no payment.
            if (!TextUtils.isEmpty(strPayType)) {
                if (strPayType == "1") {
                    wxPay(v2GeneralResult)
                } else if (strPayType == "2") {
                    aliPay(v2GeneralResult)
                }
            } else {
                wxPay(v2GeneralResult)
            }
        } catch (e: Exception) {

        }
    }

    private fun aliPay(v2GeneralResult: V2GeneralResult<*>?) {
        // For Alipay the server's result is the order string, passed unchanged to payV2.
        val orderInfo  = v2GeneralResult?.result as String
        if (!TextUtils.isEmpty(orderInfo)) {
                // payV2 blocks until the Alipay flow ends, so it runs off the main thread and
                // posts its result map to mHandler tagged with SDK_PAY_FLAG.
                Thread {
                    Thread(Runnable {
                        val alipay = PayTask(this@PlaybackAndZybClassBuyActivity)
                        val result = alipay.payV2(orderInfo, true)
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }).start()

                }.start()

        } else {
            toast("支付参数错误，请重试")
        }

    }

    private fun wxPay(v2GeneralResult :V2GeneralResult<*>?) {
        try {
            // For WeChat the result must be a PayBackInfoBean; a failed cast is caught below,
            // which only hides the loading dialog.
            val result = v2GeneralResult?.result as PayBackInfoBean
            val req = PayReq()
            //微信支付appid （微信开发者申请的appid）
            req.appId = result.appid
            //商家账号
            req.partnerId = result.partnerid
            //预支付码是后台有微信支付的接口返回的
            req.prepayId = result.prepayid
            // 这里是个固定值
            req.packageValue = "Sign=WXPay"

            req.nonceStr = result.noncestr
            req.signType = "MD5"
            //时间戳，后台给的时间戳
            req.timeStamp = result.timestamp.toString() + ""

            //签名由后台返回
            req.sign = result.sign
            // The RxBus subscriber in initData accepts only events whose payMsgType equals this
            // same value.
            req.extData = "9006"
            // The payment outcome is not returned here; it arrives later through the RxBus
            // subscription.
            api?.sendReq(req)
        } catch (e: Exception) {
            disDialogLoding()
            e.printStackTrace();
        }

    }

    // Message.what tag that ties the result posted by aliPay to its branch in mHandler.
    private val SDK_PAY_FLAG = 1

    // A Handler built without a Looper binds to the thread that creates it, here the activity's
    // main thread, so the toasts and navigation below run on the UI thread.
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    disDialogLoding()
                    // msg.obj is the map returned by payV2, which PayResult wraps to expose the
                    // status and result fields.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus

                    // Status "9000" is handled as success and "8000" as still processing; every
                    // other status shows failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(this@PlaybackAndZybClassBuyActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        // The result page opens 50 ms after the success toast, and then this
                        // screen finishes.
                        Handler().postDelayed({
                            val intent = Intent(this@PlaybackAndZybClassBuyActivity, LiveCourseBuyResultActivity::class.java)
                            intent.putExtra("type", "0")
                            intent.putExtra("time", "" + mChapterDetailsEntity?.starttime + "-" + mChapterDetailsEntity?.endtime )
                            intent.putExtra("name", "" + mChapterDetailsEntity?.title)
                            intent.putExtra("teacher", "" + mLiveClassDetailsEntity?.teacherName)
                            intent.putExtra("lesson", "1")
                            startActivity(intent)
                            finish()
                        }, 50)
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(this@PlaybackAndZybClassBuyActivity, "支付处理中", Toast.LENGTH_SHORT).show()

                    } else {
                        Toast.makeText(this@PlaybackAndZybClassBuyActivity, "支付失败", Toast.LENGTH_SHORT).show()

                    }
                }
            }

        }
    }

    // Disposing here stops RxBus from calling the subscriber after the activity is destroyed.
    override fun onDestroy() {
        wxPayDisposable?.dispose()
        wxPayDisposable = null
        super.onDestroy()
    }

    // Only hides the loading dialog; no message is shown to the user.
    fun submitOrderError(v2SimpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }
}
