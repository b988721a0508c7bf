package com.ixrelin.multiartplatform.mine.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MineItemInfoBean

/**
 * Plain menu rows of the "mine" page (wallet, collect, join, about ...): an optional icon, the
 * title and an arrow. An icon id of null or 0 hides the icon.
 */
class UserCenterCommonItemAdapter :
    BaseQuickAdapter<MineItemInfoBean, BaseViewHolder>(R.layout.item_user_center_common) {
    /**
     * Null and 0 both mean no icon, because 0 is never a valid resource id.
     */
    override fun convert(holder: BaseViewHolder, item: MineItemInfoBean) {
        val iconResId = item.iconResId
        if (iconResId != null && iconResId != 0) {
            holder.setImageResource(R.id.ivItem, iconResId)
            // Visibility is set in both branches because holders are reused; without it an icon
            // shown for one row would stay on a later row that has none.
            holder.getView<View>(R.id.ivItem).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.ivItem).visibility = View.GONE
        }
        holder.setText(R.id.tvMainTitle, item.mainTitle)
    }
}
