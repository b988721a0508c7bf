/*
 * Shows one mall order received under "content" in the launch bundle and lets the merchant request
 * a refund for it. initData reads the Parcelable and renders it once, mapping the state and
 * pay_type codes to Chinese labels and showing the refund row only when is_refund is "1". Tapping
 * that row opens a confirmation dialog. Agreeing shows a loading dialog and sends the order id to
 * the presenter, which answers through submitOrderRefundSuccess or submitOrderRefundError, and
 * both of these close the loading dialog.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.merchants.entity.MallOrderInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsOrderDetailPresenter
import com.ixrelin.multiartplatform.merchants.widget.RefundRemindDialog
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.HashMap

class MyMerchantsOrderDetailActivity :
    BaseMvpActivity<MyMerchantsOrderDetailPresenter>() {
    override fun getResId(): Int {
        return R.layout.activity_my_merchants_order_detail
    }

    override fun getPresenter(): MyMerchantsOrderDetailPresenter {
        return MyMerchantsOrderDetailPresenter()
    }

    override fun initData() {
        // If no "content" was passed, the bean is null and every text field below is set to null.
        mallOrderInfoBean = mBundle.getParcelable("content")
        refreshUI()
    }

    private fun refreshUI() {
        findViewById<TextView>(R.id.tvSignUpSchool).text = mallOrderInfoBean?.school_name
        findViewById<TextView>(R.id.tvCourseName).text = mallOrderInfoBean?.name
        findViewById<TextView>(R.id.tvBuyerName).text = mallOrderInfoBean?.real_name
        findViewById<TextView>(R.id.tvBuyerPhoneValue).text = mallOrderInfoBean?.telephone
        findViewById<TextView>(R.id.tvOrderMoney).text = mallOrderInfoBean?.pay_money
        if ("1" == mallOrderInfoBean?.is_refund) {
            findViewById<RelativeLayout>(R.id.rlRefund).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rlRefund).visibility = View.GONE
        }
        // Only codes "1" to "4" are mapped; any other state leaves the status text from the layout
        // unchanged.
        if ("1" == mallOrderInfoBean?.state) {
            findViewById<TextView>(R.id.tvOrderStatus).text = "已支付"
        } else if ("2" == mallOrderInfoBean?.state) {
            findViewById<TextView>(R.id.tvOrderStatus).text = "已取消"
        } else if ("3" == mallOrderInfoBean?.state) {
            findViewById<TextView>(R.id.tvOrderStatus).text = "已退款"
        } else if ("4" == mallOrderInfoBean?.state) {
            findViewById<TextView>(R.id.tvOrderStatus).text = "处理中"
        }
        findViewById<TextView>(R.id.tvOrderCode).text = mallOrderInfoBean?.order_no
        findViewById<TextView>(R.id.tvCreateTime).text = mallOrderInfoBean?.create_time
        findViewById<TextView>(R.id.tvPayTime).text = mallOrderInfoBean?.pay_time
        // Codes "1" to "3" map to WeChat, Alipay and official-account payment; other values leave
        // the text unchanged.
        if ("1" == mallOrderInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).text = "微信支付"
        } else if ("2" == mallOrderInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).text = "支付宝支付"
        } else if ("3" == mallOrderInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).text = "公众号支付"
        }
    }

    var mallOrderInfoBean: MallOrderInfoBean? = null
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlRefund).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> this.onBackPressed()

            R.id.rlRefund -> RefundRemindDialog.showRefundRemindDialog(
                this,
                object : RefundRemindDialog.OnButtonClickListener {
                    override fun onClickAgree() {
                        // Only the agree button starts the refund; the cancel callback does
                        // nothing.
                        goRefund(mallOrderInfoBean?.id)
                    }

                    override fun onClickCancel() {

                    }

                })
        }
    }

    private fun goRefund(id: String?) {
        showDialogLoding()
        val map = HashMap<String, String>()
        // Calling toString on a null id sends the text "null".
        map["id"] = id.toString()
        mPresenter.submitOrderRefund(map)
    }

    fun submitOrderRefundSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("退款成功")

        // Hiding the row stops a second refund request from this screen; the status text shown
        // above is not updated.
        findViewById<RelativeLayout>(R.id.rlRefund).visibility = View.GONE
    }

    fun submitOrderRefundError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // Shows the server's message from the failed response.
        toast(simpleResponse?.msg)
    }
}
