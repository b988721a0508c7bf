/*
 * Renders each McnRelationPartnerInfoBean of the successful-partner list with an avatar, a
 * nickname, the partner identity, the recommended count and a sex icon. It differs from the
 * potential-user list by the identity line and a two-way sex choice.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.McnRelationPartnerInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

//我的经纪合伙人  合伙人管理 成功人员
class MyMcnPartnerManagerSuccessUserListAdapter : BaseQuickAdapter<McnRelationPartnerInfoBean, BaseViewHolder>(R.layout.item_my_partner_manager_success_user_list) {
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: McnRelationPartnerInfoBean) {
        //头像
        ImageUtils.getPic(item!!.avatar, holder.getView<ImageView>(R.id.itemHead), context, R.drawable.shape_gray_0radius_d4d4d4)
        //用户名称
        holder!!.setText(R.id.tvUserName, item!!.nick_name)
        //合伙人身份
        if ("0".equals(item!!.mcn_partner)){
            // An mcn_partner value of 0 gives the prospective broker partner title. Any other
            // value, null included, gives the full broker partner title.
            holder!!.setText(R.id.tvPartnerIdentity, "准经纪合伙人")
        }else{
            holder!!.setText(R.id.tvPartnerIdentity, "经纪合伙人")
        }
        //描述
        holder!!.setText(R.id.tvDesc, "推荐合伙人" + item!!.users + "人")
        //性别
        if ("1".equals(item!!.sex)){
            // Only sex code 1 gives the man icon. Every other value, null or blank included, gives
            // the woman icon.
            holder!!.setImageResource(R.id.ivSex, R.mipmap.icon_man)
        }else {
            holder!!.setImageResource(R.id.ivSex, R.mipmap.icon_woman)
        }
    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

}
