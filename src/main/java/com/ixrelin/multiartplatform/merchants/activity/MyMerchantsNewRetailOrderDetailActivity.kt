/*
 * Shows one retail order passed in the bundle under "content" and lets the user ask for its
 * refund. initData reads the bean and refreshUI fills the views from it; initView wires the back
 * button and the refund row. Tapping the refund row opens a confirm dialog, and agreeing sends the
 * order id through the presenter. The presenter then reports back through submitOrderRefundSuccess
 * or submitOrderRefundError, and both close the loading dialog that goRefund opened.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.merchants.entity.NewRetailOrderInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsNewRetailOrderDetailPresenter
import com.ixrelin.multiartplatform.merchants.widget.RefundRemindDialog
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_merchants_new_retail_order_detail.*

/**
 * 新零售订单详情
 */
class MyMerchantsNewRetailOrderDetailActivity : BaseMvpActivity<MyMerchantsNewRetailOrderDetailPresenter>() {

    // Filled once in initData and read by refreshUI and the refund flow; it stays null when the
    // bundle has no "content".
    var mallOrderInfoBean : NewRetailOrderInfoBean? = null

    override fun getPresenter(): MyMerchantsNewRetailOrderDetailPresenter {
        return MyMerchantsNewRetailOrderDetailPresenter()
    }

    override fun initData() {
        // A missing bean is not rejected: every field below is read with safe calls, so the views
        // stay as laid out and the refund row is hidden.
        mallOrderInfoBean = mBundle.getParcelable("content")
        refreshUI()
    }

    private fun refreshUI() {
        tvSignUpSchool.text = mallOrderInfoBean?.shop_name
        // An empty or null money shows "¥--"; otherwise the value is formatted by
        // MoneyDisposeUtils behind the yuan sign.
        tvPayMoney.text = if (StringUtils.isEmpty(mallOrderInfoBean?.money)) "¥--" else "¥${MoneyDisposeUtils.disposeMoney(mallOrderInfoBean?.money)}"
        // The refund row shows only when is_refund is exactly "1"; null or any other value hides
        // it.
        if ("1" == mallOrderInfoBean?.is_refund)  // 是否可以退款
            rlRefund.visibility = View.VISIBLE
        else
            rlRefund.visibility = View.GONE
        // 订单状态
        if ("1" == mallOrderInfoBean?.state) {
            // The state codes are 1 paid, 2 cancelled and 3 refunded; any other code leaves
            // tvPayState unchanged.
            tvPayState.text = "已支付"
        } else if ("2" == mallOrderInfoBean?.state){
            tvPayState.text = "已取消"
        } else if ("3" == mallOrderInfoBean?.state){
            tvPayState.text = "已退款"
        }

        tvOrderNum.text = mallOrderInfoBean?.order_no
        tvPayTime.text = mallOrderInfoBean?.pay_time
        val str = mallOrderInfoBean?.pay_type
        // The pay_type codes are 1 WeChat, 2 Alipay and 3 official account; unknown codes leave
        // the label unchanged.
        if ("1" == str) {
            tvPayType.text = "微信支付"
        } else if ("2" == str){
            tvPayType.text = "支付宝支付"
        } else if ("3" == str){
            tvPayType.text = "公众号支付"
        }
    }

    override fun initView() {
        tvTitle.setText(R.string.strOrderDetails)
        toolbar_back.setOnClickListener(this)
        rlRefund.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.rlRefund -> {  // 申请退款
                RefundRemindDialog.showRefundRemindDialog(this,object : RefundRemindDialog.OnButtonClickListener{
                    override fun onClickCancel() {

                    }

                    override fun onClickAgree() {
                        goRefund(mallOrderInfoBean?.id)
                    }

                })
            }
        }
    }

    /**
     * 订单退款
     */
    private fun goRefund(id: String?) {
        showDialogLoding()
        val map = HashMap<String, String>()
        // The string template turns a null id into the text "null" rather than leaving the key
        // out.
        map["id"] = "$id"
        // The loading dialog opened above stays up until the presenter calls one of the two
        // callbacks below.
        mPresenter.submitOrderRefund(map)
    }

    /**
     * 申请退款成功
     */
    fun submitOrderRefundSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("退款成功")
        // Hiding the row stops the same order from being submitted again from this screen.
        rlRefund.visibility = View.GONE
    }

    /**
     * 申请退款失败
     */
    fun submitOrderRefundError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }

    override fun getResId(): Int = R.layout.activity_my_merchants_new_retail_order_detail
}
