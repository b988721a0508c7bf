/*
 * Binds each clock-in course order to one row of item_my_clock_in_order. convert fills in the
 * school name, course name, formatted payment amount and creation time, then chooses where the
 * logo comes from based on the order's type.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.ClockInCourseOrderInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyClockInOrderListAdapter :
    BaseQuickAdapter<ClockInCourseOrderInfoBean, BaseViewHolder>(R.layout.item_my_clock_in_order) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ClockInCourseOrderInfoBean) {
        holder.setText(R.id.tvPartnerOrder, item.school_name)
        holder.setText(R.id.tvGoodsName, item.course_name)
        // The amount goes through MoneyDisposeUtils.disposeMoney with no ¥ prefix, unlike the
        // other amount rows in this package.
        holder.setText(R.id.tvClockInOrderPrice,MoneyDisposeUtils.disposeMoney(item.pay_money))
        holder.setText(R.id.tvPaymentTime,item.create_time)
        // Type "0" shows the bundled launcher icon. Any other type, including null (the
        // literal-first comparison is then false), loads course_logo through ImageUtils and passes
        // the square default image.
        if("0" == item.type){
            holder.getView<RoundedImageView>(R.id.ivShopLogo).setImageResource(R.mipmap.ic_launcher)
        }else{
            ImageUtils.getPic(item.course_logo,holder.getView<ImageView>(R.id.ivShopLogo),context,R.mipmap.icon_image_square_default)
        }

    }

    interface ClickListener {
        fun onClickDetails(v : MessageInfoBean)
    }

}
