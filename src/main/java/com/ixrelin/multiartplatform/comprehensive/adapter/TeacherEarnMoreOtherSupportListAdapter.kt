/*
 * Lists TeacherOtherEarnInfoBean entries in item_more_other_support_list rows, filling name,
 * creation time, money and remark, and sends a tap on tvQueryNameList to clickListener together
 * with that row's bean.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.TeacherOtherEarnInfoBean

class TeacherEarnMoreOtherSupportListAdapter :
    BaseQuickAdapter<TeacherOtherEarnInfoBean, BaseViewHolder>(R.layout.item_more_other_support_list) {
    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: TeacherOtherEarnInfoBean) {
        holder.setText(R.id.tvJobNumber, item!!.name)
        holder.setText(R.id.tvUpLoadTime, item!!.create_time+"")
        holder.setText(R.id.tvMoney, item!!.money+"")
        holder.setText(R.id.tvBackTips, item!!.remark+"")
        // Set anew on each bind, so a reused row reports its present item, and a null
        // clickListener makes the tap a no-op.
        holder.getView<TextView>(R.id.tvQueryNameList).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
    }

    interface ClickListener {
        fun onClickDetails(v: TeacherOtherEarnInfoBean)
    }
}
