/*
 * Binds each TeamInfoBean's name into an item_team_list row; no other field is shown.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean

/**
 * 描述：团队-列表
 */

class TeamListAdapter : BaseQuickAdapter<TeamInfoBean, BaseViewHolder>(R.layout.item_team_list) {

    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: TeamInfoBean) {
        helper.setText(R.id.tv_team_name, item.name)
    }

    /**
     * The host implements this to handle a tap on the whole row; it receives a String and the row
     * position.
     */
    interface ClickListener {
        //点击了整个条目
        fun onClickDetails(item: String, position: Int)
    }
}
