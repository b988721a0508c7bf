/*
 * Renders recommended-partner earning records in item_my_common_partner_recommended_earning_list.
 * convert fills the type, the recommender's nickname, the ¥ amount, the formatted add time and the
 * status. It then loads the avatar and colors the status by bill_state, the same way the common
 * partner earning list does.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerEarningInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyCommonPartnerRecommendedEarningListAdapter :
    BaseQuickAdapter<PartnerEarningInfoBean, BaseViewHolder>(R.layout.item_my_common_partner_recommended_earning_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: PartnerEarningInfoBean) {
        holder.setText(R.id.tvEarningTypeValue, item.type_name)
        // Unlike the common earning list, the source column here shows only nick_name, with no
        // school or turnover lines.
        holder.setText(R.id.tvEarningComeValue, item.nick_name)
        holder.setText(R.id.tvEarningMoneyValue,"¥"+MoneyDisposeUtils.disposeMoney(item.money))
        holder.setText(R.id.tvEarningTime, TimeTools.formatDateTime(item.add_time))
        holder.setText(R.id.tvEarningStatusValue, item.state_name)

        // The avatar loads into ivMyInfoHeadPic, with a gray rectangle shape drawable passed as
        // the default instead of a mipmap image.
        ImageUtils.getPic(item.avatar,holder.getView<ImageView>(R.id.ivMyInfoHeadPic),context,R.drawable.shape_gray_0radius_d4d4d4)


        // "0" maps to the main text color and "1" to textFF2D1A. Other states leave the recycled
        // view's previous color in place.
        if("0" ==item.bill_state){
            holder.setTextColor(R.id.tvEarningStatusValue,context.resources.getColor(R.color.mainTextColor))
        }else if("1" == item.bill_state){
            holder.setTextColor(R.id.tvEarningStatusValue,context.resources.getColor(R.color.textFF2D1A))
        }
    }

    interface ClickListener {
        fun onClickDetails(v : MessageInfoBean)
    }

}
