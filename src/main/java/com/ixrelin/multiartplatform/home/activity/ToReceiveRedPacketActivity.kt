/*
 * Shows a red packet's amount and remaining count from mBundle, and routes taps to sharing, share
 * details, the wallet or balance details. Sharing takes two steps: the share icon calls the
 * presenter's getShareDomainUrl, and getClockInShareUrlSuccess stores the returned senior domain
 * in baseUrl and opens a popup. Choosing WeChat or Moments then builds a web link from baseUrl and
 * the packet id and hands it to the share SDK. getClockInShareUrlError only dismisses the loading
 * dialog, so no popup appears.
 */
package com.ixrelin.multiartplatform.home.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.presenter.ToReceiveRedPacketPresenter
import com.ixrelin.multiartplatform.mine.activity.MyWalletListActivity
import com.ixrelin.multiartplatform.mine.activity.RedPacketBalanceDetailsListActivity
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.HashMap

/**
 * 领取红包
 */
class ToReceiveRedPacketActivity : BaseMvpActivity<ToReceiveRedPacketPresenter>() {
    var  strMoney: String?  = ""//红包金额
    var strRedNum: String? = ""//红包数量
    private var strId: String? = ""//红包id
    var bundle: Bundle? = null
    override fun getResId(): Int {
        return R.layout.activity_to_receive_red_packet
    }

    override fun getPresenter(): ToReceiveRedPacketPresenter {
        return ToReceiveRedPacketPresenter ()
    }

    override fun initData() {
        // The keys id, money and redPacketInfo come from mBundle; platRedPacketNewsInfoBean set
        // here is read later by shareToPlatform for the cover and title.
        strId = mBundle.getString("id")
        strMoney = mBundle.getString("money")
        platRedPacketNewsInfoBean = mBundle.getParcelable("redPacketInfo")
        strRedNum = platRedPacketNewsInfoBean?.remain_count
        // The amount is shown with a yen prefix, so money 5.00 displays as ¥5.00.
        findViewById<TextView>(R.id.tvMoney).text = "¥" + strMoney
        findViewById<TextView>(R.id.tvRedNum).text = strRedNum.toString()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "领取红包"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        //分享红包
        findViewById<ImageView>(R.id.ivClickShare).setOnClickListener(this)
        //分享详情
        findViewById<ImageView>(R.id.ivShareDetails).setOnClickListener(this)
        //领取红包
        findViewById<TextView>(R.id.tvToReceiveMoney).setOnClickListener(this)
        //查看余额
        findViewById<TextView>(R.id.tvQueryBalance).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            //分享红包
            R.id.ivClickShare ->{
                (mPresenter as ToReceiveRedPacketPresenter).getShareDomainUrl(HashMap())
            }
            //分享详情
            R.id.ivShareDetails -> {
                // A fresh bundle holding only the packet id is built for each tap.
                bundle = Bundle()
                bundle  ?.putString("id",strId)
                startActivity(this,bundle,ShareRedPacketDetailsListActivity::class.java)
            }
            //领取红包
            R.id.tvToReceiveMoney ->{
                // The wallet screen is opened with no extras.
                startActivity(this,null,MyWalletListActivity::class.java)
            }
            //查看余额
            R.id.tvQueryBalance ->{
                bundle = Bundle()
                bundle  ?.putString("id",strId)
                startActivity(this,bundle,RedPacketBalanceDetailsListActivity::class.java)
            }
        }
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        val  domainInfoBean = outLayerInfoBean.data
        // The senior field becomes the share domain; if data is null, baseUrl is null but the
        // popup still opens.
        this.baseUrl = domainInfoBean?.senior
        openSelectSharePop()
    }

    var baseUrl: String? = null
    private var platRedPacketNewsInfoBean: PlatRedPacketNewsInfoBean? = null

    private fun openSelectSharePop() {
        val commonSharePopupWindow = CommonSharePopupWindow(this, null)
        commonSharePopupWindow.setOnButtonClickListener(object: CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
               shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        // The popup is anchored to the window's root decor view.
        commonSharePopupWindow.showWindow(window.decorView.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // A non-empty cover becomes the share thumbnail; otherwise the launcher icon is used.
        val share_logo: UMImage = if (!StringUtils.isEmpty(platRedPacketNewsInfoBean?.cover)) {
            UMImage(this,platRedPacketNewsInfoBean?.cover)
        } else{
            UMImage(this, R.mipmap.ic_launcher)
        }
        //获取分享链接
        var redURL =  ShareInfoConstants.getPacketShareUrl(baseUrl,strId)
        // The string concatenation gives UMWeb a non-null String whatever redURL holds.
        val shareUrl = "" + redURL
        val target =  UMWeb(shareUrl)
        target.setDescription("嗨~对面的小可爱 商家红包拿起来 分享出去你最nice！")
        target.setThumb(share_logo)
        target.title = "" + platRedPacketNewsInfoBean?.title
        // The result is shown as a toast for success, failure or cancel, and onStart does nothing.
        ShareAction(this).withMedia(target).setPlatform(plat).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {}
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

}
