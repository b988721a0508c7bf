/*
 * Renders project-to-join order rows: convert writes each ProjectInfoBean's project name and
 * creation time into text views and loads its image into ivImg through ImageUtils.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean

class MyBeneficialWisdomOrderProjectToJoinListAdapter() : BaseQuickAdapter<ProjectInfoBean, BaseViewHolder>(R.layout.item_my_beneficial_wisdom_order_project_to_join_list) {

    var clickListener: MyBeneficialWisdomOrderProjectToJoinListAdapter.ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ProjectInfoBean) {
        holder.setText(R.id.tvTitle, item.project_name)
        holder.setText(R.id.tvTime, item.create_time)
        // Passes a rectangle mipmap resource rather than the square one used by the course order
        // rows, with the image URL left as stored on the bean.
        ImageUtils.getPic(item.img, holder.getView(R.id.ivImg), context, R.mipmap.icon_image_rectangle_default)
    }

    interface ClickListener {
        fun onClickDetails(messageInfoBean: MessageInfoBean)
    }

}
