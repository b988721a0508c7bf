/*
 * Shows a merchant's summary screen and opens the order, withdrawal and QR code screens from it.
 * On every resume it asks the presenter for the merchant info, and the presenter answers through
 * getVipInfoSuccess, which hands the bean to refreshUI to fill the header, balance and order
 * figures. refreshUI also keeps that bean so the QR code menu entry can forward it. A RecyclerView
 * of menu labels and several clickable panels start other activities, passing a "type" string ("0"
 * or "1") or the bean in the shared bundle field.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsNewRetailVipItemAdapter
import com.ixrelin.multiartplatform.merchants.entity.NewRetailMerchantsInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsNewRetailVipInfoPresenter
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ActivityManageUtils
import de.hdodenhof.circleimageview.CircleImageView
import java.util.HashMap

class MyMerchantsNewRetailVipInfoActivity :
    BaseMvpActivity<MyMerchantsNewRetailVipInfoPresenter>() {

    /**
     * Set only by refreshUI, so it stays null until the first successful load, and the QR code
     * entry forwards null if tapped before then.
     */
    private var mNewRetailMerchantsInfoBean: NewRetailMerchantsInfoBean? = null

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_new_retail_vip_info
    }

    override fun getPresenter(): MyMerchantsNewRetailVipInfoPresenter {
        return MyMerchantsNewRetailVipInfoPresenter()
    }

    /**
     * These labels are both the text shown in the menu and the keys the click listener compares
     * against, so they must stay identical.
     */
    private val SHOP_ORDER = "消费订单"
    private val PAY_ORDER = "充值订单"
    private val SHOP_Q_CODE = "商铺二维码"

    /**
     * Filled in initData. The click listener indexes it by adapter position, so its order must
     * match the list given to the adapter.
     */
    private var mDataList: MutableList<String>? = null

    override fun initData() {
        mDataList = mutableListOf()
        // Two entries are added, so position 0 maps to consumption orders and position 1 to the QR
        // code.
        mDataList?.add(SHOP_ORDER)
        mDataList?.add(SHOP_Q_CODE)

        val rlvSubItem = findViewById<RecyclerView>(R.id.rlvSubItem)
        // First access of the lazy adapter property, which creates the adapter here.
        rlvSubItem.adapter = vipItemAdapter

        vipItemAdapter.setList(mDataList)
        // A tap resolves the position to a label and compares it with the constants, e.g. position
        // 1 gives "商铺二维码" and opens the QR code screen.
        vipItemAdapter.setOnItemClickListener { adapter, view, position ->
            val menuName: String? = mDataList!![position]
            if (SHOP_ORDER == menuName) {
                // A fresh Bundle per tap keeps extras from an earlier navigation out of this one.
                // Type "0" is the same value the order panels send.
                bundle = Bundle()
                bundle?.putString("type", "0")
                startActivity(
                    this, bundle,
                    MyMerchantsNewRetailOrderActivity::class.java
                )
            } else if (PAY_ORDER == menuName) {
                bundle = Bundle()
                bundle?.putString("type", "1")
                startActivity(this, mBundle, MyMerchantsNewRetailOrderActivity::class.java)
            } else if (SHOP_Q_CODE == menuName) {
                bundle = Bundle()
                // The merchant bean travels as a Parcelable under "content", so it reflects the
                // last refreshUI call.
                bundle?.putParcelable("content", mNewRetailMerchantsInfoBean)
                startActivity(this, bundle, MyMerchantsNewRetailQCodeActivity::class.java)
            }
        }
    }

    private val vipItemAdapter: MyMerchantsNewRetailVipItemAdapter by lazy { MyMerchantsNewRetailVipItemAdapter() }

    /**
     * Reloading on every resume refreshes the figures after returning from the order or withdrawal
     * screens.
     */
    override fun onResume() {
        super.onResume()
        getVipInfo()
    }

    private fun getVipInfo() {
        // The request carries an empty parameter map.
        val map = HashMap<String, String>()
        mPresenter.getVipInfo(map)
    }

    /**
     * All six views send their clicks to this activity's onClick, which dispatches by view id.
     */
    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlDrawMoney).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivUserCenter).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llTotalOrder).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llTodayOrder).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llPayOrder).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_back -> this.finish()

            R.id.ivUserCenter -> {
                // Calls finishProcessAll on ActivityManageUtils and then also finishes this
                // screen.
                ActivityManageUtils.getInstance().finishProcessAll()
                finish()
            }

            R.id.rlDrawMoney -> {
                //提现
                startActivity(
                    this, null,
                    MyMerchantsNewRetailOnlineDrawMoneyActivity::class.java
                )
            }

            // Both panels open the same order screen with type "0", so nothing in the extras tells
            // today's orders from the total.
            R.id.llTodayOrder, //今日订单
            R.id.llTotalOrder -> {  //总订单
                bundle = Bundle()
                bundle?.putString("type", "0")
                startActivity(
                    this, bundle,
                    MyMerchantsNewRetailOrderActivity::class.java
                )
            }

            R.id.llPayOrder -> {
                //充值订单
                bundle = Bundle()
                // Type "1" is sent for the recharge order panel, against "0" for the consumption
                // panels.
                bundle?.putString("type", "1")
                startActivity(this, bundle, MyMerchantsNewRetailOrderActivity::class.java)
            }
        }
    }

    private fun refreshUI(data: NewRetailMerchantsInfoBean?) {
        // The bean is stored before rendering so later QR code taps use the latest data.
        mNewRetailMerchantsInfoBean = data
        // Requests a 100 by 100 version of the shop image, with icon_default_head passed to
        // ImageUtils as the default picture.
        val shopImageUrl = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
            data?.shop_img, "100", "100"
        )

        ImageUtils.getPic(
            shopImageUrl,
            findViewById<CircleImageView>(R.id.ivUserPhoto),
            this,
            R.mipmap.icon_default_head
        )

        // A null or empty shop name shows the placeholder text instead.
        findViewById<TextView>(R.id.tvName).text =
            if (TextUtils.isEmpty(data?.shop_name)) "暂无消费店铺" else data?.shop_name

        // Every money field follows one rule: a null or empty value shows "¥--", otherwise the
        // value is formatted by MoneyDisposeUtils and prefixed with "¥".
        findViewById<TextView>(R.id.tvMoney).text = if (TextUtils.isEmpty(data?.withdraw_money)) {
            "¥--"
        } else {
            "¥${MoneyDisposeUtils.disposeMoney(data?.withdraw_money)}"
        }

        findViewById<TextView>(R.id.tvTodayOrderMoney).text =
            if (TextUtils.isEmpty(data?.turnover_money)) {
                "¥--"
            } else {
                "¥${MoneyDisposeUtils.disposeMoney(data?.turnover_money)}"
            }

        findViewById<TextView>(R.id.tvTotalOrderMoney).text =
            if (TextUtils.isEmpty(data?.total_money)) {
                "¥--"
            } else {
                "¥${MoneyDisposeUtils.disposeMoney(data?.total_money)}"
            }

        // Counts are shown as received, without formatting, with "--" when null or empty.
        findViewById<TextView>(R.id.tvTodayOrderCount).text =
            if (TextUtils.isEmpty(data?.order_num)) {
                "--"
            } else {
                data?.order_num
            }

        findViewById<TextView>(R.id.tvTotalOrderCount).text =
            if (TextUtils.isEmpty(data?.total_num)) {
                "--"
            } else {
                data?.total_num
            }

        findViewById<TextView>(R.id.tvTotalPayOrderCount).text =
            if (TextUtils.isEmpty(data?.recharge_num)) {
                "--"
            } else {
                data?.recharge_num
            }

        findViewById<TextView>(R.id.tvTotalPayOrderMoney).text =
            if (TextUtils.isEmpty(data?.recharge_money)) {
                "¥--"
            } else {
                "¥${MoneyDisposeUtils.disposeMoney(data?.recharge_money)}"
            }
    }

    /**
     * Shared by onClick and the menu listener; each navigation replaces it with a new Bundle.
     */
    var bundle: Bundle? = null
    var baseUrl: String? = null
    /**
     * Only closes the loading dialog.
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(
        outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>, type: String
    ) {
        disDialogLoding()

    }

    /**
     * Success callback from the presenter; getVipInfoError does nothing, so the values shown
     * before stay on screen.
     */
    fun getVipInfoSuccess(detailInfoBean: NewRetailMerchantsInfoBean) {
        refreshUI(detailInfoBean)
    }

    fun getVipInfoError(simpleResponse: V2SimpleResponse?) {
    }
}
