/*
 * Fills item_my_partner_manager_potential_user_list rows from RelationPartnerInfoBean. Each row
 * gets the avatar through ImageUtils.getPic, the nick name, the add time in the description slot,
 * and a sex icon.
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
 * 我的-我的合伙人-我的潜在用户Adapter
  */
class MyPartnerManagerPotentialUserListAdapter : BaseQuickAdapter<RelationPartnerInfoBean,BaseViewHolder>(R.layout.item_my_partner_manager_potential_user_list){

    var clickListener:ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: RelationPartnerInfoBean) {
        ImageUtils.getPic(item.avatar, holder.getView<ImageView>(R.id.ivAvatar), context, R.drawable.shape_gray_0radius_d4d4d4)
        holder.setText(R.id.tvUserName,item.nick_name)
        // The description view carries add_time in this list, while the success-user list puts a
        // recommend count there.
        holder.setText(R.id.tvDesc,item.add_time)
        // sex "2" selects icon_woman. "1" and every other value, null included, fall back to
        // icon_man, so the first and last branches give the same icon.
        if (("1" == item.sex)) {    // 1--男  2--女
            holder.setImageResource(R.id.ivSex, R.mipmap.icon_man)
        } else if (("2" == item.sex)) {
            holder.setImageResource(R.id.ivSex, R.mipmap.icon_woman)
        } else {
            holder.setImageResource(R.id.ivSex, R.mipmap.icon_man)
        }

    }


    /**
     * 点击回调事件
     */
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

}
