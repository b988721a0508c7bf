/*
 * Lists settlement records from JieSuanInfoBean with the remaining balance, amount and time. The
 * row type picks the labels and whether a detail area shows. Taps on that area hand the row's item
 * to clickListener, which the host sets to react.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.JieSuanInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyMerchantsMallActivityJieSuanDetailListAdapter  : BaseQuickAdapter<JieSuanInfoBean, BaseViewHolder>(R.layout.item_my_activity_jiesuan_detail_list){

    var clickListener:ClickListener? = null

    override fun convert(
        holder: BaseViewHolder,
        item: JieSuanInfoBean
    ) {

        holder.setText(R.id.tvEarningValue,MoneyDisposeUtils.disposeMoney(item.after_remain))
        holder.setText(R.id.tvDrawMoneyValue,MoneyDisposeUtils.disposeMoney(item.money))
        holder.setText(R.id.tvOrderTime,item.create_time)

        // Type 1 hides the detail area, and any other type, null included, shows it. Both labels
        // and the visibility are written on every bind, so recycled rows never keep the previous
        // item's state.
        if("1".equals(item.type)){
            holder.setText(R.id.tvUse,"使用: ")
            holder.setText(R.id.tvRemake,"开启抽奖活动")
            holder.setVisible(R.id.rlHuoJiangDetailLog,false)
        } else {
            holder.setText(R.id.tvUse,"剩余: ")
            holder.setText(R.id.tvRemake,"关闭抽奖活动")
            holder.setVisible(R.id.rlHuoJiangDetailLog,true)
        }

        // Each bind sets a new listener, replacing the one for the row's previous item, so a tap
        // always reports the item currently shown. Nothing happens while clickListener is null.
        holder.getView<RelativeLayout>(R.id.rlHuoJiangDetailLog).setOnClickListener {
            if(clickListener!=null){
                clickListener?.let {
                    it.onClickHuoJiangDetails(item)
                }
            }
        }
    }


    interface ClickListener{
        fun onClickHuoJiangDetails(bean: JieSuanInfoBean)
    }

}
