package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean

/**
 * Lists upcoming marketing courses, each with a title, a tag-and-time line and the course image.
 * Unlike the other home lists, this one loads img as given, without rewriting it to a fixed size.
 */
class HomeMarketingCourseAdapter :
    com.chad.library.adapter.base.BaseQuickAdapter<OnlineCourseInfoBean, BaseViewHolder>(R.layout.item_home_marketing_course) {
    override fun convert(
        holder: BaseViewHolder,
        item: OnlineCourseInfoBean
    ) {

        holder.setText(R.id.title,item.title)
        try {
            // Only a type of exactly "1" gets the video tag. Any other value, including null,
            // falls to the voice tag. For example, type "2" with start_time "19:00" shows "#语音#
            // 19:00开讲".
            if("1" == item.type){
                holder.setText(R.id.tvTagAndTime,"#视频# ${item.start_time}开讲")
            }else{
                holder.setText(R.id.tvTagAndTime,"#语音# ${item.start_time}开讲")
            }
        }catch (e:Exception){
        }
        ImageUtils.getPic(
            item.img,
            holder.getView(R.id.riv),context,
            R.mipmap.icon_image_rectangle_default)


    }

    var clickListener: ClickListener? = null
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
