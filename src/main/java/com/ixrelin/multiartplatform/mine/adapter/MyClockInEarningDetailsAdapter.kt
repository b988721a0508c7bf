/*
 * Binds each ClockInEarningListBean to an expandable earnings row: a title quoting school_name,
 * the helper's avatar, name, time and amount, plus a nested list of detail entries rendered by
 * MyClockInEarningDetailsSubAdapter. Arrow and draw-button taps reach clickListener as adapter
 * positions, so the host looks up the item and handles expanding or drawing itself.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.ClockInEarningListBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyClockInEarningDetailsAdapter :
    BaseQuickAdapter<ClockInEarningListBean, BaseViewHolder>(R.layout.item_my_clock_in_earning_details) {

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(adapterPosition: Int)
        fun onClickGoChouJiang(position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: ClockInEarningListBean) {

        holder.setText(R.id.tvTitle, "\"" + item.school_name + "\"打卡")
        // The expand arrow only appears for type "0"; the draw button only for is_open "1".
        if ("0" == item.type) {
            holder.setVisible(R.id.ivUpAndDown, true)
        } else {
            holder.setVisible(R.id.ivUpAndDown, false)
        }
        if ("1" == item.is_open) {
            holder.setVisible(R.id.rlGoChouJiang, true)
        } else {
            holder.setVisible(R.id.rlGoChouJiang, false)
        }
        ImageUtils.getPic(
            item.help_avatar,
            holder.getView(R.id.ivHeadImg),
            context,
            R.mipmap.icon_default_head
        )
        holder.setText(R.id.tvTime, TimeTools.formatDateTime(item.add_time))
        holder.setText(R.id.tvHelpUserName, item.help_nick_name + "")
        holder.setText(
            R.id.tvHelpUserEarning,
            "+" + MoneyDisposeUtils.disposeMoney(item.money)
        )

        holder.getView<ImageView>(R.id.ivUpAndDown).setOnClickListener {
            // The icon follows isShow as it stands before the host reacts: true gives the down
            // arrow, false the up arrow; isShow must be non-null or !! throws.
            if (item.isShow!!) {
                holder.setImageResource(R.id.ivUpAndDown, R.mipmap.icon_double_arrow_down)
            } else {
                holder.setImageResource(R.id.ivUpAndDown, R.mipmap.icon_double_arrow_up)
            }
            // holder.adapterPosition is read at tap time, so it reflects the row's current
            // position rather than the one at bind.
            clickListener?.onClickDetails(holder.adapterPosition)
        }


        //打卡明细子列表
        var adapter = MyClockInEarningDetailsSubAdapter()

        // A new sub-adapter and LinearLayoutManager are created on every bind, replacing whatever
        // the nested RecyclerView held for a recycled holder.
        var ll = LinearLayoutManager(context)
        ll.orientation = LinearLayoutManager.VERTICAL
        holder.getView<RecyclerView>(R.id.rlvClockInDetail).layoutManager = ll
        holder.getView<RecyclerView>(R.id.rlvClockInDetail).adapter = adapter
        adapter.setList(item.list)

        var rlGoChouJiang = holder.getView<RelativeLayout>(R.id.rlGoChouJiang)
        rlGoChouJiang.setOnClickListener {
            clickListener?.onClickGoChouJiang(holder.adapterPosition)
        }

    }

}
