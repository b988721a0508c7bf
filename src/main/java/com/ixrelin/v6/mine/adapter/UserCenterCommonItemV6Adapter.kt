/*
 * Binds a user-center menu entry to a row of the common item layout, with a rounded icon and the
 * entry name.
 */
package com.ixrelin.v6.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.v6.mine.entity.UserCenterMenuListV6Bean

class UserCenterCommonItemV6Adapter : BaseQuickAdapter<UserCenterMenuListV6Bean, BaseViewHolder>(R.layout.item_user_center_common_v6, null) {
    override fun convert(holder: BaseViewHolder, item: UserCenterMenuListV6Bean) {
        // The icon URL is first rewritten for a fixed 54 by 54 size. It is then loaded as a
        // rounded image with radius argument 5, with the square default image as the fallback
        // resource.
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
