/*
 * Renders each CourseInfoBean of a teacher's course list. A row shows the title, a
 * grade-plus-subject label, the start–end time, the chapter and enrolment counts, a cover image
 * and two badges. Both badge visibilities are set on every call, so a reused row view takes this
 * course's badge state.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

//我是老师 课程
class MyTeacherCourseListAdapter : BaseQuickAdapter<CourseInfoBean,BaseViewHolder>(R.layout.item_my_user_course_list){
    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: CourseInfoBean) {
        helper!!.setText(R.id.tv_class_title, item!!.name)
        // The grade and subject names are joined with no separator.
        helper!!.setText(R.id.tv_label_class, item.gradeName+item.subjectName)
        helper!!.setText(R.id.tv_class_action_time,"开课时间  "+item.startTime + "-"+item.endTime )
        helper!!.setText(R.id.tv_class_content,"共"+item.chapCounts+"节课  已报"+item.stuCounts+"人" )

        // A fixed logo is set before ImageUtils.getPic requests courseImg for the same view.
        helper!!.setImageResource(R.id.img,R.mipmap.icon_month_logo)

        ImageUtils.getPic(item.courseImg, helper.getView<ImageView>(R.id.img), context, R.mipmap.icon_image_square_default)

        // Only type 1 shows the premium tag. Empty, null or any other type hides it.
        if (!TextUtils.isEmpty(item.type)){
            if ("1".equals(item.type)){//精品课设置精品课标签
                helper!!.setVisible(R.id.iv_tag_jing, true)
            }else{
                helper!!.setVisible(R.id.iv_tag_jing, false)
            }
        }else{
            helper!!.setVisible(R.id.iv_tag_jing, false)
        }

        // Only isZhibo 1 shows gif_view, the live badge. Empty, null or any other value hides it.
        if (!TextUtils.isEmpty(item.isZhibo)){
            if ("1".equals(item.isZhibo)){//设置直播标签
                helper!!.setVisible(R.id.gif_view, true)
            }else{
                helper!!.setVisible(R.id.gif_view, false)
            }
        }else{
            helper!!.setVisible(R.id.gif_view, false)
        }


    }

    interface ClickListener {
        fun onClickDetails(v: CourseInfoBean)
    }


}
