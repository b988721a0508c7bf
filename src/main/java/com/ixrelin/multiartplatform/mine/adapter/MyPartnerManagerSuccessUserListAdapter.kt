/*
 * Fills item_my_partner_manager_success_user_list rows from RelationPartnerInfoBean with the
 * avatar, real name, role name, a recommend-count line and a sex icon.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.RelationPartnerInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

/**
 * 我的-我的合伙人-合伙成功Adapter
  */
class MyPartnerManagerSuccessUserListAdapter : BaseQuickAdapter<RelationPartnerInfoBean,BaseViewHolder>(R.layout.item_my_partner_manager_success_user_list){

    var clickListener:ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: RelationPartnerInfoBean) {
        ImageUtils.getPic(item.avatar, holder.getView<ImageView>(R.id.ivAvatar), context, R.drawable.shape_gray_0radius_d4d4d4)
        holder.setText(R.id.tvUserName,item.real_name)
        holder.setText(R.id.tvPartnerIdentity,item.role_name)

        // recommend_num is concatenated as-is, so 3 gives "推荐合伙人3人" and null gives "推荐合伙人null人".
        holder.setText(R.id.tvDesc,"推荐合伙人"+item.recommend_num+"人")
        // Only sex "1" shows icon_man. Every other value, including "2", null or unknown codes,
        // shows icon_woman, which is the reverse default of the potential-user list.
        if (("1" == item.sex)) {    // 1--男  2--女
            holder.setImageResource(R.id.ivSex, R.mipmap.icon_man)
        } else {
            holder.setImageResource(R.id.ivSex, R.mipmap.icon_woman)
        }

    }


    /**
     * 点击回调事件
     */
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

}
