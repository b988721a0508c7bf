/*
 * Fills each item_school_list row from a ShopInfoBean with the school name, address, distance with
 * a km suffix, two tag texts and a logo. The logo is requested at a fixed 220 by 220 size and
 * shown over a square placeholder until it loads.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class SchoolListAdapter :
    BaseQuickAdapter<ShopInfoBean, BaseViewHolder>(R.layout.item_school_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ShopInfoBean) {
        holder.setText(R.id.tvTitle, item.school_name)

        // The string template turns a null address into the literal text null rather than passing
        // null to setText.
        holder.setText(R.id.tvSchoolAddress, "${item.school_address}")

        // Distance is shown unrounded, so a value of 1.5 becomes 1.5km.
        holder.setText(R.id.tvDistance, "${item.distance}km")
        holder.setText(R.id.tvTag1,item.tip1)
        holder.setText(R.id.tvTag2,item.tip2)

        val imgUrl = item.school_logo
        val url = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(imgUrl, "220", "220")
        ImageUtils.getPic(
            url,
            holder.getView<View>(R.id.ivImage) as ImageView,
            context,
            R.mipmap.icon_image_square_default
        )
    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
