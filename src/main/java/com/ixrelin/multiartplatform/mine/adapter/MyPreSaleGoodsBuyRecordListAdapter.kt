/*
 * Binds PreSaleGoodsOrderInfoBean orders to item_my_pre_sale_goods_buy_record_list rows. Each row
 * shows the order number, a fixed goods label, a payment-method label from pay_type, a formatted ¥
 * subtotal, and the creation time reformatted from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd HH:mm.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.utils.TimeTools

/**
 * @Description:     我的-预售商品购买记录列表Adapter
 */
class MyPreSaleGoodsBuyRecordListAdapter :
    BaseQuickAdapter<PreSaleGoodsOrderInfoBean, BaseViewHolder>(R.layout.item_my_pre_sale_goods_buy_record_list) {
    override fun convert(holder: BaseViewHolder, item: PreSaleGoodsOrderInfoBean) {
        holder.setText(R.id.tvGoodsInfo, "订单号：" + item.order_no)
        holder.setText(R.id.tvGoodsName, "预售商品")
        // pay_type "1" maps to the 微信 label, and any other value, null included, maps to 支付宝.
        if ("1" == item.pay_type) {
            holder.setText(R.id.tvGoodsFrequency, "微信")
        } else {
            holder.setText(R.id.tvGoodsFrequency, "支付宝")
        }
        holder.setText(R.id.tvSubtotal, "¥" + MoneyDisposeUtils.disposeMoney(item.order_money))
        // If create_time does not match the input pattern, the exception is caught and ignored,
        // leaving tvCreateTime unchanged for this bind.
        try {
            holder.setText(
                R.id.tvCreateTime,
                TimeTools.formatDateTime(item.create_time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm").toString()
            )
        } catch (e: Exception) {

        }


    }
}
