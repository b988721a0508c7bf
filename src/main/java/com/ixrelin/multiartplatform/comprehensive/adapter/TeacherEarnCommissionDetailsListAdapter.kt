/*
 * Shows one CourseTimeEarnInfoBean per item_commission_details_list row, with class name, class
 * time, sign count and income, and reports a tap on the row's tvQueryNameList view to
 * clickListener, handing over that row's bean.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.CourseTimeEarnInfoBean

class TeacherEarnCommissionDetailsListAdapter :
    BaseQuickAdapter<CourseTimeEarnInfoBean, BaseViewHolder>(R.layout.item_commission_details_list) {
    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: CourseTimeEarnInfoBean) {
        holder.setText(R.id.tvJobNumber, item!!.class_name)
        holder.setText(R.id.tvUpLoadTime, item!!.class_time+"")
        holder.setText(R.id.tvNum, item!!.sign_num+"")
        holder.setText(R.id.tvBackTips, item!!.income+"")
        // The listener is set again on every bind, so a recycled view reports the item now bound
        // to it, and while clickListener is null the tap does nothing.
        holder.getView<TextView>(R.id.tvQueryNameList).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
    }

    interface ClickListener {
        fun onClickDetails(v: CourseTimeEarnInfoBean)
    }
}
