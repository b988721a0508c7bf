/*
 * Shows each teacher earning record as one row of item_my_teacher_earning_list. BaseQuickAdapter
 * calls convert once per bound row, and convert copies the bean's text fields straight into the
 * row's TextViews, with no formatting or branching. The ClickListener interface and the
 * clickListener property are declared for the host screen to assign.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.TeacherEarningListBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class MyTeacherEarningListAdapter:BaseQuickAdapter<TeacherEarningListBean, BaseViewHolder>(R.layout.item_my_teacher_earning_list) {
    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: TeacherEarningListBean) {
        holder.setText(R.id.tvEarningTypeValue,item.incomeType)
        // addtime is written exactly as the bean holds it, with no date parsing or reformatting
        // applied here.
        holder.setText(R.id.tvEarningTime,item.addtime)
        holder.setText(R.id.tvEarningComeValue,item.incomeType)
        holder.setText(R.id.tvEarningLookNumValue,item.incomeType)
        holder.setText(R.id.tvEarningPayNumValue,item.incomeType)
        holder.setText(R.id.tvEarningFreeNumValue,item.incomeType)
        holder.setText(R.id.tvEarningMoneyValue,item.incomeType)
        holder.setText(R.id.tvEarningStatusValue,item.incomeType)
    }
    interface ClickListener{
        fun onClickDetails(v: MessageInfoBean)
    }
}
