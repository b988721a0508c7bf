/*
 * Renders each McnProvinceCityAgentEarningInfoBean of the agent recommendation earnings list. The
 * type code picks the commission label, and the time and amount are set next. The source cell
 * shows either the direct payer or a child account, depending on fromChildUid, and the days are
 * drawn last in textFF2D1A.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.McnProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils

//省代市代  推荐收益
class MyMcnProvinceCityAgentRecommendedEarningListAdapter : BaseQuickAdapter<McnProvinceCityAgentEarningInfoBean, BaseViewHolder>(R.layout.item_my_province_city_agent_recommended_earning_list) {
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: McnProvinceCityAgentEarningInfoBean) {
        // Type 4 is the city agent commission and 6 the province agent commission. Other codes,
        // null included, show --.
        if ("4".equals(item!!.type)){
            holder!!.setText(R.id.tvEarningTypeValue, "市代合伙人提成")
        }else if("6".equals(item!!.type)){
            holder!!.setText(R.id.tvEarningTypeValue, "省代合伙人提成")
        }else{
            holder!!.setText(R.id.tvEarningTypeValue,"--")
        }
        holder!!.setText(R.id.tvEarningTime,item!!.addtime)
        // The money value is printed as-is after ¥, without MoneyDisposeUtils, so money 12.5 shows
        // as ¥12.5.
        holder!!.setText(R.id.tvEarningMoneyValue,"¥"+item!!.money + "")
        try {
            // An empty or null fromChildUid uses fromName and fromAvatar. A uid above 0 switches
            // to the child's name and avatar. For example, "15" picks the child, while "0" falls
            // back to fromName.
            if (TextUtils.isEmpty(item!!.fromChildUid)) {
                holder!!.setText(R.id.tvEarningComeValue, item!!.fromName + "")
                ImageUtils.getPic(item!!.fromAvatar, holder.getView<ImageView>(R.id.tvEarningComeValueHead),context, R.mipmap.icon_default_head)
            } else if (0 < item!!.fromChildUid!!.toInt()) {
                holder!!.setText(R.id.tvEarningComeValue, item!!.fromChildName + "")
                ImageUtils.getPic(item!!.fromChildAvatar, holder.getView<ImageView>(R.id.tvEarningComeValueHead),context, R.mipmap.icon_default_head)
            } else {
                holder!!.setText(R.id.tvEarningComeValue, item!!.fromName + "")
                ImageUtils.getPic(item!!.fromAvatar, holder.getView<ImageView>(R.id.tvEarningComeValueHead),context, R.mipmap.icon_default_head)
            }
        }catch (e:Exception){

        }

        holder!!.setText(R.id.tvEarningStatusValue, item!!.days)
        holder.setTextColor(R.id.tvEarningStatusValue, context.getResources().getColor(R.color.textFF2D1A));
    }


    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
