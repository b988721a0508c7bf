/*
 * Binds each BankInfoBean to an account row showing holder name, bank and account number, and
 * forwards taps on the delete area to clickListener. The host sets type before binding to decide
 * whether that delete area is shown.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.BankInfoBean

class BroughtAccountListAdapter :
    BaseQuickAdapter<BankInfoBean, BaseViewHolder>(R.layout.item_brought_account) {

    var type: String? = ""

    override fun convert(holder: BaseViewHolder, item: BankInfoBean) {
        holder.setText(R.id.tvAccountName, item.real_name)
        holder.setText(R.id.tvOpeningBank, item.bank_name)
        holder.setText(R.id.tvMyAccount, item.bank_account)

        // Only the exact string "1" hides the delete area; empty, null or any other value shows
        // it.
        if ("1" == type) {
            holder.setVisible(R.id.rlDelete, false)
        } else {
            holder.setVisible(R.id.rlDelete, true)
        }

        var rlDelete = holder.getView<RelativeLayout>(R.id.rlDelete)
        rlDelete.setOnClickListener {
            clickListener?.onClickDelete(item)
        }
    }

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDelete(v: BankInfoBean)
    }

}
