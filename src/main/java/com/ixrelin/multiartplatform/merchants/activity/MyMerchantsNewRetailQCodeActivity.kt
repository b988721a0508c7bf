/*
 * Shows a merchant's payment QR code with the shop name and image, and lets the user share the
 * payment link to WeChat or save the card as an image. initData leaves at once if the bundle has
 * no merchant bean; otherwise it asks the presenter for the H5 domain. The QR code is drawn only
 * when that request succeeds and fills baseUrl. shareToPlatform builds its link from the same
 * baseUrl and shop id. Sharing before the domain arrives, or after the request fails, passes a
 * null baseUrl to getShopPayRetail.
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
import com.ixrelin.multiartplatform.merchants.entity.NewRetailMerchantsInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsNewRetailQCodePresenter
import com.ixrelin.multiartplatform.utils.BitmapUtils
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_merchants_new_retail_q_code.*

/**
 * 我的商家 - 新零售收款二维码
 */
class MyMerchantsNewRetailQCodeActivity : BaseMvpActivity<MyMerchantsNewRetailQCodePresenter>() {

    private var mNewRetailMerchantsInfoBean: NewRetailMerchantsInfoBean? = null
    // Null until getClockInShareUrlSuccess sets it; both the QR code and the shared link are built
    // from it.
    var baseUrl: String? = null  // H5域名

    override fun getPresenter(): MyMerchantsNewRetailQCodePresenter {
        return MyMerchantsNewRetailQCodePresenter()
    }

    override fun initData() {
        mNewRetailMerchantsInfoBean = mBundle.getParcelable("content")
        // Finishing and returning keeps the steps below from running without a merchant.
        if (mNewRetailMerchantsInfoBean == null){
            finish()
            return
        }
        tvTips.text = mNewRetailMerchantsInfoBean?.shop_name
        // The shop image is requested at a fixed 300 by 300 size, with the default head icon used
        // as the placeholder.
        val url = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(mNewRetailMerchantsInfoBean?.shop_img, "300","300")
        ImageUtils.getPic(url, ivShopImg,this, R.mipmap.icon_default_head)
        showDialogLoding()
        // The domain request is sent with an empty parameter map.
        val map = HashMap<String, String>()
        mPresenter.getShareDomainUrl(map)    // 获取H5域名开头部分
    }

    override fun initView() {
        tvTitle.text = "收款二维码"
        toolbar_back.setOnClickListener(this)
        // The right toolbar slot shows only the "more" icon, which opens the share popup.
        rlytRight.visibility = View.VISIBLE
        tvRight.visibility = View.GONE
        rlytRight.setOnClickListener(this)
        ivRight.setImageResource(R.mipmap.icon_my_mall_more)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.rlytRight -> { // 分享 - 保存图片
                openSelectSharePop()
            }
        }
    }

    /**
     * 获取H5域名成功
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        disDialogLoding()
        // Null data leaves baseUrl null.
        baseUrl = outLayerInfoBean.data?.senior
        // 生成二维码
        val qCodeBitmap = QRCodeUtil.createQRCode(ShareInfoConstants.getShopPayRetail(baseUrl,mNewRetailMerchantsInfoBean?.new_shop_id))
        ivSchoolQCode.setImageBitmap(qCodeBitmap)
    }

    /**
     * 打开自定义分享对话框
     */
    private fun openSelectSharePop(){
        val sharePopupWindow = CommonSharePopupWindow(this,null)
        // This turns on the popup's save option, handled by the listener below.
        sharePopupWindow.setIsSavePhoto(true)
        sharePopupWindow.setOnButtonClickListener(object :CommonSharePopupWindow.OnButtonClickListener{
            // The popup's bitmap is ignored; both WeChat choices share the web link instead.
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        sharePopupWindow.setOnSaveClickListener { bitmap ->
            BitmapUtils.saveImageToGallery(this, CommonSharePopupWindow.loadBitmapFromView(llContent), SystemDir.DIR_IMAGE+"/"+System.currentTimeMillis()+".png")
            // The success toast is shown without checking the save result.
            toast("保存成功")
        }
        sharePopupWindow.showWindow(window.decorView.rootView)
    }

    /**
     * 分享到各个平台
     */
    private fun shareToPlatform(plat: SHARE_MEDIA){
        //分享链接需要的图片
        val image = UMImage(this, R.mipmap.ic_launcher)
        val shopPayRetail = ShareInfoConstants.getShopPayRetail(baseUrl, mNewRetailMerchantsInfoBean?.new_shop_id)
        // Adding "" turns a null link into the text "null" rather than passing null to UMWeb.
        val web = UMWeb(shopPayRetail + "")
        // A null shop name likewise becomes "null" in both the description and the title.
        web.setDescription(mNewRetailMerchantsInfoBean?.shop_name + "")
        web.setThumb(image)
        web.setTitle(mNewRetailMerchantsInfoBean?.shop_name + "")
        // Each callback only shows a toast; onStart does nothing.
        ShareAction(this).withMedia(web).setPlatform(plat).setCallback(object : UMShareListener{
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
     * 获取H5域名失败
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        // Failure only closes the loading dialog, leaving the QR code blank and baseUrl null.
        disDialogLoding()
    }

    override fun getResId(): Int = R.layout.activity_my_merchants_new_retail_q_code
}
