/*
 * Lists red-packet goods orders with the shop, the product, the expiry time and the paid amount.
 * For each order, convert decides between a "go use" button and an "expired" label. Used orders
 * hide both, unused orders compare the current time with expire_time, and tapping the button
 * reports the order to the ClickListener only while it is unused.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsOrderInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyRedCancelGoodsListAdapter :
    BaseQuickAdapter<RedPacketGoodsOrderInfoBean, BaseViewHolder>(
        R.layout.item_my_red_buy_goods,
        null
    ) {

    private var clickListener: ClickListener? =
        null

    interface ClickListener {
        fun onClickDetails(v: RedPacketGoodsOrderInfoBean)
    }

    fun getClickListener(): ClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun convert(helper: BaseViewHolder, item: RedPacketGoodsOrderInfoBean) {
        // The shop logo and the product image load into separate views, with the same grey
        // placeholder drawable.
        ImageUtils.getPic(item.shop_img, helper.getView(R.id.ivHeadImg), context, R.drawable.shape_gray_0radius_d4d4d4)
        ImageUtils.getPic(item.img, helper.getView(R.id.ivClassHead), context, R.drawable.shape_gray_0radius_d4d4d4)
        helper.setText(R.id.tvPartnerOrder, "${item.shop_name}")
        helper.setText(R.id.tvClassName, "${item.name}")
        // The suffix marks the time as the moment the item stops being valid.
        helper.setText(R.id.tvUseTime, "${item.expire_time}失效")
        helper.setText(R.id.tvPriceTotal, "¥${MoneyDisposeUtils.disposeMoney(item.order_money)}")
        // "1" means already used: the button and the expiry label are both hidden.
        if ("1" == item.is_use) {
            helper.getView<RelativeLayout>(R.id.rlGoUse).visibility = View.GONE
            helper.getView<TextView>(R.id.tvCancelState).visibility = View.GONE
        } else {
            // Parses expire_time with DateUtils.YmdHmsToDate and compares it in milliseconds
            // against the current time. For example, an expiry one hour ahead is still larger than
            // now, so the button shows. An expiry already passed shows the expired label instead.
            // Every branch sets both views, so a recycled row never keeps a stale visibility.
            if (System.currentTimeMillis() < DateUtils.YmdHmsToDate(item.expire_time).time) {
                //显示去使用
                helper.getView<RelativeLayout>(R.id.rlGoUse).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tvCancelState).visibility = View.GONE
            } else {
                //未核销，已过期，不显示去使用
                helper.getView<RelativeLayout>(R.id.rlGoUse).visibility = View.GONE
                helper.getView<TextView>(R.id.tvCancelState).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tvCancelState).text = "已过期"
            }
        }
        // The click handler is attached even when the button is hidden. is_use is checked again
        // here, so a used order never reaches the listener.
        helper.getView<RelativeLayout>(R.id.rlGoUse).setOnClickListener {
            if ("1" != item.is_use) {
                clickListener?.onClickDetails(item)
            }
        }
    }
}
