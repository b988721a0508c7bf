/*
 * Binds consultant-team members to item_my_consultant_team_user_list. convert loads the avatar,
 * sets the nickname, and picks a sex icon or hides it. It then shows the join time at minute
 * precision, with the raw add_time as the fallback when anything inside the try throws.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.MyConsultantTeamUserInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyConsultantTeamUserListAdapter :
    BaseQuickAdapter<MyConsultantTeamUserInfoBean, BaseViewHolder>(R.layout.item_my_consultant_team_user_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: MyConsultantTeamUserInfoBean) {

        // The avatar loads into ivMyInfoHeadPic, with the gray rectangle drawable passed as its
        // default.
        ImageUtils.getPic(item.avatar,holder.getView<ImageView>(R.id.ivMyInfoHeadPic),context,R.drawable.shape_gray_0radius_d4d4d4)
        // Appending "" makes a null nick_name show as "null".
        holder.setText(R.id.tvUserName, item.nick_name+"")
        try{

            // sex "1" shows the man icon and "2" the woman icon. Any other value, including null,
            // hides ivSex, so a recycled row never keeps a previous member's icon.
            if("1" == item.sex){
                holder.setVisible(R.id.ivSex,true)
                holder.setImageResource(R.id.ivSex,R.mipmap.icon_man)
            }else if("2" == item.sex){
                holder.setVisible(R.id.ivSex,true)
                holder.setImageResource(R.id.ivSex,R.mipmap.icon_woman)
            }else{
                holder.setVisible(R.id.ivSex,false)
            }

            // add_time is reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm". Appending
            // "" turns a null result into "null".
            holder.setText(R.id.tvDesc, TimeTools.formatDateTime(item.add_time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")+"")
        }catch (e: Exception){
            // The catch covers the sex block too, so an exception there also replaces tvDesc with
            // the raw add_time.
            holder.setText(R.id.tvDesc, item.add_time.toString())
        }


    }

    interface ClickListener {
        fun onClickDetails(v : MessageInfoBean)
    }

}
