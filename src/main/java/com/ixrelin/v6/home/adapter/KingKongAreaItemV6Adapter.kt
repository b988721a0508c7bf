/*
 * Binds each HomeMenuListV6Bean menu entry to an item_home_top_king_kong_area cell, showing its
 * icon and its mname as the title.
 */
package com.ixrelin.v6.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.R.mipmap
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.v6.home.entity.HomeMenuListV6Bean

class KingKongAreaItemV6Adapter : BaseQuickAdapter<HomeMenuListV6Bean, BaseViewHolder>(R.layout.item_home_top_king_kong_area) {

    override fun convert(helper: BaseViewHolder, item: HomeMenuListV6Bean) {
        // icon_url goes through getFixedSizeImageUrl with 54 and 54, then loadRoundImage gets it
        // with a corner value of 5 and the square default resource.
        ImageUtils.loadRoundImage(context, 5, ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                item.icon_url, "54", "54"),
                mipmap.icon_image_square_default, helper.getView<ImageView>(R.id.ivItem))

        helper.setText(R.id.tvMainTitle, item.mname)
    }
}
