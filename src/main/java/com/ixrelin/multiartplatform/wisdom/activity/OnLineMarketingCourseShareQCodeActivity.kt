/*
 * Builds a shareable poster for one online course and lets the user save it or share it. initData
 * reads "courseId" from the bundle, shows a loading dialog and asks the presenter for the course
 * details. getDetailsSuccess fills the poster with the first course picture, title, teacher, time
 * span and a QR code made from the course url, plus the stored user photo and name. The save and
 * share buttons render the llContent layout to a bitmap at tap time, then either write it to the
 * gallery or pass it to the share library for WeChat or WeChat moments. onActivityResult must
 * forward results to UMShareAPI for share callbacks to arrive.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.utils.BitmapUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.OnLineMarketingCourseShareQCodePresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.TimeTools

import de.hdodenhof.circleimageview.CircleImageView

class OnLineMarketingCourseShareQCodeActivity:BaseMvpActivity<OnLineMarketingCourseShareQCodePresenter>() {
    private var mStrCourseId:String?=""
   /**
    * Holds the QR bitmap built in getDetailsSuccess; it stays null until details arrive.
    */
   var bm: Bitmap?=null
    override fun getResId(): Int {
        return R.layout.activity_online_marketing_course_q_code
    }

    override fun getPresenter(): OnLineMarketingCourseShareQCodePresenter {
        return  OnLineMarketingCourseShareQCodePresenter()
    }

    override fun initData() {
        mStrCourseId=mBundle.getString("courseId")
        getQCodeInfo()
    }


    private fun getQCodeInfo(){
        // The dialog shown here is dismissed by whichever of getDetailsSuccess or getDetailsError
        // runs.
        showDialogLoding()
        val map= HashMap<String,String>()
        map["courseId"]=mStrCourseId+""
        mPresenter.getDetails(map)
    }

    override fun initView() {
      findViewById<RelativeLayout>(R.id.rlCancel).setOnClickListener {
          finish()
      }

        // The save and two share rows route through onClick; rlCancel has its own lambda above.
        findViewById<RelativeLayout>(R.id.rlyt_save).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.rlyt_live).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.rlyt_peihu).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.rlyt_peihu-> shareToPlatform(SHARE_MEDIA.WEIXIN)
            R.id.rlyt_live->shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            R.id.rlyt_save->{
                // The poster is captured from llContent when tapped, so a tap before details load
                // saves the default content. The file is named by the current time in
                // milliseconds, as DIR_IMAGE/<millis>.png.
                BitmapUtils.saveImageToGallery(
                    this,
                    CommonSharePopupWindow.loadBitmapFromView(findViewById<LinearLayout>(R.id.llContent)),
                    SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png")
                toast("保存成功")
            }
            R.id.rlCancel->{
                onBackPressed()
            }
        }
    }

    /**
     * 分享到指定平台
     * @param plat
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // Uses the same capture of llContent as saving, so the shared image matches what is on
        // screen at that moment.
        val image = UMImage(this, CommonSharePopupWindow.loadBitmapFromView(findViewById<LinearLayout>(R.id.llContent)))
        ShareAction(this)
            .withMedia(image)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onResult(share_media: SHARE_MEDIA) {
                    toast("分享成功")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    toast("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    toast("分享取消")
                }

                // Nothing is shown when sharing starts; only the result, error and cancel
                // callbacks show a toast.
                override fun onStart(share_media: SHARE_MEDIA) {

                }
            }).share()
    }


    /**
     * 获取详情成功
     * @param detailInfoBean OutLayerInfoBean<OnlineCourseInfoBean>
     */
    fun getDetailsSuccess(detailInfoBean: OutLayerInfoBean<OnlineCourseInfoBean>){
        disDialogLoding()
        // data is asserted non-null; a response without it throws here after the loading dialog
        // is dismissed.
        val bean=detailInfoBean.data!!
        val list= arrayListOf<String>()
        // img is a comma-separated list; only the first entry is shown. A null img gives no entry
        // and leaves the default picture.
        val imageArray=bean.img?.split(",").orEmpty()

        // Copies each split entry in order, so list[0] is the text before the first comma.
        for(i in imageArray.indices){
            list.add(imageArray[i])
        }
        if(list.isNotEmpty()){
            ImageUtils.getPic(list[0],findViewById<RoundedImageView>(R.id.rivPic),this,R.mipmap.icon_image_rectangle_default)
        }
        findViewById<TextView>(R.id.tvTitle).text=bean.title
        findViewById<TextView>(R.id.tvTeacherInfo).text="讲师："+bean.teacher_name
        // The start shows date and minute and the end only hour and minute, so a start of
        // yyyy-MM-dd 09:00:00 and end of 10:30:00 read "yyyy-MM-dd 09:00  -  10:30".
        findViewById<TextView>(R.id.tvCourseTime).text="开课时间："+TimeTools.formatDateTime(bean.start_time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm")+"  -  "+TimeTools.formatDateTime(bean.end_time,"yyyy-MM-dd HH:mm:ss","HH:mm")
        // The QR code encodes bean.url, so scanning the poster leads to that address.
        bm=QRCodeUtil.createQRCode(bean.url)
        findViewById<ImageView>(R.id.ivQCode).setImageBitmap(bm)
        // The photo and nickname come from local preferences, not from the course response.
        ImageUtils.getPic(PreferenceProvider.getUserPhoto(),findViewById<CircleImageView>(R.id.ivUserPhoto),this,R.mipmap.icon_default_head)
        findViewById<TextView>(R.id.tvNickName).text=PreferenceProvider.getUserName()
    }

    /**
     * 获取详情失败
     * @param simpleResponse V2SimpleResponse
     */
    fun getDetailsError(simpleResponse: V2SimpleResponse){
        // On failure only the dialog is dismissed; the poster keeps its default views and no QR
        // code is set.
        disDialogLoding()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the share library so it can deliver them to the listener set in
        // shareToPlatform.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
