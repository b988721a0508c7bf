/*
 * Binds each TeamInfoBean to one item_team_elegant_demeanour row. The teacher's name, role and
 * description go into three text views, and the avatar is loaded into ivCover.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.TeamInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class MarketingStoreTeamElegantDemeanourListAdapter : BaseQuickAdapter<TeamInfoBean, BaseViewHolder>
    (R.layout.item_team_elegant_demeanour){
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: TeamInfoBean){
        holder.setText(R.id.tvName, item.teacher_name)
        holder.setText(R.id.tvJob, item.role)
        holder.setText(R.id.tvDescription, item.description)
        // The avatar URL is first rewritten by ImageSizeDisposeUrlUtils to ask for a 220 by 220
        // image. ImageUtils.getPic then loads it, with the gray shape drawable passed as the
        // default resource.
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.teacher_avatar, "220", "220"), holder.getView(R.id.ivCover), context, R.drawable.shape_gray_0radius_d4d4d4)

    }

    interface ClickListener{
        fun onClickDetails(v: MessageInfoBean)
    }

}
