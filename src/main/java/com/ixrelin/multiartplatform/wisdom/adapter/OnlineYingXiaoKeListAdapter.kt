/*
 * Fills each online marketing-course card with title, description, a lecturer label, a live-type
 * tag chosen from info.type, a start line built from start_time and end_time, a 免费 label, and a
 * cover image fetched through the fixed-size URL helper. The type tag and the start line each sit
 * in their own try, so a failure there leaves the rest of the row bound.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.mirinor.baselibrary.utils.TimeTools

/**
 * 线上营销课适配器
 */
class OnlineYingXiaoKeListAdapter : BaseQuickAdapter<OnlineCourseInfoBean,BaseViewHolder>(R.layout.item_online_yingxiaoke){
    override fun convert(holder: BaseViewHolder, info: OnlineCourseInfoBean) {
        holder.setText(R.id.tvTitle,info.title)
        holder.setText(R.id.tvDesc,info.desc)
        // A null or empty teacher_name gets a fixed fallback label instead of an empty name after
        // the colon.
        if (info.teacher_name.isNullOrEmpty()){
            holder.setText(R.id.tvPerson,"讲师:xxx")
        }
        else{
            holder.setText(R.id.tvPerson,"讲师:${info.teacher_name}")
        }

        try {
            // Only the exact string 1 selects the video-live tag; null or any other value, such as
            // 2, gets the voice-live tag.
            if ("1" == info.type) holder.setText(R.id.tvUserName,"#视频直播")
            else  holder.setText(R.id.tvUserName,"#语音直播")
        }catch (e: Exception){
        }

        try {
            // Parses each time as yyyy-MM-dd HH:mm:ss and shows the start day, two spaces, then
            // the start and end clock times, e.g. 开讲：<day>  09:00-10:30. The end day is dropped,
            // and if any of the three conversions throws, the whole line falls back to the raw
            // start_time.
            holder.setText(R.id.tvStartTime,"开讲：${TimeTools.formatDateTime(info.start_time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")}  " +
                    "${TimeTools.formatDateTime(info.start_time,"yyyy-MM-dd HH:mm:ss","HH:mm")}-${TimeTools.formatDateTime(info.end_time,"yyyy-MM-dd HH:mm:ss","HH:mm")}")

        }catch (e: Exception){
            e.printStackTrace()
            holder.setText(R.id.tvStartTime,"开讲：${info.start_time}")
        }

        try {
            holder.setText(R.id.ivIsMember,"免费")

        }catch (e: NumberFormatException){
            holder.setText(R.id.ivIsMember, "免费")
        }

        val fixedSizeImageUrl = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(info.img,"690","320")
        ImageUtils.getPic(fixedSizeImageUrl,holder.getView(R.id.ivImg),context,R.drawable.shape_gray_0radius_d4d4d4)

    }
}
