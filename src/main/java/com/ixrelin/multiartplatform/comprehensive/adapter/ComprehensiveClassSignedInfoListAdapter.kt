/*
 * Shows each ComprehensiveSignInfoBean as a single row holding its create_time after a fixed date
 * label.
 */
package com.ixrelin.multiartplatform.comprehensive.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSignInfoBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean

class ComprehensiveClassSignedInfoListAdapter :
    BaseQuickAdapter<ComprehensiveSignInfoBean, BaseViewHolder>(R.layout.item_class_signed_info_list){
    var clickListener: ClickListener? = null
    interface ClickListener{
        fun onClickDetails(v : ShopInfoBean)
    }
    override fun convert(holder: BaseViewHolder, item: ComprehensiveSignInfoBean) {
        // A null create_time prints as "null", because the string template converts it.
        holder.setText(R.id.tvDate,"打卡日期：${item.create_time}")
    }

}
