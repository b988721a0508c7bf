/*
 * Shows each trial-class share earning as one row with an avatar, earning name, source nickname,
 * amount and time. The amount goes through MoneyDisposeUtils and the time through TimeTools before
 * display. The avatar is loaded asynchronously by ImageUtils into the row's ImageView.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.TiYanKeShareEarningListBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyTiYanKeShareEarningListAdapter:BaseQuickAdapter<TiYanKeShareEarningListBean, BaseViewHolder>(R.layout.item_my_tiyanke_share_earning) {
    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: TiYanKeShareEarningListBean) {
        holder.setText(R.id.tvEarningTypeValue,item.income_name)
        holder.setText(R.id.tvEarningComeValue,item.nick_name)
        // The amount is normalised by MoneyDisposeUtils.disposeMoney and then prefixed with the
        // yuan sign, so the row reads "¥" followed by the formatted value.
        holder.setText(R.id.tvEarningMoneyValue,"¥"+ MoneyDisposeUtils.disposeMoney(item.money))
        // Uses TimeTools' single-argument formatDateTime overload, so the input and output
        // patterns are whatever that overload applies by default.
        holder.setText(R.id.tvEarningTime,TimeTools.formatDateTime(item.create_time))

        // The gray shape drawable is passed to ImageUtils along with the avatar URL, the target
        // view and the context.
        ImageUtils.getPic(item.avatar,holder.getView(R.id.ivAvatar),context, R.drawable.shape_gray_0radius_d4d4d4)
    }
    interface ClickListener{
        fun onClickDetails(v: MessageInfoBean)
    }
}
