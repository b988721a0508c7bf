/*
 * Binds MessageInfoBean entries to item_my_message rows. Each row shows the title and time as
 * text, an unread dot driven by is_read, and an icon chosen by keywords in the title. Taps on the
 * details view are passed to clickListener along with that row's item.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 我的-消息 列表Adapter
  */
class MyMessageAdapter : BaseQuickAdapter<MessageInfoBean,BaseViewHolder>(R.layout.item_my_message){

    var clickListener:ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: MessageInfoBean) {
        holder.setText(R.id.tvTitle,item.title)
        holder.setText(R.id.tvTime,item.add_time)
        // clickListener is read when the tap happens, so a listener assigned after binding still
        // receives it. With no listener set, the tap does nothing.
        holder.getView<TextView>(R.id.tvDetails).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
        // 0--未读
        if ("0"==item.is_read){
            // Both branches set visibility, so a recycled row never keeps the dot from an earlier
            // item.
            holder.setVisible(R.id.view_no_read,true)
        }else{
            holder.setVisible(R.id.view_no_read,false)
        }

        // The checks run in order and the first match wins, so a title containing "订单消息" gets the
        // order icon even if it also contains "添加". Titles matching no keyword get icon_msg_other.
        // title must be non-null here, or !! throws.
        if (item.title!!.contains("订单消息")){
            holder.getView<CircleImageView>(R.id.ivIcon).setImageResource(R.mipmap.icon_msg_order)
        }else if (item.title!!.contains("用户打卡指南") || item.title!!.contains("合伙人打卡指南")){
            holder.getView<CircleImageView>(R.id.ivIcon).setImageResource(R.mipmap.icon_msg_user_clock_in)
        }else if (item.title!!.contains("添加")){
            holder.getView<CircleImageView>(R.id.ivIcon).setImageResource(R.mipmap.icon_msg_add)
        }else{
            holder.getView<CircleImageView>(R.id.ivIcon).setImageResource(R.mipmap.icon_msg_other)
        }
    }

    /**
     * 点击回调事件
     */
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

}
