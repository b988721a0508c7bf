/*
 * Binds each ShopClockInOrderInfoBean to a row showing the course name, the order amount with a
 * yuan sign, and the course logo. The logo loads without a fixed-size rewrite, with a gray shape
 * drawable as the placeholder.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ShopClockInOrderInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class UserBuyClockInCourseListAdapter :
    BaseQuickAdapter<ShopClockInOrderInfoBean, BaseViewHolder>(R.layout.item_user_buy_clock_in_course) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ShopClockInOrderInfoBean) {
        holder.setText(R.id.tvTitle, item.name)
        // order_money is inserted without formatting, so 99.00 shows as ¥99.00, and unlike the red
        // packet details list, no MoneyDisposeUtils step is applied.
        holder.setText(R.id.tvOrderMoney, "¥${item.order_money}")
        ImageUtils.getPic(
            item.course_logo,
             holder.getView<View>(R.id.ivImage) as ImageView,
            context,
            R.drawable.shape_gray_0radius_d4d4d4
        )
    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
