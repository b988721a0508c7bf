/*
 * Renders short-video order rows from SchemeBean items: convert shows the scheme name and creation
 * time and loads the item's image into ivImg.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean

class MyBeneficialWisdomOrderShortVideoListAdapter() : BaseQuickAdapter<SchemeBean, BaseViewHolder>(R.layout.item_my_beneficial_wisdom_order_short_video_list) {

    var clickListener: MyBeneficialWisdomOrderShortVideoListAdapter.ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: SchemeBean) {
        holder.setText(R.id.tvTitle, item.scheme_name)
        holder.setText(R.id.tvTime, item.create_time)
        // A gray shape drawable is the last argument here instead of a mipmap, the same resource
        // the recommended lists and the online course list pass.
        ImageUtils.getPic(item.img, holder.getView(R.id.ivImg), context, R.drawable.shape_gray_0radius_d4d4d4)
    }

    interface ClickListener {
        fun onClickDetails(messageInfoBean: MessageInfoBean)
    }

}
