/*
 * Shows clock-in records that scroll without end. Whenever there is data, the item count is set to
 * Int.MAX_VALUE, and getItem and getItemViewType fold each position back onto the real list with a
 * modulo. convert builds one styled sentence per record, and the day count and the money amount
 * both carry the textFF2D1A color.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class HomePlatJoinClockInListAdapter :
    BaseQuickAdapter<SignInfoBean, BaseViewHolder>(R.layout.item_plat_join_clock_in) {
    override fun convert(
        holder: BaseViewHolder,
        item: SignInfoBean
    ) {

        ImageUtils.getPic(
            item.avatar,
            holder.getView(R.id.ivAvatar) as ImageView,context,
            R.mipmap.icon_default_head
        )


        // The sentence is assembled piece by piece so that only the day and money pieces carry
        // spans. For example, nick_name "A" and day "7" give "A打卡7天，共领取" followed by the formatted
        // money and "元", with 7 and the amount colored.
        var headStr = "${item.nick_name}打卡"
        var dayStr = item.day




        var mSpannableStringBuilder =  SpannableStringBuilder()

        mSpannableStringBuilder.append(headStr)

        var spannableString =SpannableString(dayStr)
        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.textFF2D1A))
        // The span runs from 0 to the full length of its own piece, and EXCLUSIVE_EXCLUSIVE keeps
        // text appended next to it uncolored. A null day throws at the !!.
        spannableString.setSpan(colorSpan, 0, dayStr!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSpannableStringBuilder.append(spannableString)
        mSpannableStringBuilder.append("天，共领取")

        // The money text comes from MoneyDisposeUtils, and its result must be non-null or the !!
        // below throws.
        var moneyStr1 = MoneyDisposeUtils.disposeMoney(item.money)

        var moneySpannableString =SpannableString(moneyStr1)
        val moneyColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.textFF2D1A))
        moneySpannableString.setSpan(moneyColorSpan, 0, moneyStr1!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSpannableStringBuilder.append(moneySpannableString)

        mSpannableStringBuilder.append("元")

        holder.getView<TextView>(R.id.tvClockInContent).setText(mSpannableStringBuilder)


    }



    /**
     * 支持无限滚动：
     * 1.getItemCount()值为Int.MAX_VALUE
     * 2.getItem()和getItemViewType()中position对data.size取余
     */
    override fun getItemViewType(position: Int): Int {
        var positionNew = 0;
        // The guard keeps an empty list from dividing by zero. position % 1 is always 0, so an
        // empty list asks the base class for position 0.
        if (data.size > 0) {
            positionNew = position % data.size
        } else {
            positionNew = position % 1
        }
        return super.getItemViewType(positionNew)
    }
    override fun getItemPosition(item: SignInfoBean?): Int {
        return super.getItemPosition(item)
    }

    override fun getItem(position: Int): SignInfoBean {
        // There is no guard here; an empty list gets an item count of 0, so getItem is not reached
        // through the count. With 3 records, position 7 maps to 7 % 3 = 1.
        val newPosition = position % data.size
        return data[newPosition]
    }
    override fun getItemCount(): Int {
        // Int.MAX_VALUE positions let the list scroll as if it had no end, while 0 keeps an empty
        // list from showing anything.
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }
    var clickListener: ClickListener? = null
    interface ClickListener {
        fun onClickDetails(v:MessageInfoBean)
    }
}
