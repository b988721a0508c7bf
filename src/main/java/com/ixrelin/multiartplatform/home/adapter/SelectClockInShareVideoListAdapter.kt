/*
 * Renders one row per ChengZhangRecordDataBean, with a day and month taken from create_time, a
 * study-day label, and a nested vertical list of the record's videos. Checkbox taps in the nested
 * list arrive as a child position. They are forwarded to clickListener together with this row's
 * position, so the host can locate a video by record index and video index.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ChengZhangRecordDataBean
import com.ixrelin.multiartplatform.utils.DateUtils

class SelectClockInShareVideoListAdapter :
    BaseQuickAdapter<ChengZhangRecordDataBean, BaseViewHolder>(R.layout.item_select_clock_in_share_video_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ChengZhangRecordDataBean) {

        // Date views are set only for a non-empty create_time. If parsing throws, the exception is
        // swallowed and binding continues with the label and nested list.
        if (!TextUtils.isEmpty(item.create_time)) {
            try {
                val day: String =
                    DateUtils.parseCustomFormat(DateUtils.YmdHmsToDate(item.create_time), "dd")
                val month: String =
                    DateUtils.parseCustomFormat(DateUtils.YmdHmsToDate(item.create_time), "MM")
                holder.setText(R.id.tvDay, day)
                holder.setText(R.id.tvMonth, "${month}月")
            } catch (e: Exception) {
            }
        }

        // For example, day 5 reads 学习第5天.
        holder.setText(R.id.tvDesc, "学习第${item.day}天")


        // A fresh sub-adapter and layout manager are built on every bind, so the nested list
        // always holds this item's contentList.
        val selectClockInShareVideoSubListAdapter = SelectClockInShareVideoSubListAdapter()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        holder.getView<RecyclerView>(R.id.rvRecycler).layoutManager = linearLayoutManager
        holder.getView<RecyclerView>(R.id.rvRecycler).adapter =
            selectClockInShareVideoSubListAdapter
        selectClockInShareVideoSubListAdapter.setList(item.contentList)
        selectClockInShareVideoSubListAdapter.clickListener =
            object : SelectClockInShareVideoSubListAdapter.ClickListener {
                override fun onClickCheckBox(position: Int) {
                    // adapterPosition is read when the tap happens, not when the row is bound, so
                    // it reflects the row's current place in the list.
                    clickListener?.onClickCheckBox(holder.adapterPosition,position)
                }
            }
    }

    interface ClickListener {
        fun onClickCheckBox(parent:Int,position: Int)
    }
}
