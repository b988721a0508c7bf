/*
 * Lists the users of a red packet. Each row shows the nickname, the pay time, the name and mobile
 * number, and a redemption state whose label and colour come from is_use(). The avatar is
 * requested at a fixed 260 by 260 size. The listener is stored only and is not attached to any
 * view.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.RedInfoBean
import com.ixrelin.multiartplatform.mine.entity.RedPacketUserInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils

class MyRedPacketCheckListAdapter :
    BaseQuickAdapter<RedPacketUserInfoBean, BaseViewHolder>(
        R.layout.item_my_red_packet_check_list,
        null
    ) {
    private var clickListener: MyRedPacketCheckListAdapter.ClickListener? = null

    interface ClickListener {
        fun onClickDrawMoney(v: RedInfoBean, index: Int)
    }

    fun getClickListener(): MyRedPacketCheckListAdapter.ClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: MyRedPacketCheckListAdapter.ClickListener?) {
        this.clickListener = clickListener
    }

    override fun convert(helper: BaseViewHolder, item: RedPacketUserInfoBean) {
        helper.setText(R.id.tvClassName, item.nick_name)
        helper.setText(R.id.tvUseTime, item.pay_time.toString())
        // The name and the mobile number are joined with two spaces. For example, name "Wang" and
        // a mobile number give "Wang" followed by two spaces and then the number.
        helper.setText(R.id.tvOtherInfo, item.name + "  " + item.mobile)
        // Only the string "1" counts as redeemed and shows the blue label. Every other value, null
        // included, shows "not redeemed" in red. Both branches set text and colour, so recycled
        // rows are always overwritten.
        if ("1" == item.is_use()) {
            helper.getView<TextView>(R.id.tvCancelState).text = "已核销"
            helper.getView<TextView>(R.id.tvCancelState)
                .setTextColor(context.resources.getColor(R.color.text3480D5))
        } else {
            helper.getView<TextView>(R.id.tvCancelState).text = "未核销"
            helper.getView<TextView>(R.id.tvCancelState)
                .setTextColor(context.resources.getColor(R.color.textDC1F25))
        }
        // The avatar URL is first rewritten by ImageSizeDisposeUrlUtils.getFixedSizeImageUrl, with
        // the width and height passed as the strings "260".
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.avatar, "260", "260"),
            helper.getView(R.id.ivClassHead),
            context,
            R.mipmap.icon_image_rectangle_default
        )
    }
}
