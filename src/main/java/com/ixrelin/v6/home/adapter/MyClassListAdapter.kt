/*
 * Binds each ClassInfoDataBean to an item_my_class_info_v6 row, setting only its name as the class
 * title text in tvClassName. No other field of the bean is shown.
 */
package com.ixrelin.v6.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean

class MyClassListAdapter : BaseQuickAdapter<ClassInfoDataBean, BaseViewHolder>(R.layout.item_my_class_info_v6) {

    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: ClassInfoDataBean) {
        // toString() turns name into the text given to tvClassName.
        helper.setText(R.id.tvClassName, item.name.toString())
    }

    interface ClickListener {
        fun onClickDetails(v: MessageInfoBean)
    }
}
