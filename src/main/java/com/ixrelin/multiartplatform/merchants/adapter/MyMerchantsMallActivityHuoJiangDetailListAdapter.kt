/*
 * Builds each prize-record row from HuoJiangInfoBean: one sentence with the nickname and the drawn
 * amount, plus the time and an avatar. The sentence is assembled in a SpannableStringBuilder so
 * that only the amount in the middle carries the red colour span.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.HuoJiangInfoBean
import com.ixrelin.multiartplatform.merchants.entity.JieSuanInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyMerchantsMallActivityHuoJiangDetailListAdapter  : BaseQuickAdapter<HuoJiangInfoBean, BaseViewHolder>(R.layout.item_my_activity_huojiang_detail_list){

    var clickListener:ClickListener? = null

    override fun convert(
        holder: BaseViewHolder,
        item: HuoJiangInfoBean
    ) {
        // With Kotlin string concatenation, a null nick_name becomes the text null between the
        // quotes.
        var prefix = "“" + item?.nick_name + "”抽中了"
        var suffix = MoneyDisposeUtils.disposeMoney(item?.money)

        val builder = SpannableStringBuilder()
        builder.append(prefix)

        val redSpannable = SpannableString(suffix)
        val textColor = ForegroundColorSpan(context.resources.getColor(R.color.textFF2D1A))
        // The span runs from 0 to the amount's full length. The !! throws a NullPointerException
        // if disposeMoney returned null. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards
        // out of the red span.
        redSpannable.setSpan(textColor, 0, suffix!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(redSpannable)

        // If disposeMoney returns 12.50, the row reads “nick”抽中了12.50元, and only 12.50 is red.
        builder.append("元")
        holder.getView<TextView>(R.id.tvEarningComeValue).text = builder

        holder.setText(R.id.tvOrderTime,item.create_time)
        ImageUtils.getPic(item.avatar, holder.getView(R.id.rivHead) as ImageView,context,R.mipmap.icon_image_square_default)
    }


    interface ClickListener{
        fun onClickHuoJiangDetails(bean: JieSuanInfoBean)
    }

}
