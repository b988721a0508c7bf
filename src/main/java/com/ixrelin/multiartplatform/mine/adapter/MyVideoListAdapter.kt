/*
 * Shows a two-level list: each outer row is one dated record and holds a nested vertical
 * RecyclerView of its videos. MyVideoSubListAdapter draws those videos. Clicks on a video are
 * reported by child position, wrapped here into (parent row, child video) pairs and passed to this
 * adapter's clickListener.
 */
package com.ixrelin.multiartplatform.mine.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ChengZhangRecordDataBean
import com.ixrelin.multiartplatform.utils.DateUtils

class MyVideoListAdapter:BaseQuickAdapter<ChengZhangRecordDataBean, BaseViewHolder>(R.layout.item_select_clock_in_share_video_list) {
    var clickListener: ClickListener? = null
    override fun convert(helper: BaseViewHolder, item: ChengZhangRecordDataBean) {
        // The date block is skipped when create_time is null or empty, and any parse failure is
        // swallowed. In both cases tvDay and tvMonthYear keep whatever text the layout or an
        // earlier bound row left.
        if(!TextUtils.isEmpty(item.create_time)){
            try {
                // Day and month are both taken from the same parsed create_time: "dd" yields the
                // two-digit day, and "MM" plus "月" yields the month label.
                val day = DateUtils.parseCustomFormat(DateUtils.YmdHmsToDate(item.create_time),"dd")
                val month = DateUtils.parseCustomFormat(DateUtils.YmdHmsToDate(item.create_time),"MM")
                helper!!.setText(R.id.tvDay,day)
                helper.setText(R.id.tvMonthYear,month+"月")
            }catch (e:Exception){

            }
        }
        helper!!.setText(R.id.tvDesc,item.school_name)
        // A new sub-adapter and layout manager are created on every bind, so a recycled row's
        // nested list is replaced by this item's contentList rather than reusing the previous
        // item's data.
        val tAdapter = MyVideoSubListAdapter()
        val layoutManager1 = LinearLayoutManager(context)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        helper.getView<RecyclerView>(R.id.rvVideoList).layoutManager = layoutManager1
        helper.getView<RecyclerView>(R.id.rvVideoList).adapter = tAdapter
        tAdapter.setList(item.contentList)
        tAdapter.clickListener = object : MyVideoSubListAdapter.ClickListener{
            override fun onClickCheckBox(position: Int) {
                // adapterPosition is read when the click happens, not when the row is bound, so
                // the parent index matches the row's current place in the list.
                clickListener?.onClickCheckBox(helper.adapterPosition,position)
            }

            override fun onClickPlay(position: Int) {
                clickListener?.onClickPlay(helper.adapterPosition,position)
            }
        }
    }

    interface ClickListener{
        fun onClickCheckBox(parent: Int,position:Int)
        fun onClickPlay(parent: Int,position:Int)
    }
}
