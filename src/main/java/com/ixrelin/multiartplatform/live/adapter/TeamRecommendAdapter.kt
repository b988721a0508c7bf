/*
 * Fills a recommended-team card from TeamInfoBean: its name, then the teacher, course and learner
 * counts, each with its unit suffix 名, 节 or 人.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean

/**
 * 描述：推荐团队卡片
 */

class TeamRecommendAdapter : BaseQuickAdapter<TeamInfoBean, BaseViewHolder>(R.layout.item_team_commend) {

    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: TeamInfoBean) {
        helper.setText(R.id.tv_team_title, item.name)
        // A count is inserted through a template, so a null value would display as "null名" rather
        // than an empty label.
        helper.setText(R.id.tv_team_teacher_count, "${item.teachersCount}名")
        helper.setText(R.id.tv_course_count, "${item.coursesCount}节")
        helper.setText(R.id.tv_total_study_people_count, "${item.usersCount}人")
    }

    interface ClickListener {
        //点击了整个条目
        fun onClickDetails(item: String, position: Int)
    }
}
