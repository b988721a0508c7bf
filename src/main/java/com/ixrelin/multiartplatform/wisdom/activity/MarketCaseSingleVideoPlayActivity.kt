/*
 * Plays a single marketing-case video. initData reads the "case" Parcelable and asks the presenter
 * for details by id. The success callback replaces the bean and fills the cover, view count and
 * title, then starts playback. The player loops, and the cover hides 200 ms after the video is
 * prepared. The lifecycle overrides start, pause and stop the player. The share popup sends a web
 * link built from the case id to WeChat or WeChat Moments.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.view.View
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.wisdom.entity.CaseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MarketCaseSingleVideoDetailPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_market_case_single_video_play.*

class MarketCaseSingleVideoPlayActivity : BaseMvpActivity<MarketCaseSingleVideoDetailPresenter>() {
    // Starts as the passed-in case and is replaced by server data on success. Sharing and playback
    // read whichever is current.
    private var caseInfoBean: CaseInfoBean? = null

    override fun getResId() = R.layout.activity_market_case_single_video_play

    override fun getPresenter() = MarketCaseSingleVideoDetailPresenter()

    override fun initData() {
        caseInfoBean = mBundle.getParcelable("case")
        // finish() only schedules the activity to close, so execution still continues into
        // getDetails.
        if (caseInfoBean == null) {
            finish()
        }
        getDetails()
    }

    private fun getDetails(){
        val params = HashMap<String, String>()
        // String interpolation turns a null id into the text "null" rather than omitting the key.
        params["id"] = "${caseInfoBean?.id}"
        mPresenter.getMarketingCourseInfo(params)
    }

    override fun onResume() {
        super.onResume()
        videoView!!.start()
    }

    override fun onPause() {
        super.onPause()
        videoView!!.pause()
    }

    override fun onStop() {
        super.onStop()
        videoView!!.stopPlayback()
    }

    private fun autoPlayVideo() {
        videoView!!.setVideoPath(caseInfoBean?.video_url)
        videoView!!.start()
        // Loops the video so it replays without reaching an end state.
        videoView!!.setOnPreparedListener {
            it.isLooping = true
            // hide the cover shortly after the video is prepared
            object : CountDownTimer(200, 200) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                   ivCover.visibility = View.GONE
                }
            }.start()
        }
    }

    override fun initView() {
        llShareNum.setOnClickListener {
            openSelectSharePop()
        }
        rlClose.setOnClickListener {
            onBackPressed()
        }
    }

    fun getMarketingCourseInfoSuccess(outLayerInfoBean: OutLayerInfoBean<CaseInfoBean>) {
        val bean = outLayerInfoBean.data
        // Later shares use the server's id and name rather than the ones passed in.
        caseInfoBean = bean
        ImageUtils.getPic(bean?.cover, ivCover, this, R.mipmap.icon_image_square_default)
        tvLookNum.text = caseInfoBean?.count
        tvCaseTitle.text = caseInfoBean?.name
        autoPlayVideo()
    }

    fun getMarketingCourseInfoError(simpleResponse: V2SimpleResponse?) {
        // Shows a toast only. The screen stays open with no retry.
        toast("加载失败,请退出重新加载")
    }

    private fun openSelectSharePop() {
        val pop = CommonSharePopupWindow(this, null)
        pop.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
        })
        val rootview = window.decorView.rootView
        pop.showWindow(rootview)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // The thumbnail is always the launcher icon, not the case cover.
        val thumb = UMImage(this, R.mipmap.ic_launcher)
        // The URL is built from the current case id and passed to UMWeb via toString().
        val videoDetailShareUrl: Any = ShareInfoConstants.getMarketVideoDetailShareUrl(caseInfoBean?.id)
        val web = UMWeb(videoDetailShareUrl.toString())
        // A null name becomes the text "null" in both the description and the title.
        web.description = caseInfoBean?.name.toString()
        web.setThumb(thumb)
        web.title = caseInfoBean?.name.toString()
        ShareAction(this)
            .withMedia(web)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    toast("分享成功")
                }

                override fun onError(share_media: SHARE_MEDIA,
                                     throwable: Throwable) {
                    toast("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    toast("分享取消")
                }
            })
            .share()
    }

    // Empty because this screen sets its listeners with lambdas in initView.
    override fun onClick(v: View?) {

    }
}
