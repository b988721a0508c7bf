/*
 * Shows completed team goods orders in item_my_consultant_team_complete_goods_order. convert
 * writes the order number with a label, the course and student names, two ¥ amounts and the
 * payment time. The time is reformatted to minute precision, with the raw value used if
 * reformatting fails.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.entity.QiangGouCourseOrderInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyConsultantTeamCompleteGoodsOrderListAdapter :
    BaseQuickAdapter<PreSaleGoodsOrderInfoBean, BaseViewHolder>(R.layout.item_my_consultant_team_complete_goods_order) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: PreSaleGoodsOrderInfoBean) {
        holder.setText(R.id.tvOrderNum, "订单号：" + item.order_no)
        holder.setText(R.id.tvGoodsName, item.course_name)
        // Appending "" turns a null student_name into the text "null" rather than passing null to
        // setText.
        holder.setText(R.id.tvStudentName, item.student_name + "")
        // real_price and order_money are shown side by side, each formatted by disposeMoney with a
        // ¥ prefix.
        holder.setText(R.id.tvPreSalePrice,"¥"+MoneyDisposeUtils.disposeMoney(item.real_price))
        holder.setText(R.id.tvClockInOrderPrice,"¥"+MoneyDisposeUtils.disposeMoney(item.order_money))

        // create_time is expected in "yyyy-MM-dd HH:mm:ss" form and shown as "yyyy-MM-dd HH:mm".
        try {
            holder.setText(
                R.id.tvPaymentTime,
                TimeTools.formatDateTime(
                    item.create_time,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm"
                ).toString()
            )
        } catch (e: Exception) {
            // On any formatting failure the unmodified create_time is shown instead. A null value
            // appears as "null" through Kotlin's nullable toString.
            holder.setText(R.id.tvPaymentTime, item.create_time.toString())
        }
    }

    interface ClickListener {

        fun onClickDetails(bean: QiangGouCourseOrderInfoBean)

    }

}
