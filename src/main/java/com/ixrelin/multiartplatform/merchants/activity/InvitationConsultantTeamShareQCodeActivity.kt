/*
 * Builds a shareable invitation card: initData asks the presenter for the share domain, and when
 * it answers, an adviser-introduction URL is encoded into a QR code and the user's avatar and
 * nickname are filled in. The llContent layout is then captured as a bitmap on every save to the
 * gallery and every share to WeChat chat or moments. The loading dialog opened in initData is
 * closed by either presenter callback, success or error.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.InvitationConsultantTeamShareQCodePresenter
import com.ixrelin.multiartplatform.utils.BitmapUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse

import de.hdodenhof.circleimageview.CircleImageView

import java.util.HashMap

class InvitationConsultantTeamShareQCodeActivity : BaseMvpActivity<InvitationConsultantTeamShareQCodePresenter>() {


    /**
     * URL encoded into the QR code; it stays empty until getClockInShareUrlSuccess runs.
     */
    private var mStrUrl = ""
    /**
     * Read from the launch bundle before the domain request, so the success callback can combine
     * it with the returned domain.
     */
    private var mPartnerId = ""
    /**
     * Last QR bitmap generated from mStrUrl.
     */
    var bm: Bitmap? = null
    /**
     * Domain from the response's senior field; it is null when the response has no data.
     */
    var baseUrl: String? = null


    override fun getResId(): Int = R.layout.activity_invitation_consultant_team_share_q_code

    override fun getPresenter(): InvitationConsultantTeamShareQCodePresenter = InvitationConsultantTeamShareQCodePresenter()

    override fun initData() {
        mPartnerId = mBundle.getString("partnerId")
        showDialogLoding()
        mPresenter.getShareDomainUrl(HashMap())
    }

    /**
     * Cancel uses its own lambda, while save and the two share buttons go through onClick.
     */
    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlCancel).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(R.id.rlyt_save).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.rlyt_live).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.rlyt_peihu).setOnClickListener(this)
    }

    /**
     * The rlyt_peihu button shares to a WeChat chat and the rlyt_live button shares to WeChat
     * moments.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlyt_peihu -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
            R.id.rlyt_live -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.rlyt_save -> {
                // The card is captured at click time, so the image holds whatever QR code and
                // avatar have loaded by then.
                val rootView = findViewById<LinearLayout>(R.id.llContent)
                val bitmap = CommonSharePopupWindow.loadBitmapFromView(rootView)
                // A millisecond timestamp names the file, so repeated saves do not overwrite each
                // other.
                BitmapUtils.saveImageToGallery(this, bitmap, SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png")
                toast("保存成功")
            }
            R.id.rlCancel -> {
                onBackPressed()
            }
        }
    }
    /**
     * 分享到各个不同的平台
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // Each share takes a fresh snapshot of the same llContent layout that saving uses.
        val rootView = findViewById<LinearLayout>(R.id.llContent)
        val bitmap = CommonSharePopupWindow.loadBitmapFromView(rootView)
        val umImage = UMImage(this, bitmap)
        ShareAction(this)
                .withMedia(umImage)
                .setPlatform(plat)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {
                    }

                    override fun onResult(share_media: SHARE_MEDIA) {
                        toast("分享成功")
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        toast("分享失败")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        toast("分享取消")
                    }
                })
                .share()
    }




    /**
     * Only the dialog is dismissed, so the QR code and nickname stay empty.
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        disDialogLoding()
        baseUrl = outLayerInfoBean.data?.senior
        mStrUrl = ShareInfoConstants.getAdviserIntroduce(baseUrl, mPartnerId)
        //---------------------------- 二维码初始化 -------------------------------
        bm = QRCodeUtil.createQRCode(mStrUrl)
        findViewById<ImageView>(R.id.ivQCode).setImageBitmap(bm)
        //--------------------------- 加载用户头像昵称 ------------------------
        ImageUtils.getPic(PreferenceProvider.getUserPhoto(), findViewById<CircleImageView>(R.id.ivUserPhoto), this, R.mipmap.icon_default_head)
        findViewById<TextView>(R.id.tvNickName).text = PreferenceProvider.getUserName()
    }
}
