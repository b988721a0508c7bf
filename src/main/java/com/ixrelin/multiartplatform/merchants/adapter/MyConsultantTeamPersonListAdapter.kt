/*
 * Fills one row per ConsultantTeamPersonInfoBean with the name, nickname, a reformatted creation
 * time and an avatar. A ClickListener can be stored in clickListener by the host.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.merchants.entity.ConsultantTeamPersonInfoBean
import com.ixrelin.multiartplatform.mine.entity.QiangGouCourseOrderInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.mirinor.baselibrary.utils.TimeTools

class MyConsultantTeamPersonListAdapter  : BaseQuickAdapter<ConsultantTeamPersonInfoBean, BaseViewHolder>(R.layout.item_my_consultant_team_person){

    var clickListener:ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ConsultantTeamPersonInfoBean) {
        holder.setText(R.id.tvDistributionName,item.name)
        holder.setText(R.id.tvDistributionNick,item.nick_name)
        // TimeTools.formatDateTime reads create_time as yyyy-MM-dd HH:mm:ss and rewrites it as
        // yyyy-MM-dd HH:mm, which drops the seconds. Any exception is swallowed, so tvOrderTime
        // keeps the text it had before this bind.
        try {
            holder.setText(R.id.tvOrderTime,"${TimeTools.formatDateTime(item.create_time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm")}")
        }catch (e:Exception){
        }

        ImageUtils.getPic(item.avatar, holder.getView(R.id.rivHead) as ImageView,context,R.mipmap.icon_image_square_default)

    }


    /**
     * Callback whose single method receives a QiangGouCourseOrderInfoBean.
     */
    interface ClickListener{
        fun onClickDetails(bean: QiangGouCourseOrderInfoBean)
    }

}
