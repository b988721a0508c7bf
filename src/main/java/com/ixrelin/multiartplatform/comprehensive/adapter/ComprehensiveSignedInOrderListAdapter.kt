/*
 * Draws TeacherSignInfoBean entries as a vertical timeline. Only the first row shows the llTop
 * header and the top connector vTLine, and the last row hides the bottom connector vBLine. Each
 * row shows name, remark and create_time.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.TeacherSignInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class ComprehensiveSignedInOrderListAdapter :
    BaseQuickAdapter<TeacherSignInfoBean, BaseViewHolder>(R.layout.item_comprehensive_signed_in_order_list){
    var clickListener: ClickListener? = null
    interface ClickListener{
        fun onClickDetails(v : MessageInfoBean)
    }
    override fun convert(holder: BaseViewHolder, item: TeacherSignInfoBean) {
        // The header and top line are set in both branches, so a recycled row never keeps the
        // first row's state.
        if(holder.position == 0){
            holder.setVisible(R.id.llTop,true)
            holder.setVisible(R.id.vTLine,true)
        }else{
            // The header is removed with GONE, so the rows below it carry no header space.
            holder.getView<LinearLayout>(R.id.llTop).visibility = View.GONE
            holder.setVisible(R.id.vTLine,false)
        }
        // With 3 items, only position 2 hides vBLine.
        if(holder.position == data.size - 1){
            holder.setVisible(R.id.vBLine,false)
        }
        holder.setText(R.id.tvUserName,item.name)
        // The remark and time templates print "null" for null fields.
        holder.setText(R.id.tvBackTips,"${item.remark}")
        holder.setText(R.id.tvSignedTime,"${item.create_time}")
    }

}
