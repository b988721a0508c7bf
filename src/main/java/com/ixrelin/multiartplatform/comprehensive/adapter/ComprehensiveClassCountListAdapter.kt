/*
 * Binds each CourseInfoDataBean to a row that shows spent and total hours, the remaining count,
 * and the spent and remaining amounts formatted by MoneyDisposeUtils with a ¥ prefix. A tap on
 * rlQueryHistory passes the row's item to clickListener.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.CourseInfoDataBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class ComprehensiveClassCountListAdapter :
    BaseQuickAdapter<CourseInfoDataBean, BaseViewHolder>(R.layout.item_comprehensive_class_count_list){
    /**
     * Optional, and taps do nothing while it is null.
     */
    var clickListener: ClickListener? = null
    interface ClickListener{
        fun onClickDetails(v : CourseInfoDataBean)
    }
    override fun convert(holder: BaseViewHolder, item: CourseInfoDataBean) {
        holder.setText(R.id.tvName,item.name)
        holder.setText(R.id.tvFinishCount,item.spend_hour)
        // String templates print "null" when these fields are null.
        holder.setText(R.id.tvBackTips,"${item.remain_sum}")
        holder.setText(R.id.tvTotalCourseCount,"${item.total_hour}")
        holder.setText(R.id.tvSpend,"¥${MoneyDisposeUtils.disposeMoney(item.spend_money)}")
        holder.setText(R.id.tvRemain,"¥${MoneyDisposeUtils.disposeMoney(item.remain_money)}")

        holder.getView<RelativeLayout>(R.id.rlQueryHistory).setOnClickListener {
            // Returns early when no listener is set, so the next call only runs with a listener.
            clickListener?:return@setOnClickListener
            clickListener?.onClickDetails(item)
        }
    }
}
