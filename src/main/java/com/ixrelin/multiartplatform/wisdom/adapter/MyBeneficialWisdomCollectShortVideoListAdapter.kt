/*
 * Binds SchemeBean entries into a grid or list. Each item shows only its cover image, loaded as it
 * is, with a gray shape drawable as the placeholder.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean

class MyBeneficialWisdomCollectShortVideoListAdapter :
    BaseQuickAdapter<SchemeBean, BaseViewHolder>(R.layout.item_my_beneficial_wisdom_collect_short_video_list, null) {
    override fun convert(holder: BaseViewHolder, item: SchemeBean) {
        // No title or other text is set, so each cell shows nothing but the picture.
        ImageUtils.getPic(item.cover, holder.getView(R.id.image), context, R.drawable.shape_gray_0radius_d4d4d4)
    }

    var clickListener: ClickListener? = null

    interface ClickListener {
        /**
         * 详情
         */
        fun onClickDetails(v: MessageInfoBean)
    }
}
