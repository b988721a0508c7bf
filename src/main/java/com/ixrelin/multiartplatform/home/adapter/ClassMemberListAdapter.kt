/*
 * Binds each ClassMemberDataBean into a member cell showing the nickname and an avatar resized to
 * 260 by 160. The private-chat area is visible only when strType is "1". Tapping it passes that
 * member to clickListener, if one is set.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ClassMemberDataBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class ClassMemberListAdapter() :
    BaseQuickAdapter<ClassMemberDataBean, BaseViewHolder>(R.layout.item_class_member) {
    var strType: String? = ""

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: ClassMemberDataBean)
    }


    override fun convert(holder: BaseViewHolder, item: ClassMemberDataBean) {
        // Any other strType, including the default empty string, hides the private-chat area.
        if ("1" == strType) {
            holder.getView<RelativeLayout>(R.id.rlPrivateChat).visibility = View.VISIBLE
        } else {
            // Set in both branches so a recycled cell never keeps the previous visibility.
            holder.getView<RelativeLayout>(R.id.rlPrivateChat).visibility = View.GONE
        }

        holder.setText(R.id.tvNickName, item.nickname)

        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                item.avatar,
                "260",
                "160"
            ),
            holder.getView<ImageView>(R.id.ivMemberPhoto),
            context,
            R.mipmap.icon_image_rectangle_default
        )

        // The listener is attached even when the area is GONE, but a hidden view receives no taps,
        // so only strType "1" lists can trigger it.
        holder.getView<RelativeLayout>(R.id.rlPrivateChat)
            .setOnClickListener(View.OnClickListener {
                clickListener?.run {
                    clickListener?.onClickDetails(item)
                }

            })
    }
}
