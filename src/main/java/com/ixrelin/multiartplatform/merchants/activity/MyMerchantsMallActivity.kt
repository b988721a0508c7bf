/*
 * Acts as a merchant's shop dashboard. initData reads id, schoolName and schoolLogo from the
 * launch extras, then asks the presenter for the shop detail, sending the id as school_id.
 * getMerchantsDetailInfoSuccess stores the result and fills four earnings and order counters. Most
 * clicks open a sub-page and pass the id, and sometimes the name, in a fresh Bundle. The
 * results-table click works in two steps: it shows a loading dialog and requests a share domain.
 * The success callback then builds the page address and opens it, and either callback closes the
 * dialog.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity
import com.ixrelin.multiartplatform.merchants.entity.MyMerchantsCenterInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsMallPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyMerchantsMallActivity : BaseMvpActivity<MyMerchantsMallPresenter>() {

    var strSchoolName:String?=null
    var strSchoolLogo:String?=null
    var strId: String? = null
    var baseUrl: String? = null
    /**
     * Replaced with a new Bundle on each navigation, so extras from an earlier click never carry
     * over.
     */
    var bundle: Bundle? = null
    /**
     * Set only by getMerchantsDetailInfoSuccess.
     */
    var merchantsCenterInfoBean: MyMerchantsCenterInfoBean? = null

    override fun getPresenter(): MyMerchantsMallPresenter {
        return MyMerchantsMallPresenter()
    }

    override fun initData() {
        // A key missing from the extras leaves its field null.
        strId = mBundle.getString("id")
        strSchoolName=mBundle.getString("schoolName")
        strSchoolLogo=mBundle.getString("schoolLogo")

        // This runs after strId is read, because the request needs it as school_id.
        getMerchantsDetail()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText("我的商铺")

        findViewById<RelativeLayout>(R.id.rlytMallQCode).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytMallCircleFriends).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytMallResultsTable).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytMallOrder).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytTiYanKe).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlSetActivity).setOnClickListener(this)
    }

    private fun getMerchantsDetail() {
        var map: HashMap<String, String> = HashMap<String, String>()
        // The string template turns a null strId into the text "null" rather than leaving the
        // value out.
        map.put("school_id", "$strId")
        mPresenter.getMerchantsDetailInfo(map)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                //返回
                onBackPressed()
            }
            R.id.rlytTiYanKe ->{
                bundle = Bundle()
                bundle?.putString("id", "$strId")
                startActivity(this, bundle, MyMerchantsQiangGouGoodsOrderActivity::class.java)
            }
            R.id.rlytMallQCode ->{
                //商铺二维码
                bundle = Bundle()
                bundle?.putString("id", "$strId")
                bundle?.putString("schoolName", "$strSchoolName")

                startActivity(this, bundle, MyMallQCodeActivity::class.java)
            }
            R.id.rlytMallCircleFriends ->{
                //朋友圈
                bundle = Bundle()
                bundle?.putString("id", "$strId")
                bundle?.putString("schoolName", "$strSchoolName")

                startActivity(this, bundle, MyMerchantsCircleOfFriendsActivity::class.java)

            }
            R.id.rlytMallOrder ->{
                bundle = Bundle()
                bundle?.putString("id", "$strId")

                startActivity(this, bundle, MyMerchantsOrderActivity::class.java)
            }
            // This click does not navigate right away. The page opens later in
            // getClockInShareUrlSuccess, after the share domain arrives.
            R.id.rlytMallResultsTable ->{

                showDialogLoding()
                mPresenter.getShareDomainUrl(HashMap())

            }
            R.id.rlSetActivity ->{
                //设置活动优惠
                bundle = Bundle()
                bundle?.putString("id", "$strId")
                startActivity(this, bundle, MyMerchantsMallSetActivityMoneyActivity::class.java)
            }
        }
    }


    fun getMerchantsDetailInfoSuccess(detailInfoBean: MyMerchantsCenterInfoBean) {
        merchantsCenterInfoBean = detailInfoBean
        refreshUI(detailInfoBean)

    }

    /**
     * Because of the safe calls, a null data passes null to setText on all four counters.
     */
    private fun refreshUI(data: MyMerchantsCenterInfoBean?) {
        findViewById<TextView>(R.id.tvTodayEarning).setText(data?.turnover_money)
        findViewById<TextView>(R.id.tvTodayOrderCount).setText(data?.order_num)
        findViewById<TextView>(R.id.tvTotalEarning).setText(data?.total_money)
        findViewById<TextView>(R.id.tvTotalOrderNumber).setText(data?.total_num)

    }

    fun getMerchantsDetailInfoError(simpleResponse: V2SimpleResponse) {


    }

    /**
     * Builds the results-table address from the senior domain and strId through
     * ShareInfoConstants. It then opens NormalWebviewActivity with the shop name as title, the
     * logo as share image, a fixed description and isShowShare set to true.
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        disDialogLoding()
        // If data or senior is null, baseUrl stays null and is still passed to
        // getMallResultsTable.
        baseUrl=outLayerInfoBean.data?.senior
        val url=ShareInfoConstants.getMallResultsTable(baseUrl,strId)
        bundle = Bundle()
        bundle?.putString("url", url)
        // A null name or logo reaches the web page as the text "null" through these templates.
        bundle?.putString("title", "$strSchoolName")
        bundle?.putString("shareImage", "$strSchoolLogo")
        bundle?.putString("shareDesc", "企业营销动态表")
        bundle?.putBoolean("isShowShare",true)
        startActivity(this, bundle,NormalWebviewActivity::class.java)



    }

    /**
     * Only closes the loading dialog shown by the results-table click, and no page opens.
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse){
        disDialogLoding()
    }

    override fun getResId() = R.layout.activity_my_merchants_mall
}
