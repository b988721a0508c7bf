/*
 * Binds ChouJiangInfoBean entries to rows. An entry with empty money and empty count shows the set
 * button; any other entry shows its money and count with an edit button. Both buttons report the
 * row's current position to clickListener.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.ChouJiangInfoBean

class SetChouJiangInfoItemAdapter : BaseQuickAdapter<ChouJiangInfoBean, BaseViewHolder>(R.layout.item_choujiang_money_set) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ChouJiangInfoBean) {
        // money must be non-null, while count is dereferenced only when money is empty. For
        // example, money "" with count "" shows the set button, and money "10" with count "" shows
        // the edit view with a blank count.
        if (item.money!!.isEmpty() && item.count!!.isEmpty()){
            holder.setVisible(R.id.rlSetChouJiang,true)
            holder.setVisible(R.id.llEditChouJiang,false)
        }else{
            holder.setVisible(R.id.rlSetChouJiang,false)
            holder.setVisible(R.id.llEditChouJiang,true)
            holder.setText(R.id.tvMoney,item.money)
            holder.setText(R.id.tvCount,item.count)
        }
        holder.getView<RelativeLayout>(R.id.rlSetChouJiang).setOnClickListener {
            clickListener?.onClickChouJiangButton(holder.adapterPosition)
        }
        holder.getView<RelativeLayout>(R.id.rlEdit).setOnClickListener {
            clickListener?.onClickEditChouJiang(holder.adapterPosition)
        }
    }

    interface ClickListener {
        fun onClickChouJiangButton(postion : Int)
        fun onClickEditChouJiang(postion : Int)
    }
}
