/*
 * Shows one course's details: initData reads an id from mBundle, sets up the banner and asks the
 * presenter for the course. getGoodsDetailsSuccess and getGoodsDetailsError close that request,
 * and both dismiss the loading dialog. On success, refreshUI stores the course in goodsInfoBean,
 * fills the text views and rebuilds the banner items. The call, shop and buy buttons all read
 * goodsInfoBean, so they only show an error toast until a load has succeeded. The player field is
 * taken from the banner's current VideoHolder and then follows the activity's pause, resume, back
 * and destroy calls.
 */
package com.ixrelin.multiartplatform.home.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.MultipleTypesBannerAdapter
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.home.presenter.ComprehensiveCourseDetailPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_course_detail.*

import java.util.ArrayList

class ComprehensiveCourseDetailActivity : BaseMvpActivity<ComprehensiveCourseDetailPresenter>(),
        View.OnClickListener {
    /**
     * Stays null until refreshUI runs, and becomes null again if the response carries no data;
     * every click branch that uses it checks for null first.
     */
    var goodsInfoBean: ComprehensiveCourseInfoBean? = null
    var strId: String? = ""
    var bundle: Bundle? = null
    /**
     * Created with no items on first access in initData; refreshUI later supplies the list through
     * setDatas.
     */
    private val multipleTypesBannerAdapter by lazy {
        MultipleTypesBannerAdapter(this, null)
    }

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_course_detail
    }

    override fun getPresenter(): ComprehensiveCourseDetailPresenter {
        return ComprehensiveCourseDetailPresenter()
    }

    override fun initData() {
        // If the key is missing, strId is null and getGoodsDetails sends the text "null" as the
        // id, because toString on a null String? gives "null".
        strId = mBundle.getString("id")
        banner.addBannerLifecycleObserver(this).setIndicator(CircleIndicator(this)).setAdapter(multipleTypesBannerAdapter)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // The player is captured on the first page selection whose current holder is a
                    // VideoHolder. After that, selecting any page other than 0 resets the video; 0
                    // is where refreshUI puts the video item when there is one.
                    override fun onPageSelected(position: Int) {
                        Log.e("--", "position:$position")
                        if (player == null) {
                            var viewHolder = banner.adapter.viewHolder
                            if (viewHolder is VideoHolder) {
                                player = viewHolder.player
                            }
                        } else {
                            if (position != 0) {
                                player!!.onVideoReset()
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })
        getGoodsDetails()
    }

    var bannerDataBeanList: MutableList<BannerDataBean>? = null
    override fun initView() {
        rlytBuynow.setOnClickListener(this)
        tvCall.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        ivCollect.setOnClickListener(this)
        tvMall.setOnClickListener(this)
        ivShare.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCall -> {
                // A loaded course with an empty contact_mobile gets the same toast as a course
                // that never loaded.
                if (goodsInfoBean == null || StringUtils.isEmpty(goodsInfoBean!!.contact_mobile)) {
                    toast("未找到对应电话号码")
                } else {
                    val phone = goodsInfoBean?.contact_mobile
                    MessageDialog.show(this, null, "拨打" + phone + "?", "确定", "取消", "")
                            .setButtonOrientation(LinearLayout.HORIZONTAL).setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, v ->
                                baseDialog.doDismiss()
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call, so no call permission is used here.
                                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)))
                                true
                            })
                }
            }
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.tvMall -> {
                if (goodsInfoBean == null || TextUtils.isEmpty(goodsInfoBean?.id)) {
                    toast("获取商品信息失败")
                } else {
                    bundle = Bundle()
                    // The earlier isEmpty check means id is non-empty here, so the course's own id
                    // is passed on under the key "id".
                    bundle?.putString("id", (goodsInfoBean?.id
                            ?: null).toString() + "")
                    startActivity(this, bundle, ComprehensiveSchoolDetailActivity::class.java)
                }
            }
            R.id.rlytBuynow -> {
                if (goodsInfoBean == null || TextUtils.isEmpty(goodsInfoBean?.id)) {
                    toast("获取商品信息失败")
                } else {
                    bundle = Bundle()
                    // The whole course object goes to the order screen as a Parcelable under
                    // "content", so that screen does not need to load it again.
                    bundle?.putParcelable("content", goodsInfoBean)
                    startActivity(this, bundle, ComprehensiveSureOrderActivity::class.java)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            player!!.onVideoPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (player != null) {
            player!!.onVideoResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by GSYVideoManager, then removes this player's callbacks so
        // none reach the destroyed activity.
        GSYVideoManager.releaseAllVideos()
        if (player != null) {
            player!!.setVideoAllCallBack(null)
        }
    }

    /**
     * Stays null on pages without a video holder, which is why every lifecycle hook checks it
     * before use.
     */
    var player: StandardGSYVideoPlayer? = null
    override fun onBackPressed() {
        if (player != null) {
            player!!.setVideoAllCallBack(null)
        }
        super.onBackPressed()
    }


    private fun getGoodsDetails() {
        var mParam: MutableMap<String, String> = mutableMapOf()
        // For example, strId "15" gives the request map {id=15}.
        mParam["id"] = strId.toString() + ""
        mPresenter.getGoodsDetails(mParam)
    }

    fun getGoodsDetailsSuccess(detailInfoBean: OutLayerInfoBean<ComprehensiveCourseInfoBean>) {
        disDialogLoding()
        refreshUI(detailInfoBean.data);
    }

    /**
     * With null data, the text views are set to null and the banner is given an empty list.
     */
    private fun refreshUI(data: ComprehensiveCourseInfoBean?) {
        goodsInfoBean = data
        tvTopTitle.text = data?.name
        tvSubTitle.text = data?.name
        tvCoursePrice.text = data?.real_price
        // Kotlin string concatenation prints null as the text "null", so a missing price shows as
        // "原价：¥null". The same happens with the lesson count and the times below.
        tvCourseOldPrice.text = "原价：¥" + data?.price
        // strike-through, anti-aliased
        tvCourseOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        tvDescOne.text = data?.instruction
        tvValue.text = data?.course_count + "节"
        tvValue2.text = data?.start_time + "-" + data?.end_time
        bannerDataBeanList = ArrayList()
        // The video is added first with type 2 and the images with type 1, so when a video exists
        // it is always banner position 0.
        if (!StringUtils.isEmpty(data?.video)) {
            bannerDataBeanList?.add(BannerDataBean(data?.video, "", 2))
        }
        // For example, "a.jpg,b.jpg" gives two image items. A null image field gives no items.
        var strImages: List<String> = data?.image?.split(",") ?: emptyList()
        var size = strImages.size
        for (i in 0 until size) {
            bannerDataBeanList?.add(BannerDataBean(strImages[i], "", 1))
        }
        // Replaces the banner's items entirely on every refresh instead of adding to the old list.
        multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
        multipleTypesBannerAdapter.notifyDataSetChanged()
    }

    fun getGoodsDetailsError(simpleResponse: V2SimpleResponse?) {
        // The server message is shown only when one is present; the loading dialog is closed
        // either way.
        if (simpleResponse != null && !TextUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg + "")
        }
        disDialogLoding()
    }

    /**
     * isDestroyed only exists from API 17, so on older versions only null and isFinishing are
     * checked.
     */
    fun isDestroy(mActivity: Activity?): Boolean {
        return if (mActivity == null || mActivity.isFinishing || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed)) {
            true
        } else {
            false
        }
    }


}
