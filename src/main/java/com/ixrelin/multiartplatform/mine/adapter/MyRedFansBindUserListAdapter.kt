/*
 * Binds a bound fan user's avatar and nickname into each row. The nickname goes through a string
 * template, so the row always receives a String. The listener field and its accessors only store a
 * ClickListener that takes a MessageInfoBean. convert does not connect it to any view.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.RedBindUserInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class MyRedFansBindUserListAdapter :
    BaseQuickAdapter<RedBindUserInfoBean, BaseViewHolder>(
        R.layout.item_my_red_fans_bind_user,
        null
    ) {

    private var clickListener: MyRedFansBindUserListAdapter.ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }

    fun getClickListener(): MyRedFansBindUserListAdapter.ClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: MyRedFansBindUserListAdapter.ClickListener?) {
        this.clickListener = clickListener
    }

    override fun convert(helper: BaseViewHolder, item: RedBindUserInfoBean) {
        // The avatar URL is passed directly, with the grey shape drawable as the fallback.
        ImageUtils.getPic(item.avatar, helper.getView(R.id.ivHeadImg), context, R.drawable.shape_gray_0radius_d4d4d4)
        helper.setText(R.id.tvEarningComeValue, "${item.nick_name}")
    }
}
