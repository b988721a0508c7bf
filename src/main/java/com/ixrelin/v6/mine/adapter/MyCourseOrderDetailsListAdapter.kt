/*
 * Binds one course order to a list row: the course, payment, student, class, teacher and
 * lesson-count fields, each with a fixed prefix. It also shows a rebate status text chosen from
 * rebate_state, and the order logo. The ClickListener interface and field are declared here, but
 * convert does not call them.
 */
package com.ixrelin.v6.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.v6.mine.entity.CourseOrderDetailBean

class MyCourseOrderDetailsListAdapter : BaseQuickAdapter<CourseOrderDetailBean, BaseViewHolder>(
    R.layout.item_my_course_order_v6, null) {
     var clickListener: ClickListener? = null
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

    override fun convert(holder: BaseViewHolder, item: CourseOrderDetailBean) {
        holder.setText(R.id.tvTypeName, item.course_name)
        holder.setText(R.id.tvTime, "支付时间：" + item.create_time)
        holder.setText(R.id.tvMoney, "实付金额：￥" + item.order_money)
        holder.setText(R.id.tvStudentName,"学员名称：" + item.student_name)
        holder.setText(R.id.tvClassName,"已分配班级：" + item.class_name)
        holder.setText(R.id.tvTeacherName,"分配老师：" + item.teacher_name)
        holder.setText(R.id.tvHour,"总课时：" + item.hour + "节")
        // rebate_state is parsed to an Int in each branch. The values 0 to 4 map to five status
        // texts. A null value (through !!) or a non-numeric value throws, and the catch shows the
        // same text as 4. Another number, such as 7, matches no branch, so this call leaves
        // tvRebateState as the holder had it.
        try {
            if (item.rebate_state!!.toInt() == 0) {
                holder.setText(R.id.tvRebateState, "订单打卡进程：进行中")
            } else if (1 == item.rebate_state!!.toInt()) {
                holder.setText(R.id.tvRebateState, "订单打卡进程：已返完")
            } else if (2 == item.rebate_state!!.toInt()) {
                holder.setText(R.id.tvRebateState, "订单打卡进程：已冻结")
            } else if (3 == item.rebate_state!!.toInt()) {
                holder.setText(R.id.tvRebateState, "订单打卡进程：排队打卡")
            } else if (4 == item.rebate_state!!.toInt()) {
                holder.setText(R.id.tvRebateState, "订单打卡进程：不可打卡")
            }
        } catch (e: Exception) {
            holder.setText(R.id.tvRebateState, "订单打卡进程：不可打卡")
        }

        // The logo is passed with the rectangular default image as the fallback resource.
        ImageUtils.getPic(item?.logo, holder.getView(R.id.ivLogo), context, R.mipmap.icon_image_rectangle_default)
    }
}
