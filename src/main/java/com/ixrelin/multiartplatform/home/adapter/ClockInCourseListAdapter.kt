/*
 * Binds one shop row of the clock-in list. The item's money string decides what the row shows: an
 * amount, a pending-help label, or a clock-in button. The shop logo is loaded at 160 by 160. The
 * button and the pending label pass the bound item to clickListener, but only after checking the
 * text on screen and the date. Listeners are set again on every bind, so a click reports the item
 * last bound to that holder. strDay is captured once, when the adapter is created, and the date
 * checks read it on each bind and each click.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.StringUtils

import java.util.Date

class ClockInCourseListAdapter : BaseQuickAdapter<MyClockInShopBean, BaseViewHolder>(R.layout.item_clock_in_course, null) {
    //适配器显示是否打卡
    var startTime: String? = null
    var endTime: String? = null
    var nowTime: String? = null
    /**
     * Month and day are fixed at construction. time1 below rebuilds a full date from this value,
     * so it stops matching today once the day has changed while this adapter is still alive.
     */
    var strDay = DateUtils.parseCustomFormat(Date(), "MM-dd")

    public interface ClickListener {
        fun onClickDetails(v: MyClockInShopBean)
    }

    /**
     * Set by the host. While it is null, taps on the button or on the pending label do nothing.
     */
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: MyClockInShopBean) {
        val stringSign = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
        startTime = "$stringSign 00:00:01"
        endTime = "$stringSign 18:00:00"

        val signDate: Date = DateUtils.YmdHmsToDate(startTime)
        val signEndDate: Date = DateUtils.YmdHmsToDate(endTime)

        // An empty money field hides the money label, status and button.
        if (!StringUtils.isEmpty(item.money)) {
            try {
                if (item.money!!.toDouble() > 0.0) {
                    //已打卡
                    holder.getView<TextView>(R.id.tvMoney).setTextColor(context.resources.getColor(R.color.textDC1F25))
                    holder.setText(R.id.tvMoney, "¥" + MoneyDisposeUtils.disposeMoney(item.money))
                    holder.getView<TextView>(R.id.tvMoney).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tvClockInStatus).visibility = View.VISIBLE
                    holder.getView<RelativeLayout>(R.id.rlytClockIn).visibility = View.GONE
                } else if (item.money!!.toInt() == -1) {//未打卡
                    holder.getView<TextView>(R.id.tvMoney).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvClockInStatus).visibility = View.GONE
                    holder.getView<RelativeLayout>(R.id.rlytClockIn).visibility = View.VISIBLE
                    //只有这一天是今天的时候，打卡按钮才能正常使用
                    val YearWithTime = DateUtils.getCurrentYear() + "-" + strDay //年-月-日
                    val time1 = DateUtils.YmdToDate(YearWithTime) //判断不能补签
                    val time2 = DateUtils.YmdToDate(DateUtils.parseYMD(Date()))

                    // The button is red and reads 打卡 only when the rebuilt date equals today.
                    // Otherwise it reads 未打卡 with no background, and the click handler below
                    // ignores that text.
                    if (time1.time == time2.time) {
                        holder.getView<RelativeLayout>(R.id.rlytClockIn).setBackgroundResource(R.drawable.shape_red_50radius_button_bg)
                        holder.getView<TextView>(R.id.tvClickIn).setTextColor(context.resources.getColor(R.color.whiteText))
                        holder.getView<TextView>(R.id.tvClickIn).text = "打卡"
                    } else {
                        holder.getView<RelativeLayout>(R.id.rlytClockIn).background = null
                        holder.getView<TextView>(R.id.tvClickIn).setTextColor(context.resources.getColor(R.color.textDC1F25))
                        holder.getView<TextView>(R.id.tvClickIn).text = "未打卡"
                    }
                } else if (item.money?.toInt() == 0) {
                    holder.getView<TextView>(R.id.tvMoney).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tvClockInStatus).visibility = View.GONE
                    holder.getView<RelativeLayout>(R.id.rlytClockIn).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvMoney).setTextColor(context.resources.getColor(R.color.textEF7C13))
                    holder.setText(R.id.tvMoney, "待助力")//用户已选该店铺打卡，待用户助力
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Only the text changes here, so visibility and colour stay as this holder last
                // had them.
                holder.setText(R.id.tvMoney, "¥***")
            }
        } else {
            holder.getView<TextView>(R.id.tvMoney).visibility = View.GONE
            holder.getView<TextView>(R.id.tvClockInStatus).visibility = View.GONE
            holder.getView<RelativeLayout>(R.id.rlytClockIn).visibility = View.GONE
        }
        holder.setText(R.id.tvName, item.name)

        // The logo URL is rewritten for a 160 by 160 size before loading, with the default head
        // icon as the fallback.
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.logo, "160", "160"), holder.getView<ImageView>(R.id.imgBg), context, R.mipmap.icon_default_head)
        holder.getView<RelativeLayout>(R.id.rlytClockIn).setOnClickListener {
            // The click is gated on the label that is shown, so only the today state set above
            // calls the listener.
            if ("打卡" == holder.getView<TextView>(R.id.tvClickIn).text.toString()) {
                clickListener?.onClickDetails(item)
            }
        }
        holder.getView<TextView>(R.id.tvMoney).setOnClickListener {//已点击待选单

            //只有这一天是今天的时候，待助力按钮才能正常使用
            val YearWithTime = DateUtils.getCurrentYear() + "-" + strDay //年-月-日
            val time1 = DateUtils.YmdToDate(YearWithTime) //判断不能补签
            val time2 = DateUtils.YmdToDate(DateUtils.parseYMD(Date()))

            // Both the date and the label must match. An amount such as ¥12.00 in this view never
            // triggers the listener.
            if (time1.time == time2.time) {
                if ("待助力" == holder.getView<TextView>(R.id.tvMoney).text.toString()) {
                    clickListener?.onClickDetails(item)
                }
            }
        }
    }
}
