/*
 * Shows a row of avatar images that overlap one another, by giving every item except the last a
 * negative end margin. Each avatar is loaded with a default head picture as its placeholder.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.xmchat.entity.ChatAvatarBean

class ChatAvatarListAdapter : BaseQuickAdapter<ChatAvatarBean, BaseViewHolder>(R.layout.item_chat_avatar_list, null) {

    override fun convert(holder: BaseViewHolder, item: ChatAvatarBean) {
        ImageUtils.getPic(item.avatar, holder.getView(R.id.ivAvatar), context, R.mipmap.icon_default_head)
        try {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The position is compared with the last index of the data list, so with 3 avatars,
            // positions 0 and 1 get -20 and position 2 gets 0. Only the avatars before the last
            // one are pulled under their right-hand neighbour.
            if (holder.adapterPosition == data.size - 1) {
                params.marginEnd = 0
            } else {
                params.marginEnd = -20
            }
            val relLayOut: RelativeLayout = holder.getView(R.id.relayout)
            // Any exception thrown while building or assigning these params is caught and ignored,
            // and the avatar image set above stays in place.
            relLayOut.layoutParams = params
        } catch (e: Exception) {
        }
    }
}
