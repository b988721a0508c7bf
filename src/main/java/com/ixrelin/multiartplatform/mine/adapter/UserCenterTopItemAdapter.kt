/*
 * Shows each user-center shortcut as an icon above a title, taken from MineItemInfoBean.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MineItemInfoBean

class UserCenterTopItemAdapter:BaseQuickAdapter<MineItemInfoBean, BaseViewHolder>(R.layout.item_user_center_top) {
    override fun convert(holder: BaseViewHolder, item: MineItemInfoBean) {
        val iconResId = item.iconResId
        // The icon is set only when iconResId is non-null; otherwise the ImageView is left
        // unchanged.
        if(null != iconResId){
            holder.setImageResource(R.id.ivItem,iconResId)
        }
        holder.setText(R.id.tvMainTitle,item.mainTitle)
    }
}
