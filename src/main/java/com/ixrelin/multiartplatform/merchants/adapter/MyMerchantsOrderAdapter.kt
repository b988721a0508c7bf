/*
 * Binds merchant orders to list rows, deriving the status text, the settlement label and the
 * user-type section from string codes on each order. Because holders are reused, convert first
 * hides the settlement label and lets later branches show it again. The user-type block runs after
 * the state branch and can hide that label once more. Taps on the two student-type rows go to
 * clickListener with the bound order.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.MallOrderInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class MyMerchantsOrderAdapter : BaseQuickAdapter<MallOrderInfoBean, BaseViewHolder>(R.layout.item_my_merchants_order) {

    /**
     * Set by the owner; while it is null, taps on the student-type rows do nothing.
     */
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: MallOrderInfoBean) {
        ImageUtils.getPic(
            item.course_logo,
            holder.getView<ImageView>(R.id.iv_img),
            context,
            R.drawable.shape_gray_0radius_d4d4d4
        )
        holder.setText(R.id.tvTitle, "订单号：" + item.order_no)
        holder.setText(R.id.tvBuyName, item.real_name)
        holder.setText(R.id.tvGoodsName, item.name)
        holder.setText(R.id.tvBuyPhone, item.telephone)
        holder.setText(R.id.tvOrderPrice, item.pay_money)
        holder.setText(R.id.tvBuyTime, item.pay_time)
        // Reset for reused rows; only state 1 with a positive share rate and state 4 show it
        // again.
        holder.setGone(R.id.tvJieSuanFangshi, true)
        if ("1" == item.state) {
            holder.setText(R.id.tvOrderStatus, "已支付")
            holder.setTextColor(R.id.tvOrderStatus, context.resources.getColor(R.color.textFF2D1A))
            // A share_rate of "30" gives 30 and shows the label when is_service is "1". A
            // share_rate that does not parse as an integer, such as "0.5", leaves ratio at 0. A
            // null share_rate makes ratio null. In both of those cases the label stays hidden.
            var ratio:Int? = 0
            try {
                ratio = item.share_rate?.toInt()
            }catch (e :Exception){}
            if ("1" == item.is_service){
                if (ratio != null && ratio >0){
                    holder.setVisible(R.id.tvJieSuanFangshi,true)
                    holder.setText(R.id.tvJieSuanFangshi, "已入本账户")
                }
            }
        } else if ("2" == item.state) {
            holder.setText(R.id.tvOrderStatus, "已取消")
            holder.setTextColor(R.id.tvOrderStatus, context.resources.getColor(R.color.textFF2D1A))
        } else if ("3" == item.state) {
            holder.setText(R.id.tvOrderStatus, "已退款")
            holder.setTextColor(R.id.tvOrderStatus, context.resources.getColor(R.color.textFF2D1A))
        } else if ("4" == item.state) {
            holder.setText(R.id.tvOrderStatus, "订单处理中")
            holder.setTextColor(R.id.tvOrderStatus, context.resources.getColor(R.color.textFF2D1A))
            // State 4 hides the whole user-type section and shows a processing label in its place.
            holder.setVisible(R.id.llTypeContent,false)
            holder.setVisible(R.id.tvUserTypeKey,false)
            holder.setVisible(R.id.tvUserType,false)
            holder.setVisible(R.id.tvJieSuanFangshi,true)
            holder.setText(R.id.tvJieSuanFangshi, "处理中")
        }
        if ("4" != item.state) {
            holder.setVisible(R.id.tvUserTypeKey, true)
            // advisor_state 3 shows the type selection row, except for states 2 and 3, and hides
            // the settlement label, overriding what the state 1 branch set.
            if ("3" == item.advisor_state) {
                if ("3" == item.state || "2" == item.state) {
                    holder.setVisible(R.id.llTypeContent, false)
                } else {
                    holder.setVisible(R.id.llTypeContent, true)
                }
                holder.setVisible(R.id.tvUserType, false)
                holder.setVisible(R.id.tvJieSuanFangshi,false)
                holder.setText(R.id.tvUserTypeKey, "请选择用户类型：")
            } else {
                holder.setVisible(R.id.llTypeContent, false)
                if ("2" == item.advisor_state) {
                    holder.setVisible(R.id.tvUserType, true)
                    holder.setText(R.id.tvUserTypeKey, "用户类型：")
                    holder.setText(R.id.tvUserType, "老生")
                } else if ("1" == item.advisor_state) {
                    holder.setVisible(R.id.tvUserType, true)
                    holder.setText(R.id.tvUserTypeKey, "用户类型：")
                    holder.setText(R.id.tvUserType, "新生")
                }
            }
        }
        // Listeners are reattached on every bind, so each tap reports the order currently shown in
        // this row.
        holder.getView<RelativeLayout>(R.id.rlOldStudent).setOnClickListener {
            clickListener?.onClickOldStudent(item)
        }
        holder.getView<RelativeLayout>(R.id.rlNewStudent).setOnClickListener {
            clickListener?.onClickNewStudent(item)
        }
    }


    /**
     * Implemented by the owner to act on the order whose type row was tapped.
     */
    interface ClickListener {
        fun onClickOldStudent(v : MallOrderInfoBean)
        fun onClickNewStudent(v : MallOrderInfoBean)
    }
}
