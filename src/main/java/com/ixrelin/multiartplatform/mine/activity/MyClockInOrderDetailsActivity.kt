/*
 * Shows one course clock-in order fetched by id and lets the user call the merchant. initData
 * reads the id from mBundle and asks the presenter for the detail. getOrderDetailSuccess stores
 * the bean and fills the views. The contact button reads that stored bean, so it offers a call
 * only after a detail has arrived.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.entity.ClockInCourseOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyClockInOrderDetailsPresenter
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse

/*
* 我的打卡订单详情
* */
class MyClockInOrderDetailsActivity : BaseMvpActivity<MyClockInOrderDetailsPresenter?>() {
    /**
     * Order id taken from the launching bundle. It is "" when the key is absent and is sent
     * unchanged in the request.
     */
    var strId = ""
    /**
     * Null until getOrderDetailSuccess runs; the contact handler treats null the same as having no
     * phone number.
     */
    var courseOrderInfoBean: ClockInCourseOrderInfoBean? = null
    override fun getResId(): Int = R.layout.activity_my_clock_in_order_details

    override fun getPresenter(): MyClockInOrderDetailsPresenter? {
        return MyClockInOrderDetailsPresenter()
    }

    override fun initData() {
        strId = mBundle.getString("id", "")
        getOrderDetail()
    }

    private fun getOrderDetail() {
        val map = HashMap<String, String>()
        map["id"] = "$strId"
        mPresenter?.getOrderDetail(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)
        findViewById<RelativeLayout?>(R.id.toolbar_back).setOnClickListener(View.OnClickListener { onBackPressed() })
        // Shows a confirm dialog with the merchant's mobile when one is loaded. If the bean is
        // null or its mobile is empty, the early return is skipped and a toast says that no phone
        // number was uploaded.
        findViewById<RelativeLayout?>(R.id.rlytContactMerchant).setOnClickListener {
            if (null != courseOrderInfoBean) {
                if (!StringUtils.isEmpty(courseOrderInfoBean?.mobile)) {
                    val phone = courseOrderInfoBean?.mobile
                    MessageDialog.show(this@MyClockInOrderDetailsActivity, null, "拨打$phone?",
                        "确定", "取消", "")
                        .setButtonOrientation(LinearLayout.HORIZONTAL)
                        .setOnOkButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            // ACTION_DIAL opens the dialer with the number filled in and needs no
                            // call permission; the user still has to place the call.
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                            true
                        }
                    return@setOnClickListener
                }
            }
            this@MyClockInOrderDetailsActivity.toast("商家还没有上传电话")
        }
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
        }
    }

    fun getOrderDetailSuccess(courseOrderInfoBean: ClockInCourseOrderInfoBean) {
        this.courseOrderInfoBean = courseOrderInfoBean
        ImageUtils.getPic(courseOrderInfoBean?.school_logo,
            findViewById(R.id.rivPic), this@MyClockInOrderDetailsActivity, R.drawable.shape_gray_0radius_d4d4d4)
        ImageUtils.getPic(courseOrderInfoBean?.course_logo,
            findViewById(R.id.rivGoodsPic), this@MyClockInOrderDetailsActivity, R.drawable.shape_gray_0radius_d4d4d4)
        // Replaces the title set in initView with a literal string once the detail has loaded.
        findViewById<TextView>(R.id.tvTitle).setText("订单详情")
        // Each text calls toString() on a nullable field, so a missing value shows the literal
        // text "null".
        findViewById<TextView>(R.id.tvInnerTitle).setText(courseOrderInfoBean?.school_name.toString() + "")
        findViewById<TextView>(R.id.tvHotRecommendedTag).setText(courseOrderInfoBean?.school_address.toString() + "")
        findViewById<TextView>(R.id.tvGoodsTitle).setText(courseOrderInfoBean?.course_name.toString() + "")
        findViewById<TextView>(R.id.tvGoodsPrice).setText("¥" + MoneyDisposeUtils.disposeMoney(courseOrderInfoBean?.real_price))
        findViewById<TextView>(R.id.tvDrawMoneyValue).setText(MoneyDisposeUtils.disposeMoney(courseOrderInfoBean?.pay_money).toString() + "")
        findViewById<TextView>(R.id.tvOrderCode).text = courseOrderInfoBean?.order_no.toString() + ""
        findViewById<TextView>(R.id.tvPayTime).setText(courseOrderInfoBean?.create_time.toString() + "")
        // pay_type "1" and "2" map to two named payment methods. Any other value, including null,
        // shows the fallback label.
        if ("1" == courseOrderInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).setText("微信")
        } else if ("2" == courseOrderInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).setText("支付宝")
        } else {
            findViewById<TextView>(R.id.tvPayType).setText("其他")
        }
        findViewById<TextView>(R.id.tvTotalPrice).setText(MoneyDisposeUtils.disposeMoney(courseOrderInfoBean?.order_money).toString() + "")
        findViewById<TextView>(R.id.tvPayCode).setText(courseOrderInfoBean?.pay_no.toString() + "")
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {}
}
