/*
 * Shows a team style's name and feature text, then gives the feature label one of three
 * top-rounded backgrounds chosen by layout position, so adjacent cards alternate between pink,
 * zi_se and ju_se.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.TeamStyleBean

/**
 * 描述：团队风格卡片
 */

class TeamStyleAdapter : BaseQuickAdapter<TeamStyleBean, BaseViewHolder>(R.layout.item_team_style) {

    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: TeamStyleBean) {
        helper.setText(R.id.tv_style_name,item.stylename)
        helper.setText(R.id.tv_team_feature,item.style)

        // Positions 0, 3 and 6 get pink, 1 and 4 get zi_se, and 2 and 5 get ju_se; the final else
        // runs only when the remainder is negative, for example -1 for a holder with no position,
        // and falls back to pink.
        if (helper.layoutPosition % 3 == 0) {
            helper.getView<TextView>(R.id.tv_team_feature).setBackgroundResource(R.drawable.shape_top_pink_radious)
        } else if (helper.layoutPosition % 3 == 1) {
            helper.getView<TextView>(R.id.tv_team_feature).setBackgroundResource(R.drawable.shape_top_zi_se_radious)
        } else if (helper.layoutPosition % 3 == 2) {
            helper.getView<TextView>(R.id.tv_team_feature).setBackgroundResource(R.drawable.shape_top_ju_se_radious)
        } else {
            helper.getView<TextView>(R.id.tv_team_feature).setBackgroundResource(R.drawable.shape_top_pink_radious)
        }
    }

    interface ClickListener {
        //点击了整个条目
        fun onClickDetails(item: String, position: Int)
    }
}
