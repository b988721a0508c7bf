/*
 * Shows each ConsultantTeamInfoBean's real_name in a team row and reports taps on the whole row to
 * clickListener, which the host must set for taps to have any effect.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.ConsultantTeamInfoBean

class ConsultantTeamListAdapter :
    BaseQuickAdapter<ConsultantTeamInfoBean, BaseViewHolder>(R.layout.item_consultant_team_list) {
    override fun convert(helper: BaseViewHolder, item: ConsultantTeamInfoBean) {
        helper.setText(R.id.tvUserNickName,item.real_name)

        var llyt_team_list_itemview=helper.getView<LinearLayout>(R.id.llyt_team_list_itemview)
        // The listener is read at tap time, so one assigned after binding still receives the item
        // captured for this row.
        llyt_team_list_itemview.setOnClickListener {
            clickListener?.onClickDetails(item)
        }

    }

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(item: ConsultantTeamInfoBean)
    }

}
