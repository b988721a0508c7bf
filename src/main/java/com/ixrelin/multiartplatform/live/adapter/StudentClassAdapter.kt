/*
 * Binds each StudentClassTableBean to a course row that holds its own nested RecyclerView. The
 * course name is shown at the top of the row. The course's chapters are listed beneath it through
 * a StudentClassChapterAdapter.
 */
package com.ixrelin.multiartplatform.live.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.StudentClassTableBean

class StudentClassAdapter :
        BaseQuickAdapter<StudentClassTableBean, BaseViewHolder>(R.layout.item_student_class, null) {


    override fun convert(helper: BaseViewHolder, item: StudentClassTableBean) {
        helper.setText(R.id.tv_student_class_name, item.courseName)

        // A new layout manager and chapter adapter are created on every bind. Each row therefore
        // shows only its own course's chapters and shares no adapter state with a recycled row.
        val linearLayoutManager = LinearLayoutManager(context)
        val mRcyList = helper.getView<RecyclerView>(R.id.rlv_student_class)
        mRcyList.layoutManager = linearLayoutManager

        val mAdapter = StudentClassChapterAdapter()
        mRcyList.adapter = mAdapter
        // setList replaces the nested adapter's whole data set with this course's chapters.
        mAdapter.setList(item.chapters)


    }


    var clickListener: ClickListener? = null

    interface ClickListener {

        fun onClickCheckBox( position: Int)
    }

}
