/*
 * Introduces one of three roles, chosen by the "type" extra, and shows only that role's section of
 * the layout. The broker and data collector submit buttons open PartnerPayActivity and pass their
 * own type code. The senior partner submit button asks the presenter for share domains instead.
 * getClockInShareUrlSuccess stores the senior URL in baseUrl and then opens a QR code dialog built
 * from it. baseUrl is written only by that callback and read only by the dialog.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.mine.presenter.BecomePartnerIntroducePresenter
import com.ixrelin.multiartplatform.utils.BitmapUtils
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 *  @Description: 成为合伙人和数据采集员引导页
 */
class BecomePartnerIntroduceActivity : BaseMvpActivity<BecomePartnerIntroducePresenter>() {

    /**
     * Any value other than the three codes, including null, falls to the last branch of initData.
     */
    var strType: String? = "" //0 高级合伙人  1 经纪合伙人  2 数据采集员
    /**
     * Replaced with a fresh Bundle on each tap, so extras never carry over between taps.
     */
    var bundle: Bundle? = null
    var baseUrl: String? = null
    override fun getPresenter(): BecomePartnerIntroducePresenter {
        return BecomePartnerIntroducePresenter()
    }

    override fun initData() {
        // The activity must be started with extras; a null mBundle makes the non-null assertion
        // throw.
        strType = mBundle!!.getString("type")
        if ("0" == strType) {
            findViewById<TextView>(R.id.tvTitle).text = "成为高级合伙人"
            findViewById<LinearLayout>(R.id.llytGjPartner).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llytEconomicPartner).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llytDataCollectorPartner).visibility = View.GONE
        } else if ("1" == strType) {
            findViewById<TextView>(R.id.tvTitle).text = "成为经纪合伙人"
            findViewById<LinearLayout>(R.id.llytGjPartner).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llytEconomicPartner).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llytDataCollectorPartner).visibility = View.GONE
        } else if ("2" == strType) {
            findViewById<TextView>(R.id.tvTitle).text = "成为数据采集员"
            findViewById<LinearLayout>(R.id.llytGjPartner).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llytEconomicPartner).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llytDataCollectorPartner).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llytGjPartner).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llytEconomicPartner).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llytDataCollectorPartner).visibility = View.GONE
        }
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlytSubmit).setOnClickListener(View.OnClickListener {
            // No navigation happens here; the QR dialog opens only when the presenter calls
            // getClockInShareUrlSuccess.
            mPresenter.getShareDomainUrl(HashMap<String, String>())
        })

        findViewById<RelativeLayout>(R.id.rlytEconomicSubmit).setOnClickListener(View.OnClickListener {
            bundle = Bundle()
            // "1" is the same code this page uses for the broker partner section.
            bundle?.putString("type","1")
            startActivity(this@BecomePartnerIntroduceActivity, bundle, PartnerPayActivity::class.java)
        })

        findViewById<RelativeLayout>(R.id.rlytDataCollectorSubmit).setOnClickListener(View.OnClickListener {
            bundle = Bundle()
            bundle?.putString("type","2")
            startActivity(this@BecomePartnerIntroduceActivity, bundle, PartnerPayActivity::class.java)
        })

        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    /**
     * Builds a non-cancelable, full-width dialog that can be closed only by the close button or
     * the save link. The QR image is generated each time the dialog opens, so it always uses the
     * current baseUrl.
     */
    private fun showServiceQCodePop() {
        CustomDialog.build(this as AppCompatActivity, R.layout.layout_show_service_q_code_dialog) { dialog, v ->
            val tvSavePic = v.findViewById<TextView>(R.id.tvSavePic)
            val rlQCodeContent = v.findViewById<RelativeLayout>(R.id.rlQCodeContent)
            val rltClose = v.findViewById<RelativeLayout>(R.id.rltClose)
            val imgQCode = v.findViewById<ImageView>(R.id.imgQCode)
            // The QR code content comes from ShareInfoConstants.getApplyPartner applied to
            // baseUrl, which may be null if the response had no senior value.
            var inviteQRcodeUrl: String = ShareInfoConstants.getApplyPartner(baseUrl)
            tvSavePic.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            tvSavePic.paint.isAntiAlias = true //抗锯齿
            var drawable: Drawable = resources.getDrawable(R.mipmap.ic_launcher);
            // The launcher icon must resolve to a BitmapDrawable for this cast to succeed; its
            // bitmap is the logo passed to the QR generator.
            val bitmap1 = (drawable as BitmapDrawable).bitmap
            var bitmap: Bitmap = QRCodeUtil.createQRCodeWithLogo(inviteQRcodeUrl, bitmap1);
            imgQCode.setImageBitmap(bitmap)
            tvSavePic.setOnClickListener(View.OnClickListener {
                // The saved picture is rlQCodeContent passed through loadBitmapFromView, not the
                // QR bitmap alone. The file name uses the current millisecond time, so saves made
                // in different milliseconds do not share a name.
                dialog.doDismiss()
                BitmapUtils.saveImageToGallery(
                    this@BecomePartnerIntroduceActivity,
                    CommonSharePopupWindow.loadBitmapFromView(rlQCodeContent),
                    SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png"
                )
                toast("保存成功")
            })
            rltClose.setOnClickListener(View.OnClickListener {
                dialog.doDismiss()
            })
        }
            .setCustomLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            )
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(false)
            .setFullScreen(false).show()
    }

    /**
     * Only hides the loading indicator; no message is shown and the dialog does not open.
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // Only the senior field is used; if data is null, baseUrl becomes null and the dialog
        // still opens.
        baseUrl = outLayerInfoBean.data?.senior
        showServiceQCodePop()

    }

    override fun getResId(): Int {
        return R.layout.activity_become_partner_introduce
    }


}
