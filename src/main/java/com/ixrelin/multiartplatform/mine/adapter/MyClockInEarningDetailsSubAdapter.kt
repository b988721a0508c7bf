/*
 * Builds one styled line per ClockInEarningListDetailBean: the course name in curly quotes, then
 * the formatted amount coloured with textFF2D1A, then a trailing yuan unit, set on tvTitle as a
 * SpannableStringBuilder.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.ClockInEarningListDetailBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyClockInEarningDetailsSubAdapter : BaseQuickAdapter<ClockInEarningListDetailBean, BaseViewHolder>(
    R.layout.item_my_clock_in_earning_details_sub
) {
    override fun convert(holder: BaseViewHolder, item: ClockInEarningListDetailBean) {

        var s = "“" + item.course_name + "”打卡领取"
        // toString() + "" turns the disposeMoney result into a String whose length bounds the
        // colour span.
        var money = MoneyDisposeUtils.disposeMoney(item.money).toString() + ""
        var spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(s)
        val moneySpan = SpannableString(money)
        // The span covers index 0 up to money.length of moneySpan only; SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps it from spreading onto the "元" appended after it.
        moneySpan.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.textFF2D1A)), 0, money.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(moneySpan)
        spannableStringBuilder.append("元")

        holder.getView<TextView>(R.id.tvTitle).text = spannableStringBuilder
    }


    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(adapterPosition: Int)
    }

}
