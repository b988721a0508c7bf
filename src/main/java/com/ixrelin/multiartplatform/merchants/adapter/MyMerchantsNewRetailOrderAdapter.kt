/*
 * Fills each retail-order row from NewRetailOrderInfoBean. It shows the goods image, order number,
 * goods name, a ¥-prefixed price from MoneyDisposeUtils.disposeMoney and the payment time, plus a
 * status label chosen by the state code.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.NewRetailOrderInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyMerchantsNewRetailOrderAdapter  : BaseQuickAdapter<NewRetailOrderInfoBean, BaseViewHolder>(R.layout.item_my_merchants_new_retail_order){

    override fun convert(holder: BaseViewHolder, item: NewRetailOrderInfoBean) {

        // A gray shape drawable is passed as the placeholder, where the other adapters pass a
        // mipmap.
        ImageUtils.getPic(item.shop_img,holder.getView(R.id.ivGoodsImg) as ImageView,context,R.drawable.shape_gray_0radius_d4d4d4)
        holder.setText(R.id.tvOrderNo,"订单号："+item.order_no)
        holder.setText(R.id.tvGoodsName,item.shop_name)
        holder.setText(R.id.tvPrice,"¥"+MoneyDisposeUtils.disposeMoney(item.money))
        holder.setText(R.id.tvBuyTime,item.pay_time)

        // States 1, 2 and 3 map to paid, cancelled and refunded, all coloured textFF2D1A. Any
        // other state sets neither text nor colour, so tvOrderStatus keeps what the layout or an
        // earlier bound item left there.
        if("1".equals(item?.state)){
            holder.setText(R.id.tvOrderStatus,"已支付")
            holder.setTextColor(R.id.tvOrderStatus,context.resources.getColor(R.color.textFF2D1A))
        } else if("2".equals(item?.state)){
            holder.setText(R.id.tvOrderStatus,"已取消")
            holder.setTextColor(R.id.tvOrderStatus,context.resources.getColor(R.color.textFF2D1A))
        } else if("3".equals(item?.state)){
            holder.setText(R.id.tvOrderStatus,"已退款")
            holder.setTextColor(R.id.tvOrderStatus,context.resources.getColor(R.color.textFF2D1A))
        }

    }

}
