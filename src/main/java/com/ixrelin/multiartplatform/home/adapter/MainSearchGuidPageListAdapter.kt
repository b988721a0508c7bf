/*
 * Shows each category string unchanged in the row's tvName.
 */
package com.ixrelin.multiartplatform.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R

/**
 * 首页搜索引导页: one row per search category ("商铺", "短视频", ...).
 */
class MainSearchGuidPageListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_main_search_guid_page_list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The item is a non-null String, so no null check is needed.
        holder.setText(R.id.tvName, item)
    }
}
