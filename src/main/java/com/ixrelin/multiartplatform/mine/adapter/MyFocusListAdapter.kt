/*
 * Fills each item_my_focus_list row from a FocusUserInfoBean. ImageUtils.getPic loads the shop
 * image into the avatar view, and the shop name and introduction go into the two text views.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.FocusUserInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

/**
 * 我的-我的关注 列表Adapter
 * */
class MyFocusListAdapter :
    BaseQuickAdapter<FocusUserInfoBean, BaseViewHolder>(R.layout.item_my_focus_list) {

    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: FocusUserInfoBean) {
        ImageUtils.getPic(item.shop_img, holder.getView<ImageView>(R.id.ivAvatar), context, R.drawable.shape_gray_0radius_d4d4d4)
        // Appending "" turns the value into a String, so a null shop_name or introduction shows as
        // the text "null".
        holder.setText(R.id.tvTitle, item.shop_name + "")
        holder.setText(R.id.tvIntroduction, item.introduction + "")
    }


    /**
     * 点击回调事件
     */
    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
