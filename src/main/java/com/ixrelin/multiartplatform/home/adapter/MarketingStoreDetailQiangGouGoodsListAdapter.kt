/*
 * Binds each flash-sale GoodsInfoBean, showing its name, formatted price, sign-up count, logo, and
 * a countdown or an ended label. convert parses end_time with DateUtils.YmdHmsToDate and compares
 * it with the clock. A future end shows the RushBuyCountDownTimerView, loaded with the remaining
 * whole seconds and started. A past, missing or unparseable end shows tvActivityOver instead. When
 * the timer reports time over, the row switches to the ended state and then passes the item to the
 * listener's onTimeOver.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.RushBuyCountDownTimerView

/**
 * Des:营销店-首页--限时抢购商品列表
 */
class MarketingStoreDetailQiangGouGoodsListAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_marketing_store_qianggou_goods) {

    interface ClickListener {
        /**
         * Called from the timer's time-over callback, after that row has already switched to the
         * ended state.
         */
        fun onTimeOver(bean: GoodsInfoBean)
    }

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {
        holder.setText(R.id.tvTitle,item.name)
        // Unlike the plain goods list, the price passes through MoneyDisposeUtils.disposeMoney
        // before display.
        holder.setText(R.id.tvPrice, MoneyDisposeUtils.disposeMoney(item.price))
        holder.setText(R.id.tvSaleCount,"已报"+item.sale+"人")
        if (!StringUtils.isEmpty(item.course_logo)) {
            ImageUtils.getPic(
                ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.course_logo, "180", "200"),
                holder.getView(R.id.ivMarketingStoreLogo), context,
                R.mipmap.icon_image_square_default
            )
        }
        //  结束时间来显示不同的ui
        if (!StringUtils.isEmpty(item.end_time)) {//比较结束时间和当前时间大小
            // Any exception thrown while parsing end_time or driving the timer falls to the catch
            // below, which shows the ended state.
            try {
                val nowTime = System.currentTimeMillis()
                // Both sides are epoch milliseconds. An end_time exactly equal to now counts as
                // ended.
                if (DateUtils.YmdHmsToDate(item.end_time).time > nowTime) {
                    //结束时间在当前时间后,活动时间未结束 显示倒计时UI
                    holder.getView<RushBuyCountDownTimerView>(R.id.timerView).visibility =
                        View.VISIBLE
                    // Each branch sets both views, so a reused row always shows exactly one of the
                    // timer or the ended label.
                    holder.getView<TextView>(R.id.tvActivityOver).visibility = View.GONE
                    //活动倒计时时间.
                    holder.setText(R.id.tvActivityTime, "活动倒计时：")
                    //当前时间
                    val currentTimeMillis = System.currentTimeMillis()
                    //剩余秒数
                    val date =
                        ((DateUtils.YmdHmsToDate(item.end_time).time - currentTimeMillis) / 1000).toInt()
                    //设置当前秒数,即倒计时秒数.
                    holder.getView<RushBuyCountDownTimerView>(R.id.timerView).addTime(date)
                    //开始
                    holder.getView<RushBuyCountDownTimerView>(R.id.timerView).start()
                    //倒计时结束--刷新界面.
                    holder.getView<RushBuyCountDownTimerView>(R.id.timerView)
                        .setTimeOverListener(object : RushBuyCountDownTimerView.TimeOverListener {
                            override fun onTimeOver() {
                                // The row switches its own views first, so it shows the ended
                                // state even when no listener is registered.
                                holder.getView<RushBuyCountDownTimerView>(R.id.timerView).visibility =
                                    View.GONE
                                holder.getView<TextView>(R.id.tvActivityOver).visibility =
                                    View.VISIBLE
                                // With no listener set, the callback stops after the view change.
                                if (clickListener == null) return
                                clickListener?.onTimeOver(item)
                            }
                        })
                } else {
                    //结束时间在当前时间前,活动时间已结束
                    holder.getView<RushBuyCountDownTimerView>(R.id.timerView).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvActivityOver).visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // A parse failure is treated the same as an activity that has already ended.
                holder.getView<RushBuyCountDownTimerView>(R.id.timerView).visibility = View.GONE
                holder.getView<TextView>(R.id.tvActivityOver).visibility = View.VISIBLE
            }
        } else {
            //没有结束时间
            holder.getView<RushBuyCountDownTimerView>(R.id.timerView).visibility = View.GONE
            // A missing end_time also shows the ended label rather than a timer.
            holder.getView<TextView>(R.id.tvActivityOver).visibility = View.VISIBLE
        }
    }


}
