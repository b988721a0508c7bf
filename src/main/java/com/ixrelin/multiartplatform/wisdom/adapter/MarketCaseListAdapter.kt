/*
 * Binds CaseInfoBean entries into cards showing a cover, a name, a collect count, a short creation
 * time and, for type "1", a play icon. A tap on the card calls clickListener.onClickDetails with
 * the item and its adapter position.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.ixrelin.multiartplatform.wisdom.entity.CaseInfoBean
import com.mirinor.baselibrary.utils.TimeTools

class MarketCaseListAdapter :
    BaseQuickAdapter<CaseInfoBean, BaseViewHolder>(R.layout.item_market_case_list, null) {

    override fun convert(holder: BaseViewHolder, item: CaseInfoBean) {
        ImageUtils.getPic(
                item.cover,
                holder.getView(R.id.image),
                context, R.mipmap.icon_image_square_default
        )
        // Appending "" turns a null name into the text "null" instead of passing null.
        holder.setText(R.id.tvTitle, item.name + "")
        // count!!.toInt() throws if count is null or not numeric, and the date parsing can also
        // throw. Either failure jumps to the catch block, where the raw create_time is shown.
        try {
            holder.setText(
                    R.id.tvCollectNum,
                    NumberUtils.numDispose(item.count!!.toInt()) + ""
            )
            // The time is reformatted by dropping the year and the seconds, for example a value
            // stored as yyyy-MM-dd HH:mm:ss is shown as MM-dd HH:mm.
            holder.setText(
                    R.id.tvCreateTime,
                    TimeTools.formatDateTime(
                            item.create_time,
                            "yyyy-MM-dd HH:mm:ss",
                            "MM-dd HH:mm"
                    ).toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            holder.setText(R.id.tvCreateTime, "" + item.create_time)
        }
        // Only type "1" shows the play overlay; every other value, including null, hides it.
        if ("1" == item.type) {
            holder.setVisible(R.id.ivPlay, true)
        } else {
            holder.setVisible(R.id.ivPlay, false)
        }
        holder.getView<CardView>(R.id.cvRoot).setOnClickListener {
            clickListener?.onClickDetails(item, holder.adapterPosition)
        }
    }

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: CaseInfoBean, position: Int)
    }

}
