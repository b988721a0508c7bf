/*
 * Binds each TeacherIntroduceBean to a section with a title and a description. A description that
 * is empty or the literal text "null" is shown as a blank line instead.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.TeacherIntroduceBean

class TeacherDetailsIntroduceAdapter : BaseQuickAdapter<TeacherIntroduceBean, BaseViewHolder>(R.layout.item_teacher_introduce, null) {


    override fun convert(helper: BaseViewHolder, item: TeacherIntroduceBean) {
        helper.setText(R.id.tv_introduce_title, item.title+"")
        // The "null" comparison catches the string form of a missing value. desc "null" and desc
        // "" both give an empty description.
        if (!TextUtils.isEmpty(item.desc) && "null" != item.desc) {
            helper.setText(R.id.tv_introduce_desc, item.desc+"")
        }
        else{
            helper.setText(R.id.tv_introduce_desc,"")
        }

    }

    interface ClickListener {

        fun onClickDetails(item: String, position: Int)
    }


    var clickListener: ClickListener? = null
}
