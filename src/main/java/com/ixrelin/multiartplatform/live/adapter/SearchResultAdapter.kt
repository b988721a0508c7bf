/*
 * Binds each SearchResultBean to an item_message_result row by writing its content into the single
 * text view; the row has no click handling.
 */
package com.ixrelin.multiartplatform.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.SearchResultBean

class SearchResultAdapter : BaseQuickAdapter<SearchResultBean, BaseViewHolder>(R.layout.item_message_result, null) {


    override fun convert(helper: BaseViewHolder, item: SearchResultBean) {

        helper.setText(R.id.tv_message_result_,item.content)

    }


    var clickListener: ClickListener? = null

    interface ClickListener {

        fun onClickCheckBox( position: Int)
    }

}
