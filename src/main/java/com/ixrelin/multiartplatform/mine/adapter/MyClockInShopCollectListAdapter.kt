/*
 * Binds each collected shop to one row of item_my_clock_in_shop_collect_list. convert copies the
 * name, address and two tip texts straight from the bean, then loads the shop logo.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class MyClockInShopCollectListAdapter :
    BaseQuickAdapter<ShopInfoBean, BaseViewHolder>(R.layout.item_my_clock_in_shop_collect_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ShopInfoBean) {
        holder.setText(R.id.tvGoodsName, item.school_name)
        holder.setText(R.id.tvLocation, item.school_address)
        holder.setText(R.id.tvTip1, item.tip1)
        holder.setText(R.id.tvTip2, item.tip2)
        // The logo is fetched by ImageUtils.getPic from school_logo, with the square default image
        // passed for the same ImageView each time a row is rebound.
        ImageUtils.getPic(item.school_logo,holder.getView<ImageView>(R.id.ivShopLogo),context,R.mipmap.icon_image_square_default)
    }

    interface ClickListener {
        fun onClickDetails(v : MessageInfoBean)
    }

}
