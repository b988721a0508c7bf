/*
 * Binds one school row with its name, address, distance in kilometres, a single tag and a 220 by
 * 220 logo. The logo is loaded on every bind, with the square default image as the fallback.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class ComprehensiveSchoolListAdapter : BaseQuickAdapter<ComprehensiveSchoolInfoBean, BaseViewHolder>(R.layout.item_comprehensive_school_list, null) {
    public interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ComprehensiveSchoolInfoBean) {
        holder.setText(R.id.tvName, item.name)
        // A null address renders as "null" because of the appended empty string.
        holder.setText(R.id.tvAddress, item.address + "")
        // The suffix is added to the raw value, e.g. distance "1.5" shows "1.5km" and null shows
        // "nullkm".
        holder.setText(R.id.tvDistance, item.distance + "km")
        holder.setText(R.id.tvTag1, item.tag)
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.logo, "220", "220"), holder.getView<ImageView>(R.id.imgBg), context, R.mipmap.icon_image_square_default)

    }
}
