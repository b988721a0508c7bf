/*
 * Binds each ComprehensiveSchoolInfoBean to a row with name, address and tag text. The logo URL is
 * rewritten by ImageSizeDisposeUrlUtils for a fixed size and loaded into mIvPic by ImageUtils.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class ComprehensivePayListAdapter :
    BaseQuickAdapter<ComprehensiveSchoolInfoBean, BaseViewHolder>(R.layout.item_comprehensive_pay_list){
    var clickListener: ClickListener? = null
    interface ClickListener{
        fun onClickDetails(v : ComprehensiveSchoolInfoBean)
    }
    override fun convert(holder: BaseViewHolder, item: ComprehensiveSchoolInfoBean) {
        holder.setText(R.id.tvTitle,item.name)
        // The address and tag templates show "null" when those fields are null.
        holder.setText(R.id.tvAddressContent,"${item.address}")
        holder.setText(R.id.tvTag1,"${item.tag}")
        // The logo is requested at 220 by 220, and icon_image_square_default is passed as the
        // default image.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.logo,"220","220"),
            holder.getView<ImageView>(R.id.mIvPic),context,R.mipmap.icon_image_square_default)
    }

}
