/*
 * Binds MallQiangGouGoodsOrderInfoBean entries to list rows, showing the order number, goods and
 * buyer details, the paid amount, the school income and a paid or failed status.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.MallOrderInfoBean
import com.ixrelin.multiartplatform.merchants.entity.MallQiangGouGoodsOrderInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyMerchantsQiangGouGoodsOrderAdapter : BaseQuickAdapter<MallQiangGouGoodsOrderInfoBean, BaseViewHolder>(R.layout.item_my_merchants_qianggou_goods_order) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: MallQiangGouGoodsOrderInfoBean) {
        ImageUtils.getPic(
            item.main_img,
            holder.getView<ImageView>(R.id.iv_img),
            context,
            R.drawable.shape_gray_0radius_d4d4d4
        )
        holder.setText(R.id.tvTitle, "订单号：" + item.order_num)
        holder.setText(R.id.tvGoodsName, item.course_name)
        holder.setText(R.id.tvBuyName, item.real_name)
        holder.setText(R.id.tvBuyPhone, item.mobile)
        // Amounts go through MoneyDisposeUtils.disposeMoney before the currency sign is prefixed,
        // so the paid amount and the school income share one format.
        holder.setText(R.id.tvOrderPrice, "¥" + MoneyDisposeUtils.disposeMoney(item.pay_money))
        holder.setText(R.id.tvBuyTime, item.pay_time)
        holder.setText(R.id.tvJieSuanPrcie, "¥" + MoneyDisposeUtils.disposeMoney(item.school_income))
        // Only pay_state "1" counts as paid. Any other value, including null, gets the failure
        // text, and both texts use the same colour.
        if ("1" == item.pay_state) {
            holder.setText(R.id.tvOrderStatus, "订单已支付")
            holder.setTextColor(R.id.tvOrderStatus, context.resources.getColor(R.color.textFF2D1A))
        } else {
            holder.setText(R.id.tvOrderStatus, "订单支付失败")
            holder.setTextColor(R.id.tvOrderStatus, context.resources.getColor(R.color.textFF2D1A))
        }
    }

    interface ClickListener {
        fun onClickRefund(v : MallOrderInfoBean)
    }
}
