/*
 * Binds one day cell of a seven-day clock-in strip: the day label, a selected background, a
 * weekday character taken from the row position, and a coloured dot for that day's clock-in state.
 * The dot is decided by is_clock first, and otherwise by comparing the item's date with today. A
 * cell can therefore change colour on a later bind without any change to its data.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils

import java.util.Date

class ClockInDateListAdapter : BaseQuickAdapter<SignInfoBean, BaseViewHolder>(R.layout.item_clock_date, null) {
    public interface ClickListener {
        fun onClickDetails(v: MyClockInShopBean)
    }

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: SignInfoBean) {
        // Dashes become dots, e.g. "03-05" shows as "03.05".
        holder.setText(R.id.tvOneDay, item.day?.replace("-", "."))
        // isSelect must be non-null here, or the !! throws.
        if (item.isSelect!!) {
            holder.setBackgroundResource(R.id.rlytRoot, R.drawable.shape_clock_in_date_bg)
        } else {
            holder.setBackgroundColor(R.id.rlytRoot, context.resources.getColor(R.color.transparent))
        }
        // Position 0 is Monday (一) through position 6, Sunday (日). Positions beyond 6 set no
        // weekday text and keep the label from the last bind.
        if (holder.getAdapterPosition() == 0) {
            holder.setText(R.id.tvWeek, "一")
        } else if (holder.getAdapterPosition() == 1) {
            holder.setText(R.id.tvWeek, "二")
        } else if (holder.getAdapterPosition() == 2) {
            holder.setText(R.id.tvWeek, "三")
        } else if (holder.getAdapterPosition() == 3) {
            holder.setText(R.id.tvWeek, "四")
        } else if (holder.getAdapterPosition() == 4) {
            holder.setText(R.id.tvWeek, "五")
        } else if (holder.getAdapterPosition() == 5) {
            holder.setText(R.id.tvWeek, "六")
        } else if (holder.getAdapterPosition() == 6) {
            holder.setText(R.id.tvWeek, "日")
        }

        if ("1" == item.is_clock) {//已打卡（蓝色），1：已打卡，0：未打卡
            holder.setBackgroundResource(R.id.viewDot, R.drawable.shape_dot_3480d5)
        } else {
            //判断日期是否大于今天
            val itemDate = item.date
            // Today is formatted with parseYMD and parsed back with YmdToDate, the same path the
            // item date takes, so both sides are compared in one form.
            if (DateUtils.YmdToDate(itemDate).time > DateUtils.YmdToDate(DateUtils.parseYMD(Date())).time) {
                holder.setBackgroundResource(R.id.viewDot, R.drawable.shape_dot_e3e3e3)//超出今天（灰色）
            } else if (DateUtils.YmdToDate(itemDate).time == DateUtils.YmdToDate(DateUtils.parseYMD(Date())).time) {
                holder.setBackgroundResource(R.id.viewDot, R.drawable.shape_dot_ffffff)//当天（白色）
            } else {
                holder.setBackgroundResource(R.id.viewDot, R.drawable.shape_dot_dc4747)//漏签（红色）
            }
        }
    }
}
