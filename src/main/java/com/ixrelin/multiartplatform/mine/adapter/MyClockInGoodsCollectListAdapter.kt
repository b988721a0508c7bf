/*
 * Shows each GoodsInfoBean as a collected-goods row with name, real_price and the course_logo
 * image loaded by ImageUtils.getPic.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class MyClockInGoodsCollectListAdapter : BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(R.layout.item_my_clock_in_goods_collect_list) {


    override fun convert(holder: BaseViewHolder, item: GoodsInfoBean) {

        holder.setText(R.id.tvTitle, item.name)
        // real_price is passed straight to setText with no formatting, so it appears exactly as
        // the bean holds it.
        holder.setText(R.id.tvGoodsPrice, item.real_price)



        ImageUtils.getPic(
            item.course_logo,
            holder.getView<ImageView>(R.id.ivGoodsImg),
            context,
            R.mipmap.icon_image_square_default
        )
    }


    /**
     * onClickDetails takes a MessageInfoBean, not the GoodsInfoBean shown in each row.
     */
    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }


}
