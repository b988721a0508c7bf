/*
 * Shows each identity option purely as an image: the bean's img resource id is set on ivItem, and
 * nothing else is bound.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.live.entity.IdentityInfoBean

/**
 * 描述：用户-选择身份-列表
 */

class UserSelectIdentityListAdapter : BaseQuickAdapter<IdentityInfoBean, BaseViewHolder>(R.layout.item_user_select_identity_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: IdentityInfoBean) {
        // img!! throws if the bean has no image, and the value must be a drawable resource id for
        // setImageResource.
        holder.getView<ImageView>(R.id.ivItem).setImageResource(item.img!!)
    }

    interface ClickListener {
        fun onClickDetails(v: MyClockInShopBean)
    }
}
