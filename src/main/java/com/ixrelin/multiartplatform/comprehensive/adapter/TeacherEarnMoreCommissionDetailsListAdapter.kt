/*
 * Uses the same binding as the plain commission list but inflates
 * item_more_commission_details_list: class name, time, sign count and income fill four text views,
 * and tapping tvQueryNameList passes the row's CourseTimeEarnInfoBean to clickListener.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.CourseTimeEarnInfoBean

class TeacherEarnMoreCommissionDetailsListAdapter :
    BaseQuickAdapter<CourseTimeEarnInfoBean, BaseViewHolder>(R.layout.item_more_commission_details_list) {
    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: CourseTimeEarnInfoBean) {
        holder.setText(R.id.tvJobNumber, item!!.class_name)
        // Appending an empty string turns the value into the text that setText receives.
        holder.setText(R.id.tvUpLoadTime, item!!.class_time + "")
        holder.setText(R.id.tvNum, item!!.sign_num + "")
        holder.setText(R.id.tvBackTips, item!!.income + "")
        // Rebound for each row, so taps after recycling go to the current item, and nothing
        // happens while clickListener is null.
        holder.getView<TextView>(R.id.tvQueryNameList).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
    }

    interface ClickListener {
        fun onClickDetails(v: CourseTimeEarnInfoBean)
    }
}
