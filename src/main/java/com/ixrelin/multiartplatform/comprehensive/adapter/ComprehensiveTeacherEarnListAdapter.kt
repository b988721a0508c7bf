/*
 * Binds each ComprehensiveTeacherInfoBean to a row with its name, instruction text, an optional
 * class tag and a picture. The picture URL is resized by ImageSizeDisposeUrlUtils and then loaded
 * by ImageUtils.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveTeacherInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils

class ComprehensiveTeacherEarnListAdapter :
    BaseQuickAdapter<ComprehensiveTeacherInfoBean, BaseViewHolder>(R.layout.item_comprehensive_teacher_earn_list){
    var clickListener: ClickListener? = null
    interface ClickListener{
        fun onClickDetails(v : ComprehensiveTeacherInfoBean)
    }
    override fun convert(holder: BaseViewHolder, item: ComprehensiveTeacherInfoBean) {
        holder.setText(R.id.tvTitle,item.name)
        holder.setText(R.id.tvIntroduction,"${item.instruction}")
        // rlTag is shown with strClass only when StringUtils.isEmpty reports it non-empty, and is
        // otherwise GONE.
        if(!StringUtils.isEmpty(item.strClass)){
            // Visibility is set in both branches, so a recycled row never keeps a tag from an
            // earlier item.
            holder.getView<RelativeLayout>(R.id.rlTag).visibility = View.VISIBLE
            holder.setText(R.id.tvTag1,"${item.strClass}")
        }else{
            holder.getView<RelativeLayout>(R.id.rlTag).visibility = View.GONE
        }
        // The img URL is requested at 220 by 220, and icon_image_square_default is passed as the
        // default image.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.img,"220","220"),
            holder.getView<ImageView>(R.id.mIvPic),context,R.mipmap.icon_image_square_default)
    }

}
