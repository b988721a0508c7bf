/*
 * Lists SynDataBean entries by name in item_syn_name rows, with a divider line under every row
 * except the last.
 */
package com.ixrelin.v6.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.v6.home.entity.SynDataBean

class SynListAdapter : BaseQuickAdapter<SynDataBean, BaseViewHolder>(R.layout.item_syn_name) {

    var clickListener: ClickListener? = null

    override fun convert(helper: BaseViewHolder, item: SynDataBean) {
        // name is asserted non-null, so a bean whose name is null throws here during binding.
        helper.getView<TextView>(R.id.tvSynName).text = item.name!!

        // With 4 items, position 3 is the last and hides its divider. The else branch is needed
        // because recycled holders keep their previous visibility.
        if (data.size -1 == helper.layoutPosition) {
            helper.getView<View>(R.id.view_line).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.view_line).visibility = View.VISIBLE
        }
    }

    interface ClickListener {
        fun onClickDetails(v: MyClockInShopBean)
    }
}
