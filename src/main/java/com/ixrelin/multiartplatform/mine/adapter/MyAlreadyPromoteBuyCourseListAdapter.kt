/*
 * Binds each DataCollectorInfoBean to a user row using the shared potential-user layout: avatar
 * loaded through ImageUtils, nickname, and fixed identity and description texts.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.DataCollectorInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class MyAlreadyPromoteBuyCourseListAdapter :
    BaseQuickAdapter<DataCollectorInfoBean, BaseViewHolder>(R.layout.item_my_partner_manager_potential_user_list) {

    override fun convert(holder: BaseViewHolder, item: DataCollectorInfoBean) {
        var ivHeadImg = holder.getView<ImageView>(R.id.ivHeadImg)
        ImageUtils.getPic(item.avatar, ivHeadImg, context, R.drawable.shape_gray_0radius_d4d4d4)

        // The identity and description texts set below do not depend on item, so every row shows
        // the same values for them.
        holder.setText(R.id.tvUserName, item.nick_name)

        //自定义
        holder.setText(R.id.tvPartnerIdentity, "--")
        holder.setText(R.id.tvDesc, "推荐合伙人--人")
    }

    /**
     * The ClickListener here takes a MessageInfoBean, not the DataCollectorInfoBean this adapter
     * lists.
     */
    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
