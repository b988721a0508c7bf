/*
 * Shows each marketing course as a card with title, live type, teacher, time span, cover image and
 * description. A tap on the card sends the bound OnlineCourseInfoBean to clickListener. Time text
 * is built with TimeTools, and if that fails the raw start time is shown instead.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.mirinor.baselibrary.utils.TimeTools

class MyYingXiaoKeListAdapter:BaseQuickAdapter<OnlineCourseInfoBean, BaseViewHolder>(R.layout.item_mine_marketing_class) {
    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: OnlineCourseInfoBean) {
        holder.setText(R.id.tvWalletTitle,item.title)
        try {
            // Only type "1" gets the video-live label. Any other value, including null, falls to
            // the voice-live label.
            if("1" == item.type){
                holder.setText(R.id.tvCourseType,"#视频直播")
            }else{
                holder.setText(R.id.tvCourseType,"#语音直播")
            }
        }catch (e:Exception){

        }
        // A null or empty teacher_name shows the placeholder "讲师:xxx" instead of an empty name.
        if(item.teacher_name.isNullOrEmpty())
            holder.setText(R.id.tvCourseTeacher,"讲师:xxx")
        else
            holder.setText(R.id.tvCourseTeacher,"讲师:"+item.teacher_name)
        try {
            // start_time and end_time are both parsed as yyyy-MM-dd HH:mm:ss. The text is start's
            // date, two spaces, start's HH:mm, "-" and end's HH:mm, so a 19:30:00 start and
            // 20:30:00 end give "<date>  19:30-20:30".
            holder.setText(R.id.tvMarketingClassOpenTime,"开讲："+ TimeTools.formatDateTime(item.start_time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")+"  "+TimeTools.formatDateTime(item.start_time,"yyyy-MM-dd HH:mm:ss","HH:mm")+"-"+TimeTools.formatDateTime(item.end_time,"yyyy-MM-dd HH:mm:ss","HH:mm"))
        }catch (e:Exception){
            e.printStackTrace()
            // If any of the three format calls throws, the row falls back to the unformatted
            // start_time.
            holder.setText(R.id.tvMarketingClassOpenTime,"开讲："+item.start_time)
        }
        // The cover URL is rewritten by ImageSizeDisposeUrlUtils to request a fixed 690 by 320
        // image before it is loaded.
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.img,"690","320"),holder.getView<ImageView>(R.id.image_view_cover),context, R.drawable.shape_gray_0radius_d4d4d4)
        holder.getView<RelativeLayout>(R.id.rlClassInfo).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
        holder.setText(R.id.tvCourseContent,item.desc)
    }
    interface ClickListener{
        fun onClickDetails(bean: OnlineCourseInfoBean)
    }
}
