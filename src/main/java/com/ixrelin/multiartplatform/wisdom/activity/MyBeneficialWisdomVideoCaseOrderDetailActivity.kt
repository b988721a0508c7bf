/*
 * Shows one video-case order, passed as the "content" parcelable in the launch bundle. initData
 * stores it and refreshUI copies its name, image, prices, order number, time and payment details
 * into the layout once. There are no click actions apart from the back row.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomCollectProjectToJoinOrderDetailPresenter

/**
 * Des：视频案例订单详情
 */
class MyBeneficialWisdomVideoCaseOrderDetailActivity :
    BaseMvpActivity<MyBeneficialWisdomCollectProjectToJoinOrderDetailPresenter>() {

    /**
     * Order shown on this screen. It stays null when the bundle is missing, and then refreshUI
     * never runs.
     */
    var schemeBean: SchemeBean? = null

    override fun getResId(): Int {
        return R.layout.activity_my_beneficial_wisdom_video_case_order_detail
    }

    override fun getPresenter(): MyBeneficialWisdomCollectProjectToJoinOrderDetailPresenter {
        return MyBeneficialWisdomCollectProjectToJoinOrderDetailPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * A bundle without "content" still calls refreshUI with a null bean, so every text view is
     * given null.
     */
    override fun initData() {
        if (mBundle != null) {
            schemeBean = mBundle.getParcelable("content")
            refreshUI()
        }
    }

    //刷新ui
    private fun refreshUI() {

        ImageUtils.getPic(
            schemeBean?.img,
            findViewById<RoundedImageView>(R.id.rivPic),
            this,
            R.mipmap.icon_image_rectangle_default
        )
        findViewById<TextView>(R.id.tvInnerTitle).text = schemeBean?.scheme_name
        findViewById<TextView>(R.id.tvDrawMoneyValue).text = schemeBean?.pay_price
        findViewById<TextView>(R.id.tvOrderCode).text = schemeBean?.order_no
        findViewById<TextView>(R.id.tvPayTime).text = schemeBean?.create_time

        // A pay_type of "1" shows the first payment label. Any other value, null included, shows
        // the second.
        if ("1" == schemeBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).text = "微信"
        } else {
            findViewById<TextView>(R.id.tvPayType).text = "支付宝"
        }
        findViewById<TextView>(R.id.tvTotalPrice).text = schemeBean?.price
        findViewById<TextView>(R.id.tvPayCode).text = schemeBean?.pay_sn
    }

    /**
     * The when has no branches, so every click is ignored. initView also registers nothing that
     * would send clicks here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

}
