/*
 * Binds each RedPacketGoodsInfoBean to a row of item_red_packet_goods_list, showing its name,
 * storage, purchase limit and price as text. The image is requested at a fixed 260 by 260 size.
 * Taps on the row's root layout pass the bound item to clickListener.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class RedPacketGoodsListAdapter :
    BaseQuickAdapter<RedPacketGoodsInfoBean, BaseViewHolder>(R.layout.item_red_packet_goods_list) {

    /**
     * Assigned by the host screen. While it is null, row taps do nothing because the call below is
     * null-safe.
     */
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: RedPacketGoodsInfoBean) {
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvStorage, "库存：${item.storage}")
        // The limit value is inserted as is, so a limit of 3 reads 限购3次.
        holder.setText(R.id.tvLimitNum, "限购${item.limit}次")
        holder.setText(R.id.tvCurrentPrice, "¥${item.price}")
        val imgUrl = item.img
        val url = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(imgUrl, "260", "260")
        ImageUtils.getPic(
            url,
            holder.getView<View>(R.id.ivImage) as ImageView,
            context,
            R.mipmap.icon_image_rectangle_default
        )


        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // item it currently shows.
        holder.getView<LinearLayout>(R.id.llRoot).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
    }

    interface ClickListener {
        fun onClickDetails(v: RedPacketGoodsInfoBean)
    }
}
