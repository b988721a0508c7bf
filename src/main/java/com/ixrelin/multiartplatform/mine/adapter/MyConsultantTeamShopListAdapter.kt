/*
 * Lists team shops in item_my_consultant_team_shop_list, showing each shop's name and logo.
 * convert also wires the row's share area so that a tap hands that row's MallInfoBean to the
 * ClickListener held in clickListener.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.MallInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

class MyConsultantTeamShopListAdapter :
    BaseQuickAdapter<MallInfoBean, BaseViewHolder>(R.layout.item_my_consultant_team_shop_list) {

    /**
     * Callers assign this after construction. While it is null, share taps do nothing because of
     * the safe call below.
     */
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: MallInfoBean) {
        holder.setText(R.id.tvGoodsName, item.school_name)
        ImageUtils.getPic(item.school_logo,holder.getView<ImageView>(R.id.ivShopLogo),context,R.mipmap.icon_image_square_default)

        val rlShare = holder.getView<RelativeLayout>(R.id.rlShare)
        // The listener is reattached on every bind, so the lambda always captures the item
        // currently bound to this recycled row rather than an earlier one.
        rlShare.setOnClickListener {
            clickListener?.onClickDetails(item)
        }


    }

    interface ClickListener {

        fun onClickDetails(v: MallInfoBean)

    }

}
