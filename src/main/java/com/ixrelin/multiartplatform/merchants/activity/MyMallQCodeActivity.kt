/*
 * Shows a merchant's shop QR code and lets the user share the shop link to WeChat or save the
 * shown card to the gallery. initData reads the shop id and name from the bundle, then sends two
 * presenter requests: the merchant QR info and the share domain. Both success callbacks write
 * ivSchoolQCode, so whichever response arrives last decides the image shown. The domain response
 * also stores baseUrl, which shareToPlatform combines with strId to build the shared link. Until
 * that response arrives, baseUrl is still null.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.graphics.Bitmap
import android.view.View

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMallQCodePresenter
import com.ixrelin.multiartplatform.utils.BitmapUtils
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_mall_q_code.*

/**
 * 功能：商铺二维码
 */
class MyMallQCodeActivity : BaseMvpActivity<MyMallQCodePresenter>() {
    override fun getResId(): Int {
        return R.layout.activity_my_mall_q_code
    }

    override fun getPresenter(): MyMallQCodePresenter {
        return MyMallQCodePresenter()
    }

    var strId: String? = ""
    var strSchoolName: String? = null

    override fun initData() {
        strId = mBundle.getString("id")
        strSchoolName = mBundle.getString("schoolName")
        tvSchoolName.text = strSchoolName
        getQCodeInfo()
        // The loading dialog is closed only by the share-domain callbacks, not by the QR-info
        // ones.
        showDialogLoding()
        mPresenter.getShareDomainUrl(HashMap<String, String>())
    }

    private fun getQCodeInfo() {
        val map = HashMap<String, String>()
        // Appending "" turns a missing id into the text "null" rather than a null map value.
        map["id"] = strId + ""
        mPresenter.getMerchantsQCodeInfo(map)
    }

    override fun initView() {
        tvTitle.text = "商铺二维码"
        toolbar_back.setOnClickListener(this)
        rlytRight.visibility = View.VISIBLE
        tvRight.visibility = View.GONE
        rlytRight.setOnClickListener(this)
        ivRight.setImageResource(R.mipmap.icon_my_mall_more)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.rlytRight -> openSelectSharePop()
        }
    }

    fun getMerchantsQCodeInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        if (v2GeneralResult?.result != null) {
            // The result must be a String, since it is cast before it is encoded.
            val bitmap = QRCodeUtil.createQRCode(v2GeneralResult?.result as String)
            ivSchoolQCode.setImageBitmap(bitmap)
        } else {
            // With no result, a fixed fallback address is encoded, so this callback always leaves
            // some QR code in the view.
            val bitmap = QRCodeUtil.createQRCode("http://www.baidu.com")
            ivSchoolQCode.setImageBitmap(bitmap)
        }
    }

    /**
     * 获取分享域名,生成商铺二维码
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        disDialogLoding()
        // senior holds the domain base used both for the QR code below and for every later share.
        baseUrl = outLayerInfoBean.data?.senior
        val bitmap = QRCodeUtil.createQRCode(ShareInfoConstants.getShopShareUrl(baseUrl, strId))
        ivSchoolQCode.setImageBitmap(bitmap)
    }

    var baseUrl: String? = null
    private fun openSelectSharePop() {
        //加载内部的popupwindow布局
        val popupWindow = CommonSharePopupWindow(this, null)
        popupWindow.setIsSavePhoto(true)
        popupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
        })
        // Saves a bitmap drawn from the llContent view rather than from the QR image alone. The
        // file name uses the current time in milliseconds, so each save gets its own file.
        popupWindow.setOnSaveClickListener {
            BitmapUtils.saveImageToGallery(
                this,
                CommonSharePopupWindow.loadBitmapFromView(llContent),
                SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png"
            )
            toast("保存成功")
        }
        popupWindow.showWindow(window.decorView.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // The launcher icon serves as the link thumbnail. The shop name is used for both the title
        // and the description, and "" + turns a null name into "null".
        val image = UMImage(this, R.mipmap.ic_launcher)//资源文件
        val shopShareUrl = ShareInfoConstants.getShopShareUrl(baseUrl, strId)
        val web = UMWeb("" + shopShareUrl)
        web.description = "" + strSchoolName
        web.setThumb(image)
        web.title = "" + strSchoolName
        ShareAction(this)
            .withMedia(web)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                // Each callback only shows a toast for its outcome; onStart does nothing.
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

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getMerchantsQCodeInfoError(simpleResponse: V2SimpleResponse?) {
    }

}
