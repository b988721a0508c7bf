/*
 * Binds each ClassMemberDataBean into a teacher-list cell with the nickname, an avatar resized to
 * 260 by 160, and a tag shown only for members whose level is "2". A clickListener can be
 * assigned, but convert never calls it.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ClassMemberDataBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class ClassTeacherMemberListAdapter() :
    BaseQuickAdapter<ClassMemberDataBean, BaseViewHolder>(R.layout.item_teacher_class_member) {

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: ClassMemberDataBean)
    }

    override fun convert(holder: BaseViewHolder, item: ClassMemberDataBean) {
        //老师（2老师）
        if ("2" == item.level) {
            // Strict string comparison: a null level or any value other than "2" hides the tag.
            holder.getView<RelativeLayout>(R.id.rlTeacherTag).visibility = View.VISIBLE
        } else {
            // Hidden explicitly because a recycled cell keeps the previous member's tag
            // visibility.
            holder.getView<RelativeLayout>(R.id.rlTeacherTag).visibility = View.GONE
        }

        holder.setText(R.id.tvTeacherNickName, item.nickname)

        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                item.avatar,
                "260",
                "160"
            ),
            holder.getView<ImageView>(R.id.ivTeacherPhoto),
            context,
            R.mipmap.icon_image_rectangle_default
        )
    }
}
