/*
 * Lists circle posts in the same row layout as the class activity list, filling title, create_time
 * and a cover resized to 260 by 160. The clickListener field is typed with an interface whose
 * callback takes a ClassActiveInfoBean, not the ComprehensiveCircleFriendsInfoBean rows this
 * adapter holds.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ClassActiveInfoBean
import com.ixrelin.multiartplatform.home.entity.ComprehensiveCircleFriendsInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class HomeClassMomentsListAdapter :
    BaseQuickAdapter<ComprehensiveCircleFriendsInfoBean, BaseViewHolder>(R.layout.item_home_class_active) {
    override fun convert(
        holder: BaseViewHolder,
        item: ComprehensiveCircleFriendsInfoBean
    ) {

        holder.setText(R.id.title,item.title)
        holder.setText(R.id.tvTime,item.create_time.toString())
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                item.cover,
                "260",
                "160"
            ),
            holder.getView(R.id.riv),context,
            R.mipmap.icon_image_rectangle_default)


    }

    var clickListener: ClickListener? = null
    interface ClickListener {
        fun onClickDetails(v:ClassActiveInfoBean)
    }
}
