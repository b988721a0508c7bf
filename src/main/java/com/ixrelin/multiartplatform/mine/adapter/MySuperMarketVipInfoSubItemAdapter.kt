/*
 * Binds an icon and a title for each sub-item of the supermarket VIP info section.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MineItemInfoBean

class MySuperMarketVipInfoSubItemAdapter : BaseQuickAdapter<MineItemInfoBean, BaseViewHolder>(
    R.layout.item_my_supermarket_vip_info_sub,
    null
) {

    override fun convert(helper: BaseViewHolder, item: MineItemInfoBean) {
        // The icon is set only when iconResId is non-null, so a recycled row bound to an item
        // without an icon keeps its previous image.
        item.iconResId?.let { helper.setImageResource(R.id.ivItem, it) }
        helper.setText(R.id.tvMainTitle, item.mainTitle)
    }
}
