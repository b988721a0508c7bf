/*
 * Shows purchased flash-sale course orders: school, course name, total price, pay time, cover
 * image and a share-reward label. A tap on the share area of a row passes that row's bean to the
 * registered ClickListener. That is the only path from this list back to the host.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.QiangGouCourseOrderInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyQiangGouGoodsOrderListAdapter :
    BaseQuickAdapter<QiangGouCourseOrderInfoBean, BaseViewHolder>(
        R.layout.item_my_qianggou_goods_order,
        null
    ) {

    private var clickListener: ClickListener? =
        null

    interface ClickListener {
        fun onClickDetails(bean: QiangGouCourseOrderInfoBean)
    }

    fun getClickListener(): ClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun convert(helper: BaseViewHolder, item: QiangGouCourseOrderInfoBean) {
        helper.setText(R.id.tvPartnerOrder, item.school_name)
        helper.setText(R.id.tvClassName, item.course_name)
        // Both money values go through MoneyDisposeUtils.disposeMoney before the yen sign is
        // added.
        helper.setText(R.id.tvPriceTotal, "¥${MoneyDisposeUtils.disposeMoney(item.money)}")
        // pay_time is shown exactly as received, without reformatting.
        helper.setText(R.id.tvOrderTimeValue, item.pay_time)
        ImageUtils.getPic(item.main_img, helper.getView(R.id.ivClassHead), context, R.mipmap.icon_image_square_default)
        // The label reads "earn reward ¥" followed by the formatted share_profit.
        helper.setText(R.id.tvGFinishVP, "得奖励¥${MoneyDisposeUtils.disposeMoney(item.share_profit)}")
        // The handler is set again on every bind so that it captures the current item. With no
        // listener set, the tap does nothing.
        helper.getView<RelativeLayout>(R.id.rlGoShare).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
    }
}
