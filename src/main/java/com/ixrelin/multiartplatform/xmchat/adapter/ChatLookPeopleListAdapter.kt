/*
 * Fills each item_chat_look_people row from a ChatUserInfoBean. Each row shows the nick name, the
 * create time to the minute, the avatar with a default head image and an enter or exit label.
 */
package com.ixrelin.multiartplatform.xmchat.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.xmchat.entity.ChatUserInfoBean
import com.mirinor.baselibrary.utils.TimeTools

class ChatLookPeopleListAdapter : BaseQuickAdapter<ChatUserInfoBean, BaseViewHolder>(R.layout.item_chat_look_people,null)
{

    var clickListener: ClickListener? = null;

    override fun convert(holder: BaseViewHolder, item: ChatUserInfoBean) {
        holder.setText(R.id.tvName,item.nick_name)

        // Reformats "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd HH:mm", which drops the seconds.
        try {
            val fEnterTime = TimeTools.formatDateTime(item.create_time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
            holder.setText(R.id.tvEnterTime, fEnterTime)
        } catch (e: Exception) {
            // If formatting throws, the raw create_time is shown instead, and a null time turns
            // into the text "null" through string concatenation.
            holder.setText(R.id.tvEnterTime, item.create_time + "")
        }

        ImageUtils.getPic(item.avatar,
            holder.getView<ImageView>(R.id.ivHeader),
            context,
            R.mipmap.icon_default_head)

        // type "1" shows the enter label and "2" the exit label, and any other value sets no text
        // on tvEnterState.
        if ("1" == item.type){//进入
            holder.setText(R.id.tvEnterState, "进入")
        }else if ("2" == item.type){//退出
            holder.setText(R.id.tvEnterState, "退出")
        }
    }

    /**
     * Callback contract that hands over a MessageInfoBean, which differs from the adapter's
     * ChatUserInfoBean item type.
     */
    interface ClickListener{
        fun onClickDetails(v: MessageInfoBean?)
    }

}
