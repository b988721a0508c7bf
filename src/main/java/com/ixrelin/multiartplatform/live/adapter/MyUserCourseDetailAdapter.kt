/*
 * Renders each ChapterInfoBean of a user's course detail list with the course name and a chapter
 * line. The chapter line joins zindex and title, so zindex 3 and title Intro give 第 3 讲Intro.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean

//我的课详情
class MyUserCourseDetailAdapter : BaseQuickAdapter<ChapterInfoBean,BaseViewHolder>(R.layout.item_my_user_course_chapter_list){
    /**
     * Starts null. Its ClickListener takes a CourseInfoBean, not the ChapterInfoBean rows this
     * adapter shows.
     */
    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: ChapterInfoBean) {
        helper!!.setText(R.id.tv_class_title, item!!.courseName)

        helper!!.setText(R.id.tv_class_content,"第 "+item.zindex + " 讲"+item.title )

    }

    interface ClickListener {
        fun onClickDetails(v: CourseInfoBean)
    }

}
