/*
 * Lists red-packet goods that can be picked. Each row shows the name, the expiry, the price and an
 * image requested at 260 by 260. Rows are display only. A ClickListener can be stored and read
 * back, but convert attaches no handler.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsInfoBean
import com.ixrelin.multiartplatform.mine.entity.RedInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class MyRedPacketSelectGoodsListAdapter :
    BaseQuickAdapter<RedPacketGoodsInfoBean, BaseViewHolder>(
        R.layout.item_my_red_packet_select_goods_list,
        null
    ) {
    private var clickListener: MyRedPacketSelectGoodsListAdapter.ClickListener? = null

    interface ClickListener {
        fun onClickDrawMoney(v: RedInfoBean, index: Int)
    }

    fun getClickListener(): MyRedPacketSelectGoodsListAdapter.ClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: MyRedPacketSelectGoodsListAdapter.ClickListener?) {
        this.clickListener = clickListener
    }

    override fun convert(helper: BaseViewHolder, item: RedPacketGoodsInfoBean) {
        helper.setText(R.id.tvClassName, item.name)
        // lose_time is followed by the suffix meaning "expires".
        helper.setText(R.id.tvUseTime, "${item.lose_time}失效")
        // The price is shown raw after the yen sign, without MoneyDisposeUtils.
        helper.setText(R.id.tvPriceTotal, "¥${item.price}")
        // The image URL is rewritten to the fixed size before loading, with the rectangle default
        // image as the fallback.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.img, "260", "260"),
            helper.getView(R.id.ivClassHead), context, R.mipmap.icon_image_rectangle_default
        )
    }
}
