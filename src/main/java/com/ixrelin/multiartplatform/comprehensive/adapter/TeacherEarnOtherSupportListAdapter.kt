/*
 * Binds TeacherOtherEarnInfoBean entries into item_other_support_list rows with name, creation
 * time, money and remark, and forwards a tap on tvQueryMaterial, with the row's bean, to
 * clickListener.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.TeacherOtherEarnInfoBean

class TeacherEarnOtherSupportListAdapter :
    BaseQuickAdapter<TeacherOtherEarnInfoBean, BaseViewHolder>(R.layout.item_other_support_list) {
    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: TeacherOtherEarnInfoBean) {
        holder.setText(R.id.tvJobNumber, item!!.name)
        holder.setText(R.id.tvUpLoadTime, item!!.create_time + "")
        holder.setText(R.id.tvMoney, item!!.money + "")
        // Unlike the other fields, remark goes to setText as it is, without an appended empty
        // string.
        holder.setText(R.id.tvBackTips, item.remark)
        // Replaced on every bind, so a recycled row hands over the item it now shows.
        holder.getView<TextView>(R.id.tvQueryMaterial).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
    }

    interface ClickListener {
        fun onClickDetails(v: TeacherOtherEarnInfoBean)
    }
}
