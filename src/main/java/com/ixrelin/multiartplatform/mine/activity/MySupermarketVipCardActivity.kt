/*
 * Shows the user's supermarket membership card (balance, points and notice) and a nearby-shop
 * list, and sends each tap to another screen or a web page. Requests go out through the presenter,
 * and the public success and error methods take the replies and update the views. strCardType is
 * shared state: onResume resets it to "1", the switch button flips it between "1" and "2", and
 * refreshUI styles the card from it. Web pages open in two steps: a tap asks for the share domain
 * with a type code from "1" to "5", and getClockInShareUrlSuccess builds the URL for that code.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.NearbySuperMarketListActivity
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.home.adapter.NearbySuperMarketListAdapter
import com.ixrelin.multiartplatform.mine.entity.MySupermarketVipInfoBean
import com.ixrelin.multiartplatform.mine.entity.SuperMarketInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserBindInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MySupermarketVipInfoPresenter
import com.ixrelin.multiartplatform.utils.FakeNavUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MySupermarketVipCardActivity : BaseMvpActivity<MySupermarketVipInfoPresenter>() {
    /**
     * Extras for the next screen; a new Bundle is made before each launch that needs one, so no
     * extras carry over from an earlier tap.
     */
    var bundle: Bundle? = null
    /**
     * Holds the senior field of the latest share-domain reply, which is the base every web-page
     * URL is built on.
     */
    var baseUrl: String? = null
    override fun getPresenter(): MySupermarketVipInfoPresenter {
        return MySupermarketVipInfoPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_supermarket_vip_card
    }

    override fun initData() {
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.adapter = mAdapter
        mAdapter?.setList(mDataList)
        // Stores the tapped shop's id and name before the request, because the type "3" reply
        // reads them to title the page and build the commodity URL.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            clickShopId = mDataList?.get(position)?.id
            clickShopTitle = mDataList?.get(position)?.shop_name
            showDialogLoding()
            mPresenter.getShareDomainUrl(hashMapOf(), "3")
        }
        mAdapter?.clickListener = (object : NearbySuperMarketListAdapter.ClickListener {
            override fun onClickNavigation(v: SuperMarketInfoBean) {
                // Navigation needs both coordinates; if either is empty, a toast shows and no
                // navigation starts.
                if (StringUtils.isEmpty(v.lat) || StringUtils.isEmpty(v.lon)) {
                    toast("未设置经纬度坐标")
                } else {
                    val latitude: String = v.lat.toString() + ""
                    //获取纬度
                    val longitude: String = v.lon.toString() + ""
                    //获取经度
                    if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                        toast("未设置经纬度坐标")
                        return
                    }
                    // The navigation helper is created on the first navigation tap and reused for
                    // later taps.
                    if (fakeNavUtils == null) {
                        fakeNavUtils = FakeNavUtils()
                    }
                    fakeNavUtils?.startNav(this@MySupermarketVipCardActivity, latitude, longitude)
                }
            }
        })
        // Styles the card from the current strCardType, then asks for the first page of nearby
        // shops.
        initCardTitleStyle()
        getShopList()
    }

    var fakeNavUtils: FakeNavUtils? = null
    override fun initView() {
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTitle).text = "超市会员"
        findViewById<RelativeLayout>(R.id.rlXiaoFeiDetail).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlChongZhiJiLu).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlMyOrder).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlVipPwd).setOnClickListener(this)
        findViewById<TextView>(R.id.tvMore).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llErWeiMa).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llChangeUser).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlQinshuka).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlVip).setOnClickListener(this)
    }

    var strCardType: String? = "1" //1-会员卡  2-亲属卡
    override fun onResume() {
        super.onResume()
        // Reset on every resume, so coming back from any screen shows the personal card again
        // before the info request goes out.
        strCardType = "1"
        getSupermarketInfo()
    }

    private val mAdapter by lazy { NearbySuperMarketListAdapter() }
    private var mCurrentPage = 1 //页数
    private var mDataList: List<SuperMarketInfoBean>? = null

    /**
     * Picks background, text colours and labels; any value other than "1" gets the relative-card
     * look.
     */
    private fun initCardTitleStyle() {
        if ("1" == strCardType) {
            findViewById<ImageView>(R.id.ivVipCardBg).setImageResource(R.mipmap.icon_supermarket_vip_card_bg)
            findViewById<TextView>(R.id.tvVipTitle).setTextColor(resources.getColor(R.color.textF2CE9E))
            findViewById<TextView>(R.id.tvPhone).setTextColor(resources.getColor(R.color.textBDBEC3))
            findViewById<TextView>(R.id.tvAccountMoneyKey).text = "账户余额"
            findViewById<TextView>(R.id.tvAccountIntegralKey).text = "已得积分"
            findViewById<TextView>(R.id.tvChangeUser).text = "切换亲属卡"
        } else {
            findViewById<ImageView>(R.id.ivVipCardBg).setImageResource(R.mipmap.icon_supermarket_sub_vip_card_bg)
            findViewById<TextView>(R.id.tvVipTitle).setTextColor(resources.getColor(R.color.whiteText))
            findViewById<TextView>(R.id.tvPhone).setTextColor(resources.getColor(R.color.whiteText))
            findViewById<TextView>(R.id.tvAccountMoneyKey).text = "亲属卡余额"
            findViewById<TextView>(R.id.tvAccountIntegralKey).text = "亲属卡积分"
            findViewById<TextView>(R.id.tvChangeUser).text = "切换个人卡"
        }
    }


    /**
     * Sends the stored location with mCurrentPage, which nothing in this class changes from 1, and
     * a page size of "1".
     */
    private fun getShopList() {
        val longitude = PreferenceProvider.getLongitude()
        val latitude = PreferenceProvider.getLatitude()
        val hashMap = HashMap<String, String>()
        hashMap["lat"] = latitude.toString() + ""
        //获取纬度
        hashMap["lon"] = longitude.toString() + ""
        hashMap["pageIndex"] = mCurrentPage.toString() + ""
        hashMap["pageSize"] = "1"
        mPresenter.getShopList(hashMap)
    }

    private fun getSupermarketInfo() {
        val params: HashMap<String, String> = hashMapOf()
        // The !! holds because every assignment to strCardType in this class is a non-null
        // literal.
        params["type"] = strCardType!!//1会员卡 2亲属卡
        mPresenter.getSupermarketVipInfo(params)
    }

    /**
     * Share-domain codes used here: "2" consumption detail, "1" recharge detail, "4" relative card
     * page, "5" VIP card page; "3" comes from the shop list click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                finish()
            }
            R.id.llErWeiMa -> {
                bundle = Bundle()
                bundle?.putString("strType", strCardType)
                startActivity(this, bundle, MySupermarketVipQCodeActivity::class.java)
            }
            // Each share-domain request shows the loading dialog, and both its success and error
            // callbacks dismiss it.
            R.id.rlXiaoFeiDetail -> {
                showDialogLoding()
                mPresenter.getShareDomainUrl(hashMapOf(), "2")
            }
            R.id.rlChongZhiJiLu -> {
                showDialogLoding()
                mPresenter.getShareDomainUrl(hashMapOf(), "1")
            }
            R.id.rlMyOrder -> {
                startActivity(this, null, MyClockInOrderActivity::class.java)
            }
            R.id.rlVipPwd -> {
                showDialogLoding()
                mPresenter.isBindPwd(hashMapOf())
            }
            R.id.tvMore -> {
                startActivity(this, null, NearbySuperMarketListActivity::class.java)
            }
            // Flips between "1" and "2" and refetches; the card's look changes only when refreshUI
            // runs on the reply.
            R.id.llChangeUser -> {
                if ("1" == strCardType) {
                    strCardType = "2"
                } else {
                    strCardType = "1"
                }
                getSupermarketInfo()
            }
            R.id.rlQinshuka -> {
                showDialogLoding()
                mPresenter.getShareDomainUrl(hashMapOf(), "4")
            }
            R.id.rlVip -> {
                showDialogLoding()
                mPresenter.getShareDomainUrl(hashMapOf(), "5")
            }
        }
    }

    /**
     * Each field falls back to a fixed text when empty, e.g. an empty remain_money shows "¥0.00",
     * and card_num "123" shows "NO.123".
     */
    private fun refreshUI(data: MySupermarketVipInfoBean?) {
        val tvTips = findViewById<TextView>(R.id.tvTips)
        tvTips.text = if (TextUtils.isEmpty(data?.tip)) "无公告" else data?.tip
        findViewById<TextView>(R.id.tvAccountMoney).text =
            if (TextUtils.isEmpty(data?.remain_money)) "¥0.00" else "¥" + MoneyDisposeUtils.disposeMoney(data?.remain_money)
        findViewById<TextView>(R.id.tvAccountIntegral).text = if (TextUtils.isEmpty(data?.consume_money)) "0" else data?.consume_money
        findViewById<TextView>(R.id.tvPhone).text = if (StringUtils.isEmpty(data?.mobile)) "未绑定手机号" else data?.mobile
        findViewById<TextView>(R.id.tvVipCardId).text = if (StringUtils.isEmpty(data?.card_num)) "NO.--" else "NO." + data?.card_num
        findViewById<TextView>(R.id.tvVipTitle).text = data?.name
        // On the personal card, master_id decides whether the switch button shows: "5" shows it,
        // and "0" hides it and keeps type "1". If master_id is null or not an integer, the
        // exception is caught before visibility and style are set, so both stay as they were.
        if ("2" != strCardType) {
            try {
                if (data?.master_id?.toInt()!! > 0) {
                    findViewById<LinearLayout>(R.id.llChangeUser).visibility = View.VISIBLE;
                } else {
                    findViewById<LinearLayout>(R.id.llChangeUser).visibility = View.GONE;
                    strCardType = "1"
                }
                initCardTitleStyle()
            } catch (e: java.lang.Exception) {
            }
        } else {
            // On the relative card the switch button is left as it is, and only the style is
            // applied.
            initCardTitleStyle()
        }
    }

    /**
     * Reply to getSupermarketInfo; the card is redrawn from it using whatever strCardType is at
     * that moment.
     */
    fun getSupermarketVipInfoSuccess(detailInfoBean: MySupermarketVipInfoBean) {
        refreshUI(detailInfoBean)
    }

    /**
     * A failed info request leaves the card as it was, with no loading dialog to close.
     */
    fun getSupermarketVipInfoError(simpleResponse: V2SimpleResponse?) {

    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    private var clickShopId: String? = ""
    private var clickShopTitle: String? = ""

    /**
     * Maps the type code back to a page title and URL. Example: type "3" uses clickShopTitle as
     * the title and builds the commodity URL from baseUrl and clickShopId; type "5" also sets
     * isTitlePhoto.
     */
    fun getClockInShareUrlSuccess(
            outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>,
            type: String
    ) {
        disDialogLoding()
        baseUrl = outLayerInfoBean.data?.senior
        bundle = Bundle()
        val shareUrl: String
        if ("1" == type) {
            bundle?.putString("title", "充值明细")
            shareUrl = ShareInfoConstants.getRechargeDetail(baseUrl)
        } else if ("2" == type) {
            bundle?.putString("title", "消费明细")
            shareUrl = ShareInfoConstants.getConsumptionDetail(baseUrl)
        } else if ("3" == type) {
            bundle?.putString("title", clickShopTitle)
            shareUrl = ShareInfoConstants.getCommodity(baseUrl, clickShopId)
        } else if ("4" == type) {
            bundle?.putString("title", "亲属卡")
            shareUrl = ShareInfoConstants.getAppCard(baseUrl)
        } else if ("5" == type) {
            bundle?.putString("title", "VIP卡")
            bundle?.putBoolean("isTitlePhoto", true)
            shareUrl = ShareInfoConstants.getVipCard(baseUrl)
        } else {
            // An unknown code still opens the web screen, with an empty URL.
            shareUrl = ""
        }
        bundle?.putString("url", shareUrl)
        // Sharing is turned off for every page opened from here.
        bundle?.putBoolean("isShowShare", false)
        startActivity(this, bundle, NormalWebviewActivity::class.java)
    }

    /**
     * Replaces the list with the reply's data, which is also the list the item click reads
     * positions from, so the two stay in step.
     */
    fun getShopListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<SuperMarketInfoBean>>) {
        mDataList = detailInfoBean.data
        mAdapter.setList(mDataList)
    }

    fun getShopListError(simpleResponse: V2SimpleResponse?) {
    }

    /**
     * Wrap-content, cancelable dialog; its button closes the dialog before opening the
     * phone-binding screen.
     */
    private fun showBindPhoneTipPop() {
        CustomDialog.build(
                this as AppCompatActivity,
                R.layout.layout_show_bind_phone_tip_dialog
        ) { dialog, v ->
            val rlGoBind: RelativeLayout = v.findViewById(R.id.rlGoBind)
            rlGoBind.setOnClickListener {
                dialog.doDismiss()
                startActivity(this, null, DrawMoneyBindPhoneActivity::class.java)
            }
        }.setCustomLayoutParams(
                RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT

                )
        )
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .setFullScreen(false)
                .show()
    }


    /**
     * Both flags must equal "1" to reach MySupermarketVipSetPwdActivity. A bound phone without a
     * password goes to SetPwdActivity. Any set_mobile other than "1" shows the bind-phone dialog
     * instead.
     */
    fun isBindPwdSuccess(detailInfoBean: UserBindInfoBean) {
        disDialogLoding()
        if ("1" == detailInfoBean.set_mobile) {
            if ("1" == detailInfoBean.set_password) {
                startActivity(this, null, MySupermarketVipSetPwdActivity::class.java)
            } else {
                startActivity(this, null, SetPwdActivity::class.java)
            }
        } else {
            showBindPhoneTipPop()
        }
    }

    /**
     * Only closes the loading dialog; the user stays on this screen.
     */
    fun isBindPwdError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }
}
