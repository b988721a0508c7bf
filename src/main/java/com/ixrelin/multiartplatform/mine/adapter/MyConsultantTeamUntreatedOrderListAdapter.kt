/*
 * Shows untreated team orders in item_my_consultant_team_untreated_order. convert writes the
 * labelled order number, the course and student names, and one ¥ order amount. It then shows the
 * payment time at minute precision, falling back to the raw value when reformatting throws.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.entity.QiangGouCourseOrderInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyConsultantTeamUntreatedOrderListAdapter :
    BaseQuickAdapter<PreSaleGoodsOrderInfoBean, BaseViewHolder>(R.layout.item_my_consultant_team_untreated_order) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: PreSaleGoodsOrderInfoBean) {
        holder.setText(R.id.tvOrderNum, "订单号：" + item.order_no)
        holder.setText(R.id.tvGoodsName, item.course_name)
        // Appending "" makes a null student name display as "null".
        holder.setText(R.id.tvStudentName, item.student_name + "")
        // Only order_money is shown here; the completed-order row also shows real_price.
        holder.setText(R.id.tvOrderMoney,"¥"+MoneyDisposeUtils.disposeMoney(item.order_money))

        // The create_time conversion goes from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm".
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
            // Any exception falls back to the untouched create_time string, or "null" when it is
            // null.
            holder.setText(R.id.tvPaymentTime, item.create_time.toString())
        }
    }

    interface ClickListener {

        fun onClickDetails(bean: QiangGouCourseOrderInfoBean)

    }

}
