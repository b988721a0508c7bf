/*
 * Shows one marketing-course order that arrives as a parcelable under the bundle key "content",
 * copying its fields into the layout's image and text views, and lets the user open the dialer on
 * the order's mobile number after a confirmation dialog. initData reads the bean and calls
 * refreshUI only when a bundle exists. initView sets the title and the click listeners for the
 * contact row and the back button. The contact listener reads the stored bean at tap time, so it
 * relies on initData having stored it.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.kongzue.dialog.v3.MessageDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomCollectProjectToJoinOrderDetailPresenter

class MyBeneficialWisdomMarketingCourseOrderDetailActivity : BaseMvpActivity<MyBeneficialWisdomCollectProjectToJoinOrderDetailPresenter>() {

    /**
     * Stays null when no bundle is given or the "content" entry is missing. With a bundle but no
     * entry, refreshUI still runs and every text view is set to null, so each shows empty.
     */
    var marketingCourseInfoBean: MarketingCourseInfoBean? = null

    override fun getResId(): Int {
        return R.layout.activity_my_beneficial_wisdom_marketing_course_order_detail
    }

    override fun getPresenter(): MyBeneficialWisdomCollectProjectToJoinOrderDetailPresenter? {
        return MyBeneficialWisdomCollectProjectToJoinOrderDetailPresenter()
    }

    override fun initData() {
        if (mBundle != null) {
            marketingCourseInfoBean = mBundle.getParcelable<MarketingCourseInfoBean>("content")

            refreshUI()
        }
    }

    private fun refreshUI() {
        ImageUtils.getPic(
            marketingCourseInfoBean?.img,
            findViewById<RoundedImageView>(R.id.rivPic),
            this,
            R.mipmap.icon_image_rectangle_default
        )

        findViewById<TextView>(R.id.tvInnerTitle).text = marketingCourseInfoBean?.title

        // start_time feeds both this view and tvStartTimeValue, and price likewise feeds both
        // tvCoursePrice and tvTotalPrice.
        findViewById<TextView>(R.id.tvTime).text = marketingCourseInfoBean?.start_time

        findViewById<TextView>(R.id.tvCoursePrice).text = marketingCourseInfoBean?.price

        findViewById<TextView>(R.id.tvStartTimeValue).text = marketingCourseInfoBean?.start_time

        findViewById<TextView>(R.id.tvFirstPlace).text = marketingCourseInfoBean?.address

        findViewById<TextView>(R.id.tvResponsible).text = marketingCourseInfoBean?.teacher_name

        findViewById<TextView>(R.id.tvContact).text = marketingCourseInfoBean?.mobile

        findViewById<TextView>(R.id.tvDrawMoneyValue).text = marketingCourseInfoBean?.pay_price

        findViewById<TextView>(R.id.tvOrderCode).text = marketingCourseInfoBean?.order_no

        findViewById<TextView>(R.id.tvPayTime).text = marketingCourseInfoBean?.create_time

        // The literal goes first, so this is plain string equality that also works with a null
        // bean: pay_type "1" gives the first label, while "2" or null gives the second.
        if ("1" == marketingCourseInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).text = "微信"
        }else {
            findViewById<TextView>(R.id.tvPayType).text = "支付宝"
        }

        findViewById<TextView>(R.id.tvTotalPrice).text = marketingCourseInfoBean?.price

        findViewById<TextView>(R.id.tvPayCode).text = marketingCourseInfoBean?.pay_sn
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)

        findViewById<RelativeLayout>(R.id.rlytContactMerchant).setOnClickListener {
            // Taps before a bean is stored do nothing, and the number is captured once, when the
            // dialog opens.
            if (marketingCourseInfoBean != null) {
                var phone: String? = null
                phone = marketingCourseInfoBean?.mobile
                MessageDialog.show(this, null, "拨打$phone?", "确定", "取消", "")
                    .setButtonOrientation(LinearLayout.HORIZONTAL)
                    .setOnOkButtonClickListener { baseDialog, v ->
                        baseDialog.doDismiss()
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call and no call permission is needed.
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:$phone")
                            )
                        )
                        true
                    }
            }
        }
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            this@MyBeneficialWisdomMarketingCourseOrderDetailActivity.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

}
