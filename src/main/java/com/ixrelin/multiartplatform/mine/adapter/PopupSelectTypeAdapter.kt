/*
 * Shows selectable type options in a popup, styling each chip from its bean's isSelect flag.
 * Selection state lives only in the beans, so changing the choice means updating isSelect and
 * rebinding.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.PopupSelectInfoBean

class PopupSelectTypeAdapter:BaseQuickAdapter<PopupSelectInfoBean, BaseViewHolder>(R.layout.item_select_type) {
    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: PopupSelectInfoBean) {
        // isSelect must be non-null or the !! throws. A selected chip gets the red background with
        // white text; an unselected one gets the gray background with 777777 text.
        if(item.isSelect!!){
            // Both background and text colour are set in each branch, so a recycled chip never
            // mixes the two styles.
            holder.getView<RelativeLayout>(R.id.rlItem).setBackgroundResource(R.drawable.shape_red_5radius_ff2d1a)
            holder.getView<TextView>(R.id.tvItem).setTextColor(context.resources.getColor(R.color.whiteText))
        }else{
            holder.getView<RelativeLayout>(R.id.rlItem).setBackgroundResource(R.drawable.shape_gray_5radius_e9e9e9)
            holder.getView<TextView>(R.id.tvItem).setTextColor(context.resources.getColor(R.color.text777777))
        }
        holder.setText(R.id.tvItem,item.name)
    }
    interface ClickListener{
        fun onClickDetails(v: MessageInfoBean)
    }
}
