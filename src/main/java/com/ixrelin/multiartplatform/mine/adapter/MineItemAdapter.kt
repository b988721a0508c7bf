/*
 * Fills a menu row from a MineItemInfoBean: an optional icon and background, a title, a subtitle
 * and a new-badge toggled by isNew.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MineItemInfoBean

class MineItemAdapter : BaseQuickAdapter<MineItemInfoBean, BaseViewHolder>(R.layout.item_mine_content) {

    override fun convert(holder: BaseViewHolder, item: MineItemInfoBean) {
        // Null icon or background ids leave whatever the layout or a recycled holder already
        // shows, since nothing is reset.
        if (item.iconResId != null) {
            holder.setImageResource(R.id.ivItem, item.iconResId!!)
        }
        holder.setText(R.id.tvMainTitle, item.mainTitle)
        holder.setText(R.id.tvSubtitle, item.subTitle)
        if (item.bgResId != null) {
            holder.setBackgroundResource(R.id.llyt_item, item.bgResId!!)
        }

        // isNew must be non-null here, or !! throws a NullPointerException.
        if (item.isNew!!) {
            holder.setVisible(R.id.rlNew, true)
        } else {
            holder.setVisible(R.id.rlNew, false)
        }
    }

}
