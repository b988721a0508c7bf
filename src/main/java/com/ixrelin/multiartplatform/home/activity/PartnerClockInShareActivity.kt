/*
 * Shows a partner clock-in share screen and drives the share flow through the presenter's success
 * and error callbacks. On start it sends three independent requests: the sign record list, the
 * shop clock-in info and the store detail. Tapping cvSubmit starts a fixed chain. First the share
 * domain is fetched and stored in baseUrl. Then a clock-in is submitted and its cid is stored.
 * Finally the share popup opens and shareToPlatform builds the link from baseUrl and cid. The
 * loading dialog is shown in submitOrder and dismissed by the clock-in submit callbacks.
 */
package com.ixrelin.multiartplatform.home.activity

import android.graphics.Bitmap
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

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
import com.ixrelin.multiartplatform.home.adapter.HomePlatJoinClockInListAdapter
import com.ixrelin.multiartplatform.home.entity.ShopClockInInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.home.entity.SubmitClockInResultBean
import com.ixrelin.multiartplatform.home.presenter.PartnerClockInSharePresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse

import kotlinx.android.synthetic.main.activity_partner_clock_in_share.*

import java.util.Date

/**
 * 合伙人打卡分享
 */
class PartnerClockInShareActivity : BaseMvpActivity<PartnerClockInSharePresenter>(),
    View.OnClickListener {
    /**
     * Created on first use and shared by the list setup and the item-count checks in onStart and
     * onStop.
     */
    private val homePlatJoinClockInListAdapter by lazy { HomePlatJoinClockInListAdapter() }

    /**
     * Stays empty until submitShopClockInSuccess runs, so any share link built earlier would carry
     * an empty cid.
     */
    var cid = ""
    /**
     * Rebuilt by every submitOrder call, which replaces anything passed to setParams.
     */
    private var params: HashMap<String, String>? = null
    /**
     * Null until getClockInShareUrlSuccess picks a domain from the response.
     */
    var baseUrl: String? = null
    /**
     * Chooses the share domain, the share URL builder and the schoolId rule in submitOrder.
     */
    private var strClockInType = ""
    private var strTradeId = ""
    private var strId = ""
    private var strSchoolName = ""

    override fun getPresenter(): PartnerClockInSharePresenter {
        return PartnerClockInSharePresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_partner_clock_in_share
    }

    override fun initData() {
        // The bundle values must be read before the requests below, because two of the requests
        // put strId into their maps.
        strId = mBundle.getString("id")
        strClockInType = mBundle.getString("clockInType")
        strSchoolName = mBundle.getString("schoolName")
        strTradeId = mBundle.getString("tradeId")

        getSignRecordList()
        getShopClockInInfo()
        getStoreDetail()
    }

    private fun getSignRecordList() {
        val map = HashMap<String, String>()
        // Asks only for the first page of up to 100 records, and no further pages are requested.
        map["pageIndex"] = "1"
        map["pageSize"] = "100"
        mPresenter.getSignRecordList(map)
    }

    private fun getShopClockInInfo() {
        val map = HashMap<String, String>()
        map["id"] = "${strId}"
        map["type"] = "${strClockInType}"
        mPresenter.getShopClockInInfo(map)
    }

    private fun getStoreDetail() {
        val map = HashMap<String, String>()
        map["lat"] = "0"
        map["lon"] = "0"
        map["id"] = "${strId}"
        mPresenter.getStoreDetail(map)
    }

    /**
     * Runs on every successful list load, so the layout manager and adapter are set again on each
     * load.
     */
    private fun initPlatformClockRecycleView() {
        rlvClockPlatform.setHasFixedSize(false)
        rlvClockPlatform.isNestedScrollingEnabled = false
        val linearLayoutManager =
            LinearLayoutManager(this)
        rlvClockPlatform.layoutManager = linearLayoutManager
        rlvClockPlatform.adapter = homePlatJoinClockInListAdapter
    }

    override fun initView() {
        cvSubmit.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
    }


    override fun onStart() {
        super.onStart()
        // Before the list arrives the adapter has zero items, so the first onStart skips start().
        if (homePlatJoinClockInListAdapter.itemCount != 0) {
            rlvClockPlatform.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (homePlatJoinClockInListAdapter.itemCount != 0) {
            rlvClockPlatform.stop()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cvSubmit -> {
                // Sends an empty map; the rest of the chain continues from
                // getClockInShareUrlSuccess.
                mPresenter.getClockInShareUrl(HashMap())
            }
            R.id.toolbar_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * 打开分享框
     */
    private fun openSelectSharePop() {
        val shareRecruitPop =
            CommonSharePopupWindow(
                this,
                null
            )
        shareRecruitPop.setOnButtonClickListener(object :
            CommonSharePopupWindow.OnButtonClickListener {
            // Neither button uses the bitmap; the two differ only in the target platform.
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                //1、分享到微信朋友圈
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun OnClickWeiXin(bmp: Bitmap?) {
                //2、分享至微信好友
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
        })
        shareRecruitPop.showWindow(window.decorView.rootView)
    }

    /**
     * 分享到指定平台
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        val image =
            UMImage(this, R.mipmap.ic_launcher)//资源文件
        // For example, type "3" builds the link from baseUrl and cid alone, while any other type
        // also passes strId, the type itself and strTradeId.
        val url = if ("3" == strClockInType) {
            ShareInfoConstants.getMcnPartnerClockInShareUrl(baseUrl, cid)
        } else {
            ShareInfoConstants.getPartnerClockInShareUrl(baseUrl, strId, cid, strClockInType, strTradeId)
        }
        val web = UMWeb("${url}")
        // The school name serves as both the description and the title of the shared page.
        web.setDescription("${strSchoolName}")
        web.setThumb(image)
        web.setTitle("${strSchoolName}")
        ShareAction(this)
            .withMedia(web)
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

    fun getShopClockInInfoError(simpleResponse: V2SimpleResponse?) {
    }

    fun getShopClockInInfoSuccess(outLayerInfoBean: OutLayerInfoBean<ShopClockInInfoBean>) {
        // data may be null, in which case refreshUI changes nothing.
        refreshUI(outLayerInfoBean.data)
    }


    private fun refreshUI(shopClockInInfoBean: ShopClockInInfoBean?) {
        shopClockInInfoBean?.apply {
            tvClockInDayCount.text = day
            tvClockInRewardMoney.text = total_money
            // A null or empty avatar or nickname leaves the default
            // head image or the existing nickname text in place.
            if (!avatar.isNullOrEmpty())
                ImageUtils.getPic(
                    ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(shopClockInInfoBean.avatar, "120", "120"),
                    ivUserPhoto,
                    this@PartnerClockInShareActivity,
                    R.mipmap.icon_default_head
                )
            if (!nickname.isNullOrEmpty())
                tvNickName.text = nickname

            // Builds a window from 00:00:01 to 18:00:00 of the current day. When isEffectiveDate
            // reports that now falls inside it, yesterday's total is shown; otherwise today's is
            // shown. For example, at 10:00 the yesterday label is used, and at 19:00 the today
            // label.
            val curDateStr = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
            val startTime = "$curDateStr 00:00:01"
            val endTime = "$curDateStr 18:00:00"
            val curTimeDate = Date()
            val startTimeDate = DateUtils.YmdHmsToDate(startTime)
            val endTimeDate = DateUtils.YmdHmsToDate(endTime)
            if (DateUtils.isEffectiveDate(curTimeDate, startTimeDate, endTimeDate)) {
                tvEarningType.text = "昨日总领取"

                // The amount string is parsed as a Double, and zero or negative values are masked.
                // For example, "0.00" shows "****" and "3.5" shows "3.5".
                if (yesterday?.toDouble()!! > 0) {
                    tvTodayEarning.text = yesterday
                } else {
                    tvTodayEarning.text = "****"
                }
            } else {
                tvEarningType.text = "今日总领取"
                if (today?.toDouble()!! > 0) {
                    tvTodayEarning.text = today
                } else {
                    tvTodayEarning.text = "****"
                }
            }
        }
    }

    fun getStoreDetailError(simpleResponse: V2SimpleResponse?) {
    }

    fun getStoreDetailSuccess(detailInfoBean: OutLayerInfoBean<ShopInfoBean>) {
        val data = detailInfoBean.data
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // The clock-in is submitted only after the domain is stored, so baseUrl is set before the
        // share popup can open.
        outLayerInfoBean.apply {
            val shareDomainInfoBean = data
            //类型为3时用mcn域名，其他用senior域名
            baseUrl = if ("3" == strClockInType) shareDomainInfoBean?.mcn else shareDomainInfoBean?.senior
            submitOrder()
        }
    }

    private fun submitOrder() {
        // A fresh map is created on each submission, so values from an earlier attempt do not
        // carry over.
        params = HashMap()
        showDialogLoding()
        params?.apply {
            put("img", "")
            put("type", "")
            put("signType", "${strClockInType}")
            //类型为0、2、5时传schoolId，其他传0
            if (strClockInType == "0" || strClockInType == "2" || strClockInType == "5")
                put("schoolId", "${strId}")
            else
                put("schoolId", "0")
            put("desc", "")
        }
        // The non-null assertion holds because params was assigned a new map at the start of this
        // method.
        mPresenter.submitShopClockIn(params!!)
    }

    fun submitShopClockInError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun submitShopClockInSuccess(outLayerInfoBean: SubmitClockInResultBean) {
        // cid is stored before the popup opens, so both share buttons build the link with this
        // submission's cid.
        cid = outLayerInfoBean.cid.toString()
        disDialogLoding()
        openSelectSharePop()
    }

    fun setParams(params: HashMap<String, String>?) {
        this.params = params
    }

    fun getParams_2(): HashMap<String, String>? {
        return params
    }

    fun getSignRecordListSuccess(signRecordListInfoBean: OutLayerInfoBean<MutableList<SignInfoBean>>) {
        initPlatformClockRecycleView()
        homePlatJoinClockInListAdapter.setList(signRecordListInfoBean.data)
        // The displayed count comes from the response's count field, not from the size of the
        // list.
        tvJoinPeopleCount.text = "${signRecordListInfoBean.count}"
    }

    fun getSignRecordListError(simpleResponse: V2SimpleResponse?) {
    }
}
