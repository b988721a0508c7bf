/*
 * Binds each SearchTabEntity to an item_search_tab chip showing its search_name; an empty name
 * hides the chip instead of showing blank text.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.SearchTabEntity

class SearchTabAdapter : BaseQuickAdapter<SearchTabEntity, BaseViewHolder>(R.layout.item_search_tab, null) {


    override fun convert(helper: BaseViewHolder, item: SearchTabEntity) {

        // Both checks hold only for an empty name, which hides the chip. Any other name, including
        // whitespace, is written as the text.
        if (item.search_name.equals("",true) && TextUtils.isEmpty(item.search_name)){
            helper.setVisible(R.id.tv_search_tab,false)
        }else{
            helper.setText(R.id.tv_search_tab,item.search_name)
        }


    }


    var clickListener: ClickListener? = null

    interface ClickListener {

        fun onClickCheckBox( position: Int)
    }

}
