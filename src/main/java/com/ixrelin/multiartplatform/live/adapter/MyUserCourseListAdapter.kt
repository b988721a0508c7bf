/*
 * Binds each CourseInfoBean in the user's course list to one row of item_my_user_course_list. The
 * row shows the title, grade and subject, the start and end time, and the chapter and enrolment
 * counts. It also shows the cover image and two flags that are visible only for the value "1".
 * Every view is set on every bind, so a recycled row never keeps the previous course's state.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

/**
 * 课程界面课程列表adapter
 */
class MyUserCourseListAdapter :
        BaseQuickAdapter<CourseInfoBean, BaseViewHolder>(R.layout.item_my_user_course_list, null) {


    override fun convert(helper: BaseViewHolder, item: CourseInfoBean) {
        helper.setText(R.id.tv_class_title, item.name)
        // The leading empty string makes the expression string concatenation, so the two names are
        // joined with no separator: gradeName "G3" and subjectName "Art" give "G3Art".
        helper.setText(R.id.tv_label_class, ""+item.gradeName+item.subjectName)
        helper.setText(R.id.tv_class_action_time, "开课时间  " + item.startTime + "-" + item.endTime)
        helper.setText(
            R.id.tv_class_content,
            "共" + item.chapCounts + "节课" + "  已报" + item.stuCounts + "人"
        )
        // The fixed logo is set before the image request, so the row has an image while courseImg
        // loads; icon_image_square_default is what ImageUtils.getPic is given as its fallback.
        helper.setImageResource(R.id.img, R.mipmap.icon_month_logo)
        ImageUtils.getPic(item.courseImg, helper.getView<ImageView>(R.id.img), context, R.mipmap.icon_image_square_default)

        // The iv_tag_jing badge shows only when type is exactly "1"; null, empty and any other
        // value hide it.
        if (!TextUtils.isEmpty(item.type)){
            if ("1" == item.type){
                helper.setVisible(R.id.iv_tag_jing,true)
            }else{
                helper.setVisible(R.id.iv_tag_jing,false)
            }
        }else{
            helper.setVisible(R.id.iv_tag_jing,false)
        }

        //直播
        if (!TextUtils.isEmpty(item.isZhibo)){
            // The live gif is shown only when isZhibo is exactly "1"; null, empty and any other
            // value hide it.
            if ("1" == item.isZhibo){
                helper.setVisible(R.id.gif_view,true)
            }else{
                helper.setVisible(R.id.gif_view,false)
            }
        }else{
            helper.setVisible(R.id.gif_view,false)
        }
    }


    var clickListener: ClickListener? = null

    interface ClickListener {

        fun onClickDetails(v: CourseInfoBean)
    }

}
