/*
 * Binds each MyClockInShopBean row of a clock-in course list, choosing from the row's money string
 * which of the bonus text, status text, clock-in button and tip views are shown. A positive amount
 * shows as a ¥ bonus, -1, -3 and -4 show the clock-in button, 0 shows a pending-help label, and
 * blank money hides all four. The button style also depends on whether strDay, fixed when the
 * adapter is created, still matches today's date. Taps on the button or the bonus text are passed
 * to clickListener, which the host sets.
 */
package com.ixrelin.v6.home.adapter

import android.view.View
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
import com.ixrelin.multiartplatform.utils.ToastUtils
import java.util.Date

class ClockInCourseListV6Adapter : BaseQuickAdapter<MyClockInShopBean, BaseViewHolder>(R.layout.item_clock_in_course_v6) {
    var nowTime: String? = null
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Captured once, as month and day, when the adapter is built. The date checks in convert and
     * in the bonus click join it with the current year and compare it with today, so they stop
     * matching once the date changes.
     */
    var strDay = DateUtils.parseCustomFormat(Date(), "MM-dd")
    /**
     * While this is null, button and bonus taps do nothing beyond the toasts.
     */
    var clickListener: ClickListener?=null
    override fun convert(helper: BaseViewHolder, item: MyClockInShopBean) {
        val strToday= DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
        startTime="$strToday 00:00:01"
        endTime="$strToday 18:00:00"
        DateUtils.YmdHmsToDate(startTime)
        DateUtils.YmdHmsToDate(endTime)


        // Blank money skips this whole block and hides the bonus and button views instead.
        if (!StringUtils.isEmpty(item.money)) {
            try {
                // A value such as "12.5" is above zero, so it is shown as a formatted amount and
                // the button is hidden. Zero and negative values fall through to the integer
                // checks.
                if(item.money!!.toDouble()>0) {
                    helper.getView<TextView>(R.id.tvBonus).setTextColor(context.resources.getColor(R.color.textDC1F25))
                    helper.setText(R.id.tvBonus,"¥" + MoneyDisposeUtils.disposeMoney(item.money))
                    helper.getView<TextView>(R.id.tvBonus).visibility=View.VISIBLE
                    helper.getView<TextView>(R.id.tvClockInStatus).visibility=View.VISIBLE
                    helper.getView<RelativeLayout>(R.id.btn_clock_in).visibility=View.GONE
                    helper.getView<TextView>(R.id.tvButtonTips).visibility=View.GONE
                }else{
                    // -1 replaces the bonus with the clock-in button and its tip line, which shows
                    // button_tip.
                    if (item.money!!.toInt() == -1) {
                        helper.getView<TextView>(R.id.tvBonus).visibility=View.GONE
                        helper.getView<TextView>(R.id.tvClockInStatus).visibility=View.GONE
                        helper.getView<RelativeLayout>(R.id.btn_clock_in).visibility=View.VISIBLE
                        helper.getView<TextView>(R.id.tvButtonTips).visibility=View.VISIBLE
                        // True while the adapter's creation day is today: the button gets the red
                        // background and the 打卡 label that the click handler looks for. Otherwise
                        // it shows 未打卡 with no background, and tapping it opens nothing.
                        if (DateUtils.YmdToDate("${DateUtils.getCurrentYear()}-$strDay")
                                .time === DateUtils.YmdToDate(DateUtils.parseYMD(Date()))
                                .time
                        ) {
                            helper.getView<RelativeLayout>(R.id.btn_clock_in).setBackgroundResource(
                                R.drawable.shape_red_50radius_button_bg
                            )
                            helper.getView<TextView>(R.id.tvClickIn)
                                .setTextColor(context.resources.getColor(R.color.whiteText))
                            helper.getView<TextView>(R.id.tvClickIn).setText("打卡")
                            if (item.money!!.toInt() == -3 ) {
                                helper.getView<RelativeLayout>(R.id.btn_clock_in).setBackgroundResource(
                                    R.drawable.shape_red_50radius_ffecee
                                )
                                helper.getView<TextView>(R.id.tvClickIn)
                                    .setTextColor(context.resources.getColor(R.color.textCCCCCC))
                            }else if ( item.money!!.toInt() == -4) {
                                helper.getView<RelativeLayout>(R.id.btn_clock_in).setBackgroundResource(
                                    R.drawable.shape_red_50radius_ffecee
                                )
                                helper.getView<TextView>(R.id.tvClickIn)
                                    .setTextColor(context.resources.getColor(R.color.textCCCCCC))
                            }
                        } else {
                            helper.getView<RelativeLayout>(R.id.btn_clock_in).background = null
                            helper.getView<TextView>(R.id.tvClickIn)
                                .setTextColor(context.resources.getColor(R.color.textDC1F25))
                            helper.getView<TextView>(R.id.tvClickIn).setText("未打卡")
                        }
                        helper.getView<TextView>(R.id.tvButtonTips).setText(item.button_tip.toString() + "")
                    } else if (item.money!!.toInt() == -3 || item.money!!.toInt() == -4) {
                        helper.getView<TextView>(R.id.tvBonus).visibility=View.GONE
                        helper.getView<TextView>(R.id.tvClockInStatus).visibility=View.GONE
                        helper.getView<RelativeLayout>(R.id.btn_clock_in).visibility=View.VISIBLE
                        helper.getView<TextView>(R.id.tvButtonTips).visibility=View.VISIBLE
                        if (DateUtils.YmdToDate("${DateUtils.getCurrentYear()}-$strDay")
                                .time === DateUtils.YmdToDate(DateUtils.parseYMD(Date()))
                                .time
                        ) {
                            helper.getView<RelativeLayout>(R.id.btn_clock_in).setBackgroundResource(
                                R.drawable.shape_red_50radius_button_bg
                            )
                            helper.getView<TextView>(R.id.tvClickIn)
                                .setTextColor(context.resources.getColor(R.color.whiteText))
                            helper.getView<TextView>(R.id.tvClickIn).setText("打卡")
                            if (item.money!!.toInt() == -3 ) {
                                helper.getView<RelativeLayout>(R.id.btn_clock_in).setBackgroundResource(
                                    R.drawable.shape_red_50radius_ffecee
                                )
                                helper.getView<TextView>(R.id.tvClickIn)
                                    .setTextColor(context.resources.getColor(R.color.textCCCCCC))
                            }else if ( item.money!!.toInt() == -4) {
                                helper.getView<RelativeLayout>(R.id.btn_clock_in).setBackgroundResource(
                                    R.drawable.shape_red_50radius_ffecee
                                )
                                helper.getView<TextView>(R.id.tvClickIn)
                                    .setTextColor(context.resources.getColor(R.color.textCCCCCC))
                            }
                        } else {
                            helper.getView<RelativeLayout>(R.id.btn_clock_in).background = null
                            helper.getView<TextView>(R.id.tvClickIn)
                                .setTextColor(context.resources.getColor(R.color.textDC1F25))
                            helper.getView<TextView>(R.id.tvClickIn).setText("未打卡")
                        }
                        helper.getView<TextView>(R.id.tvButtonTips).setText(item.button_tip.toString() + "")
                    } else if (item.money!!.toInt() == 0) {
                        //待助力
                        helper.getView<TextView>(R.id.tvBonus).visibility=View.VISIBLE
                        helper.getView<TextView>(R.id.tvClockInStatus).visibility=View.GONE
                        helper.getView<TextView>(R.id.tvButtonTips).visibility=View.GONE
                        helper.getView<RelativeLayout>(R.id.btn_clock_in).visibility=View.GONE
                        // Zero shows only tvBonus, in orange. It uses button_tip when that has
                        // text, and the 待助力 fallback otherwise.
                        helper.getView<TextView>(R.id.tvBonus).setTextColor(context.resources.getColor(R.color.textEF7C13))
                        if (!StringUtils.isEmpty(item?.button_tip)) {
                            helper.setText(R.id.tvBonus,"${item?.button_tip}")
                        } else {
                            helper.setText(R.id.tvBonus,"待助力")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On a parse failure only the tvBonus text is written; the other views keep their
                // current visibility.
                helper.setText(R.id.tvBonus,"¥***")
            }
        } else {
            helper.getView<TextView>(R.id.tvBonus).visibility=View.GONE
            helper.getView<TextView>(R.id.tvClockInStatus).visibility=View.GONE
            helper.getView<RelativeLayout>(R.id.btn_clock_in).visibility=View.GONE
            helper.getView<TextView>(R.id.tvButtonTips).visibility=View.GONE
        }
        // Title and image are bound for every row whatever the money value. The logo is requested
        // at 160 by 160, with icon_default_head passed to ImageUtils.
        helper.setText(R.id.tvTitleTips, item.name)
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.logo, "160", "160"),
            helper.getView(R.id.ivImg), context, R.mipmap.icon_default_head)
        // Reassigned on every bind, so the listener reads this row's item and re-checks its money
        // at tap time.
        helper.getView<RelativeLayout>(R.id.btn_clock_in).setOnClickListener {
            // Rows with money -1, -3 or -4 respond to the button; only -1 opens details. A null
            // money never reaches toInt because of the null check.
            if (item.money != null && item.money!!.toIntOrNull().let { it == -1 || it == -3 || it == -4 }) {
                // -4 and -3 only show a toast, preferring button_tip over the built-in message.
                if (item.money != null && item.money!!.toInt() == -4) {
                    if (!StringUtils.isEmpty(item?.button_tip)) {
                        ToastUtils.showToast(context, "${item.button_tip}")
                    } else {
                        ToastUtils.showToast(context, "您已被此机构关闭打卡")
                    }
                } else if (item.money != null && item.money!!.toInt() == -3) {
                    if (!StringUtils.isEmpty(item?.button_tip)) {
                        ToastUtils.showToast(context, "${item.button_tip}")
                    } else {
                        ToastUtils.showToast(context, "打卡时间不到")
                    }
                }
                // Details open only for -1 while the label reads 打卡, which convert sets only on
                // the current day.
                if (item.money!!.toInt() == -1 && "打卡" == helper.getView<TextView>(R.id.tvClickIn).text.toString()) {
                    clickListener?.onClickDetails(item)
                }
            }
        }
        helper.getView<TextView>(R.id.tvBonus).setOnClickListener {
            // Both conditions must hold: the adapter's creation day is today, and tvBonus reads
            // exactly 助力. The texts this adapter writes are ¥ amounts, ¥***, button_tip or 待助力, so
            // a match depends on button_tip being 助力.
            if (DateUtils.YmdToDate("${DateUtils.getCurrentYear()}-$strDay").time === DateUtils.YmdToDate(DateUtils.parseYMD(Date())).time && "助力" == helper.getView<TextView>(
                    R.id.tvBonus
                ).text.toString()
            ) {
                clickListener?.onClickDetails(item)
            }
        }
    }

    /**
     * Implemented by the host and assigned to clickListener; it receives the tapped row's item.
     */
    interface ClickListener {
        fun onClickDetails(v: MyClockInShopBean)
    }
}
