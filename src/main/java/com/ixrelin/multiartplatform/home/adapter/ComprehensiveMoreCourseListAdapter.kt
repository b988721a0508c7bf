/*
 * Binds one course card in the more-courses list: the name, the sale price, and the original price
 * drawn with a line through it, plus the logo requested at 180 by 180.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils

class ComprehensiveMoreCourseListAdapter : BaseQuickAdapter<ComprehensiveCourseInfoBean, BaseViewHolder>(R.layout.item_comprehensive_course_list, null) {
    public interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ComprehensiveCourseInfoBean) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvRealPrice, item.real_price)
        holder.setText(R.id.tvPrice, item.price)
        // Assigning replaces every paint flag with strike-through alone, rather than adding it to
        // the flags already set.
        holder.getView<TextView>(R.id.tvPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//中划线
        // When logo is empty no load is made, so the image view keeps whatever drawable it already
        // had.
        if (!StringUtils.isEmpty(item.logo)) {
            ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.logo, "180", "180"), holder.getView<ImageView>(R.id.imgBg), context, R.mipmap.icon_image_square_default)
        }
    }
}
