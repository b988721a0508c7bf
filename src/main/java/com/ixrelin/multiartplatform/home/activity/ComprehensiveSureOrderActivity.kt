/*
 * Shows a confirm-order screen for the course passed in the launching bundle under "content", lets
 * the user pick one of three payment options, and submits the order through the presenter.
 * initData fills the title, price and picture from that bean and requests the wallet balance,
 * while onClick keeps strPayType and the three check boxes in step. Submitting branches on
 * strPayType: "1" first asks the presenter for a share domain and then shows a QR-code dialog
 * built from that domain and strId; "2" and "3" create the order directly. The presenter reports
 * back through the public success and error methods below, and for "2" the returned string is
 * opened with a VIEW intent before a dialog asks whether payment is finished.
 */
package com.ixrelin.multiartplatform.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.presenter.ComprehensiveSureOrderPresenter
import com.ixrelin.multiartplatform.mine.entity.MySupermarketVipInfoBean
import com.ixrelin.multiartplatform.utils.BitmapUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.IsInstallWeChatOrAliPay
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_sure_order.*

import java.io.UnsupportedEncodingException

class ComprehensiveSureOrderActivity : BaseMvpActivity<ComprehensiveSureOrderPresenter>() {
    var bundle: Bundle? = null
    var goodsInfoBean: ComprehensiveCourseInfoBean? = null
    /**
     * Holds "1", "2" or "3", one per payment check box; it starts at "1" to match the box that
     * initView checks.
     */
    var strPayType: String? = "1"
    /**
     * Copied from the bean's id in initData and later used to build the QR-code URL.
     */
    var strId: String? = ""
    /**
     * Filled from the share-domain result in getClockInShareUrlSuccess and read when the QR-code
     * dialog builds its URL.
     */
    var baseUrl: String? = null
    override fun getPresenter(): ComprehensiveSureOrderPresenter {
        return ComprehensiveSureOrderPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // If no "content" parcelable is present, the bean stays null, so the views below get null
        // text and strId becomes null.
        goodsInfoBean = mBundle.getParcelable("content")

        strId = if (null != goodsInfoBean) {
            goodsInfoBean?.id
        } else {
            null
        }
        tvGoodsTitle.text = goodsInfoBean?.name
        tvTopPrice.text = goodsInfoBean?.real_price
        tvGoodsPrice.text = goodsInfoBean?.real_price
        ImageUtils.getPic(goodsInfoBean?.logo, rivGoodsPic, this, R.mipmap.icon_image_square_default)
        // The balance arrives later in getSupermarketVipInfoSuccess, which writes it into tvMoney.
        getSupermarketInfo()
    }


    override fun initView() {
        tvTitle.setText(R.string.strMakeSureTheOrder)
        rlytConfirmThePayment.setOnClickListener(this)
        // This literal replaces the string resource set two lines above, so it is the title that
        // shows.
        tvTitle.text = "确认订单"
        val builder = SpannableStringBuilder()
        //普通文本
        val normalText = "注意：订单不支持退款、转让，提交订单则表示您同意"
        builder.append(normalText)
        //特殊文本
        val clickText = "《用户付费协议》"
        val agreementText = SpannableString(clickText)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //这里是点击后的操作
                onClickUserProtocol()
            }

            override fun updateDrawState(ds: TextPaint) {
                //设置下划线
                ds.isUnderlineText = false
            }
        }
        // The end index 8 equals clickText.length, so the click span covers the same whole
        // bracketed title as the colour span.
        agreementText.setSpan(clickableSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span = ForegroundColorSpan(resources.getColor(R.color.text666666))
        agreementText.setSpan(span, 0, clickText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(agreementText)
        tvProtocol.text = builder
        // A tap anywhere on tvProtocol also opens the agreement through onClick, not only a tap on
        // the span.
        tvProtocol.setOnClickListener(this)
        rlytConfirmThePayment.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        cb_wei_xin.setOnClickListener(this)
        cb_zhi_fubao.setOnClickListener(this)
        cb_local_wallet.setOnClickListener(this)
        // The initial selection matches the default strPayType of "1".
        cb_wei_xin.isChecked = true
        cb_zhi_fubao.isChecked = false
        cb_local_wallet.isChecked = false
    }

    private fun getSupermarketInfo() {
        //获取会员信息
        val params = HashMap<String, String>()
        params["type"] = "1"
        // The presenter answers through getSupermarketVipInfoSuccess or
        // getSupermarketVipInfoError.
        mPresenter.getSupermarketVipInfo(params)
    }

    //用户付费协议
    private fun onClickUserProtocol() {
        bundle = Bundle()
        // NormalWebviewActivity receives the page address under "url" and the header text under
        // "title".
        bundle?.putString("url", "http://agreement.example/h5/pay-agreement.html")
        bundle?.putString("title", "用户付费协议")
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_sure_order
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvProtocol -> onClickUserProtocol()
            R.id.rlytConfirmThePayment -> {
                // Only options "1" and "2" need an installed app, so the wallet option "3" goes
                // straight to submitOrder.
                if ("1" == strPayType) {
                    if (!IsInstallWeChatOrAliPay.isWeixinAvailable(this)) {
                        toast("您的手机未安装微信，请安装后重新再试")
                        return
                    }
                } else if ("2" == strPayType) {
                    if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(this)) {
                        toast("您的手机未安装支付宝，请安装后重新再试")
                        return
                    }
                }
                submitOrder()
            }
            R.id.toolbar_back -> {
                onBackPressed()
            }
            // Each of the three branches sets strPayType and leaves exactly one box checked, so
            // the boxes act as a single choice.
            R.id.cb_wei_xin -> {
                strPayType = "1"
                cb_wei_xin.isChecked = true
                cb_zhi_fubao.isChecked = false
                cb_local_wallet.isChecked = false
            }
            R.id.cb_zhi_fubao -> {
                strPayType = "2"
                cb_wei_xin.isChecked = false
                cb_zhi_fubao.isChecked = true
                cb_local_wallet.isChecked = false
            }
            R.id.cb_local_wallet -> {
                strPayType = "3"
                cb_wei_xin.isChecked = false
                cb_zhi_fubao.isChecked = false
                cb_local_wallet.isChecked = true

            }
        }
    }

    //提交订单
    private fun submitOrder() {
        // The checks run in order: name, phone, then the bean id. The first one that fails shows a
        // toast and stops the submit.
        val realName = edtName.text.toString().trim()
        if (realName.isEmpty()) {
            toast("真实姓名不能为空")
            return
        }
        val strPhone = edtPhoneNum.text.toString().trim()
        if (strPhone.isEmpty()) {
            toast("手机号不能为空")
            return
        }
        if (goodsInfoBean == null || TextUtils.isEmpty(goodsInfoBean?.id)) {
            toast("商品信息获取异常")
            return
        }
        // The WeChat path creates no order here and instead continues in getClockInShareUrlSuccess
        // once the domain arrives.
        if ("1" == strPayType) {
            //微信支付先获取域名
            mPresenter.getShareDomainUrl(HashMap())
        } else {
            val params = HashMap<String, String>()
            params["courseId"] = "${goodsInfoBean?.id}"
            // strPayType is mapped to the server payType: "2" becomes "11" and "3" becomes "5".
            // Only the wallet option adds bindMobile, taken from edtInputPhone without any
            // emptiness check.
            if ("2" == strPayType) {
                params["payType"] = "11"
            } else if ("3" == strPayType) {
                params["payType"] = "5"
                val inputPhoneNum = edtInputPhone.text.toString().trim()
                params["bindMobile"] = inputPhoneNum
            }
            params["realName"] = realName
            params["mobile"] = strPhone
            // The loading dialog is closed again in createGoodsOrderSuccess or
            // createGoodsOrderError.
            showDialogLoding()
            // The non-null assertion holds because strPayType is only ever given string literals.
            mPresenter.createGoodsOrder(params, strPayType!!)
        }
    }

    //创建订单
    fun createGoodsOrderSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        try {
            disDialogLoding()
            // Any exception thrown inside this block ends in the empty catch, so the user stays on
            // this screen.
            if ("2" == strPayType) {
                val result = v2GeneralResult!!.result as OutLayerInfoBean<String>
                //支付宝支付，需要打开支付宝
                if (!StringUtils.isEmpty(result.data)) {
                    jumpAlipays(result.data!!)
                    // The dialog appears right after Alipay is launched, and only the "已完成" button
                    // moves on to the result screen and closes this one.
                    MessageDialog.show(this, null, "您是否已完成支付？", "已完成", "未完成", "")
                        .setButtonOrientation(0)
                        .setOnOkButtonClickListener { dialog, _ ->
                            dialog.doDismiss()
                            bundle = Bundle()
                            startActivity(this, bundle, ComprehensiveSureOrderResultActivity::class.java)
                            finish()
                            true
                        }
                }
            } else {
                //其他方式支付，跳转至结果页
                bundle = Bundle()
                startActivity(this, bundle, ComprehensiveSureOrderResultActivity::class.java)
                finish()
            }

        } catch (e: Exception) {

        }
    }

    fun createGoodsOrderError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()
    }

    //获取超市钱包
    fun getSupermarketVipInfoSuccess(detailInfoBean: MySupermarketVipInfoBean) {
        //显示余额
        tvMoney.text = detailInfoBean.remain_money.toString()
    }

    fun getSupermarketVipInfoError(simpleResponse: V2SimpleResponse) {

    }

    //获取域名
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // A null data object or an empty senior field both lead to the toast branch.
        baseUrl = outLayerInfoBean.data?.senior
        if (!StringUtils.isEmpty(baseUrl)) {
            showServiceQCodePop()
        } else {
            toast("获取基础信息失败，请退出重新获取")
        }
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()
    }

    //显示二维码
    private fun showServiceQCodePop() {
        val customDialog = CustomDialog.build(
            this,
            R.layout.layout_show_service_q_code_dialog,
            CustomDialog.OnBindView { customDialog, v ->
                val tvSavePic = v.findViewById<TextView>(R.id.tvSavePic)
                val rlQCodeContent = v.findViewById<RelativeLayout>(R.id.rlQCodeContent)
                val rlytClose = v.findViewById<RelativeLayout>(R.id.rlytClose)
                val ivQCode = v.findViewById<ImageView>(R.id.ivQCode)
                // The QR code encodes the URL built from the share domain and the course id.
                val url: String = ShareInfoConstants.getSynthesisDetail(baseUrl, strId)
                tvSavePic.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                tvSavePic.paint.isAntiAlias = true
                // When there is no bean or logo URL, the launcher icon bitmap is used as the logo
                // and the code is drawn at once. Otherwise the logo loads asynchronously, and
                // ivQCode is set only when the bitmap arrives in onResourceReady.
                if (null == goodsInfoBean || StringUtils.isEmpty(goodsInfoBean?.logo)) {
                    val drawable = resources.getDrawable(R.mipmap.ic_launcher)
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    val bitmap1 = QRCodeUtil.createQRCodeWithLogo(url, bitmap)
                    ivQCode.setImageBitmap(bitmap1)
                } else {
                    ImageUtils.getBitmapPic(
                        goodsInfoBean?.logo,
                        this@ComprehensiveSureOrderActivity,
                        object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                val bitmap1 = QRCodeUtil.createQRCodeWithLogo(url, resource)
                                ivQCode.setImageBitmap(bitmap1)
                            }
                        })
                }

                // The dialog is dismissed first, then rlQCodeContent is captured as a bitmap. The
                // current time in milliseconds names the file, so each save under
                // SystemDir.DIR_IMAGE gets a new file name.
                tvSavePic.setOnClickListener {
                    customDialog.doDismiss()
                    val qCodeContentBitmap: Bitmap = CommonSharePopupWindow.loadBitmapFromView(rlQCodeContent)
                    BitmapUtils.saveImageToGallery(
                        this, qCodeContentBitmap, "${SystemDir.DIR_IMAGE}/${System.currentTimeMillis()}.png"
                    )
                    toast("保存成功")
                }
                rlytClose.setOnClickListener {
                    customDialog.doDismiss()
                }
            }).setCustomLayoutParams(RelativeLayout.LayoutParams(-1, -2)).setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(false).setFullScreen(false)
        customDialog.show()
    }

    /**
     * 打开支付宝的扫一扫或者付款码
     * @param payCode 支付宝二维码或者付款码
     */
    private fun jumpAlipays(payCode: String) {
        try {
            // The payment string is treated as a URI and opened with a VIEW intent in a new task.
            // A failure to start it is caught and printed.
            val intent = Intent("android.intent.action.VIEW")
            var uri: Uri? = null
            try {
                uri = Uri.parse(payCode)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
