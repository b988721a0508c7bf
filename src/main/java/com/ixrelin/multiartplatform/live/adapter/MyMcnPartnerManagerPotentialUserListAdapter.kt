/*
 * Renders each McnRelationPartnerInfoBean of the potential-partner list with an avatar, a
 * nickname, a recommended-partner count line and a sex icon, all set on every convert call.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.McnRelationPartnerInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

//我的经纪合伙人  合伙人管理 潜在人员
class MyMcnPartnerManagerPotentialUserListAdapter : BaseQuickAdapter<McnRelationPartnerInfoBean, BaseViewHolder>(R.layout.item_my_partner_manager_potential_user_list) {
    var clickListener: ClickListener? = null

    /**
     * The avatar goes into itemHead through ImageUtils.getPic with a gray shape drawable as the
     * last argument. The description becomes 推荐合伙人N人, with N taken from users.
     */
    override fun convert(holder: BaseViewHolder, item: McnRelationPartnerInfoBean) {
        //头像
        ImageUtils.getPic(item!!.avatar, holder.getView<ImageView>(R.id.itemHead), context, R.drawable.shape_gray_0radius_d4d4d4)
        //用户名称
        holder!!.setText(R.id.tvUserName, item!!.nick_name)
        //描述
        holder!!.setText(R.id.tvDesc, "推荐合伙人" + item!!.users + "人")

        // Sex code 1 shows the man icon and 2 the woman icon. Any other value, null included, also
        // shows the man icon.
        if ("1".equals(item!!.sex)){
            holder!!.setImageResource(R.id.ivSex, R.mipmap.icon_man)
        }else if("2".equals(item!!.sex)){
            holder!!.setImageResource(R.id.ivSex, R.mipmap.icon_woman)
        }else{
            holder!!.setImageResource(R.id.ivSex, R.mipmap.icon_man)
        }
    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

}
