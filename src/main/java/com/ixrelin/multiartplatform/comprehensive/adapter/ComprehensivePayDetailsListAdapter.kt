/*
 * Binds each ComprehensiveSpendInfoBean to a spend row with name, category, upload time, remark
 * and an amount formatted by MoneyDisposeUtils. A tap on tvQueryMaterial forwards the row's item
 * to clickListener.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSpendInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class ComprehensivePayDetailsListAdapter :
    BaseQuickAdapter<ComprehensiveSpendInfoBean, BaseViewHolder>(R.layout.item_comprehensive_pay_details_list){
    var clickListener: ClickListener? = null
    interface ClickListener{
        fun onClickDetails(v : ComprehensiveSpendInfoBean)
    }
    override fun convert(holder: BaseViewHolder, item: ComprehensiveSpendInfoBean) {
        holder.setText(R.id.tvName,item.name)
        holder.setText(R.id.tvCourseCategory,item.category_name)
        // The templates turn null values into the text "null" instead of leaving the view blank.
        holder.setText(R.id.tvUpLoadTime,"${item.create_time}")
        holder.setText(R.id.tvBackTips,"${item.remark}")
        // The value from disposeMoney gets a ¥ prefix.
        holder.setText(R.id.tvAmount,"¥${MoneyDisposeUtils.disposeMoney(item.money)}")

        holder.getView<TextView>(R.id.tvQueryMaterial).setOnClickListener {
            // With no listener set, the tap returns at once.
            clickListener?:return@setOnClickListener
            clickListener?.onClickDetails(item)
        }
    }
}
