/*
 * Binds a user-center menu entry to the top item layout, with the same icon and title binding as
 * the common adapter.
 */
package com.ixrelin.v6.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.v6.mine.entity.UserCenterMenuListV6Bean

class UserCenterTopItemV6Adapter : BaseQuickAdapter<UserCenterMenuListV6Bean, BaseViewHolder>(R.layout.item_user_center_top_v6, null) {
    override fun convert(holder: BaseViewHolder, item: UserCenterMenuListV6Bean) {
        // The entry icon is requested at a fixed 54 by 54 size and loaded with rounding argument
        // 5. The square default resource is the fallback when loading fails.
        ImageUtils.loadRoundImage(
            context,
            5,
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                item.getIcon_url(),
                "54",
                "54"
            ),
            R.mipmap.icon_image_square_default,
            holder.getView(R.id.ivItem)
        )
        holder.setText(R.id.tvMainTitle, item.getMname())
    }
}
