/*
 * Binds each MineItemInfoBean of the home top KingKong area to one grid cell showing an icon and a
 * main title.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MineItemInfoBean

/**
 * Des:首页-顶部金刚区域-底部-
 */
class KingKongAreaItemAdapter : BaseQuickAdapter<MineItemInfoBean, BaseViewHolder>(R.layout.item_home_top_king_kong_area) {

    override fun convert(holder: BaseViewHolder, item: MineItemInfoBean) {
        // The icon is set only when iconResId is present. Otherwise ivItem keeps whatever drawable
        // it already held.
        if (item.iconResId != null) {
            holder.setImageResource(R.id.ivItem, item.iconResId!!)
        }
        holder.setText(R.id.tvMainTitle, item.mainTitle)
    }
}
