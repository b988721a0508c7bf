/*
 * Shows a recruitment QR-code card and lets the user save it or share it to WeChat. initData shows
 * a loading dialog and passes an empty parameter map to the presenter.
 * getZhaoShengQCodeInfoSuccess and getZhaoShengQCodeInfoError both close that dialog, and the
 * success path fills in the avatar, nickname, school name and a QR bitmap built from the returned
 * url. Saving and sharing both snapshot the llContent view at click time, so the image holds
 * whatever that view shows at that moment, including default content if the request has not
 * finished yet.
 */
package com.ixrelin.multiartplatform.live.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.live.entity.ZhaoShengQCodeInfoBean
import com.ixrelin.multiartplatform.live.presenter.ZhaoShengQCodePresenter
import com.ixrelin.multiartplatform.utils.BitmapUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import de.hdodenhof.circleimageview.CircleImageView

import java.util.HashMap

/**
 * description: 招生二维码
 */
class ZhaoShengQCodeActivity : BaseMvpActivity<ZhaoShengQCodePresenter>() {
    /**
     * Supplies the presenter instance that BaseMvpActivity exposes as mPresenter, which
     * getQCodeInfo uses.
     */
    override fun getPresenter(): ZhaoShengQCodePresenter {
        return ZhaoShengQCodePresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_zhaosheng_q_code
    }

    override fun initData() {
        getQCodeInfo()
    }

    /**
     * Opens the loading dialog before the request so the success and error methods can close it.
     * The map is sent empty, so the request carries no extra parameters from this screen.
     */
    private fun getQCodeInfo() {
        showDialogLoding()
        val hashMap = HashMap<String, String>()
        mPresenter.getZhaoShengQCodeInfo(hashMap)
    }

    /**
     * The cancel row finishes the activity through its own lambda. The other three rows go through
     * onClick, which picks an action from the view id.
     */
    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlCancel).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rlyt_save).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlyt_live).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlyt_peihu).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlCancel -> onBackPressed()
            //保存到本地
            R.id.rlyt_save -> {
                // The file name comes from the current time in milliseconds, giving DIR_IMAGE +
                // "/<millis>.png", so repeated saves produce separate files. The success toast
                // follows this call without checking what it returned.
                BitmapUtils.saveImageToGallery(this, CommonSharePopupWindow.loadBitmapFromView(findViewById(R.id.llContent)), SystemDir.DIR_IMAGE + '/' + System.currentTimeMillis() + ".png")
                toast("保存成功")
            }
            R.id.rlyt_live -> {
                //朋友圈
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.rlyt_peihu -> {
                //微信好友
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
        }
    }

    /**
     * Holds the QR bitmap from the latest successful response and stays null until then.
     */
    var bm: Bitmap? = null

    /**
     * 通过SDK分享
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // Renders llContent to a bitmap at the moment of the click, so the shared image matches
        // what is currently on screen.
        val image = UMImage(this, CommonSharePopupWindow.loadBitmapFromView(findViewById(R.id.llContent)))//bitmap文件
        // The same share action serves both WeChat targets; only the platform differs. The
        // callback only shows a toast for result, error or cancel.
        ShareAction(this).withMedia(image)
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
                }).share()
    }

    /**
     * 获取分享链接失败
     */
    fun getClockInShareUrlError(v2SimpleResponse: V2SimpleResponse?) {
        // Only closes the loading dialog and leaves the screen unchanged.
        disDialogLoding()
    }

    /**
     * 成功-获取招生二维码信息
     */
    fun getZhaoShengQCodeInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // The dialog is closed before the result is read, so it is dismissed even if the cast
        // below throws.
        disDialogLoding()
        // This is a non-null cast, so a null response, a null result or a result of another type
        // throws here and none of the views below are filled.
        val zhaoShengQCodeInfoBean = v2GeneralResult?.result as ZhaoShengQCodeInfoBean
        //信息--------------------------------------
        //二维码
        bm = QRCodeUtil.createQRCode(zhaoShengQCodeInfoBean.url)
        //头像
        ImageUtils.getPic(zhaoShengQCodeInfoBean.avatar, findViewById(R.id.ivUserPhoto) as CircleImageView, this, R.mipmap.icon_default_head)
        //昵称
        findViewById<TextView>(R.id.tvNickName).text = zhaoShengQCodeInfoBean.nickName
        //校区名称
        findViewById<TextView>(R.id.tvSchoolName).text = zhaoShengQCodeInfoBean.msg
        //二维码
        findViewById<ImageView>(R.id.ivSchoolQCode).setImageBitmap(bm)
    }

    /**
     * 失败-获取招生二维码信息
     */
    fun getZhaoShengQCodeInfoError(v2SimpleResponse: V2SimpleResponse?) {
        // Only closes the loading dialog; the card keeps its layout defaults.
        disDialogLoding()
    }
}
