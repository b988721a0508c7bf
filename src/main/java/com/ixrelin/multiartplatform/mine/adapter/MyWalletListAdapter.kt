/*
 * Shows each wallet entry as a row with three amounts and a title, plus a draw-money area. Tapping
 * that area reports the bound bean and its position to clickListener.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.WalletItemInfoBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyWalletListAdapter:BaseQuickAdapter<WalletItemInfoBean, BaseViewHolder>(R.layout.item_my_wallet_list) {
    var clickListener: ClickListener? = null
    override fun convert(holder: BaseViewHolder, item: WalletItemInfoBean) {
        // All three amounts (balance, today, total) are formatted the same way: disposeMoney
        // output prefixed with "¥".
        holder.setText(R.id.tvWalletMoneyValue,"¥"+ MoneyDisposeUtils.disposeMoney(item.money))
        holder.setText(R.id.tvWalletTitle,item.title)
        holder.setText(R.id.tvWalletTodayMoneyValue,"¥"+ MoneyDisposeUtils.disposeMoney(item.today_money))
        holder.setText(R.id.tvWalletTotalMoneyValue,"¥"+ MoneyDisposeUtils.disposeMoney(item.total_money))
        // The listener is set again on every bind, replacing the one a recycled row held. It
        // passes the item captured at bind time together with the position read at click time.
        holder.getView<RelativeLayout>(R.id.rlWalletInfoDrawMoney).setOnClickListener {
            clickListener?.onClickDrawMoney(item,holder.adapterPosition)
        }
    }
    interface ClickListener{
        fun onClickDrawMoney(v: WalletItemInfoBean,index: Int)
    }
}
