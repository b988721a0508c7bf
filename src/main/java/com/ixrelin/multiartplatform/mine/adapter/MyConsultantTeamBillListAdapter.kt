/*
 * Shows team bill entries in item_my_consultant_team__bill_list, with each row holding a formatted
 * amount and a shortened timestamp. Both are written inside one try block.
 */
package com.ixrelin.multiartplatform.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyConsultantTeamBillListAdapter :
    BaseQuickAdapter<FundDetailBean, BaseViewHolder>(R.layout.item_my_consultant_team__bill_list) {


    override fun convert(holder: BaseViewHolder, item: FundDetailBean) {
        // Any exception from formatting or setText is swallowed. If the amount step throws, the
        // time step is skipped as well, and the row keeps the values the recycled view already
        // showed.
        try{
            holder.setText(R.id.tvBillPrice,MoneyDisposeUtils.disposeMoney(item.money))
            // add_time is parsed as "yyyy-MM-dd HH:mm:ss" and re-emitted as "yyyy-MM-dd HH:mm",
            // which drops the seconds.
            holder.setText(R.id.tvBillTime,
                TimeTools.formatDateTime(item.add_time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm").toString())
        }catch (e: Exception){

        }

    }

}
