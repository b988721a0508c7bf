/*
 * Binds a team to a row showing its name and its counts of teachers, lessons and students, each
 * with a unit suffix.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean

/**
 * description: 师资团队--更多成员
 */
class MoreTeamAdapter : BaseQuickAdapter<TeamInfoBean, BaseViewHolder>(R.layout.item_more_team) {
    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: TeamInfoBean) {
        helper.setText(R.id.tv_team_title, item.name)
        // For example, teachersCount 8 gives "8名".
        helper.setText(R.id.tv_teacher_total_label, item.teachersCount.toString() + "名")
        helper.setText(R.id.tv_class_total_label, "" + item.coursesCount.toString() + "节")
        // For example, usersCount 120 gives "120人".
        helper.setText(R.id.tv_student_total_label, "" + item.usersCount.toString() + "人")
    }

    interface ClickListener {
        fun onClickDetails(item: String, position: Int)
    }
}
