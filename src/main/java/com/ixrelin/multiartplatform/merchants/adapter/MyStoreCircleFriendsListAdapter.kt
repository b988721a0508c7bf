/*
 * Binds a store's posts to list rows with their text, time, like count and a nine-grid of media.
 * When a video URL is present it goes first in the grid list, followed by every image URL split
 * from path. The row's more button reports the tapped view, the post and its position to
 * clickListener.
 */
package com.ixrelin.multiartplatform.merchants.adapter

import android.view.View
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.CircleFriendsInfoBean
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.NineGridCustomLayout

class MyStoreCircleFriendsListAdapter : BaseQuickAdapter<CircleFriendsInfoBean, BaseViewHolder>(R.layout.item_my_store_circle_friends_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: CircleFriendsInfoBean) {
        holder.setText(R.id.tvContent, item.title)
        holder.setText(R.id.tvTime, item.create_time)
        // An empty or missing like count is shown as 0 after the same prefix.
        if (!StringUtils.isEmpty(item.like)) {
            holder.setText(R.id.tvDianZan, "已为Ta们点赞" + item.like)
        } else {
            holder.setText(R.id.tvDianZan, "已为Ta们点赞0")
        }
        //九宫格图片视频控件
        val list = ArrayList<String>()
        if (!StringUtils.isEmpty(item.video_url)) {
            list.add(item.video_url!!)
        }
        // path is a comma-separated list of image URLs. For example, "a.jpg,b.jpg" gives two
        // entries; a missing path gives none.
        val imageUrls = item.path?.split(",").orEmpty()
        for (i in imageUrls.indices) {
            list.add(imageUrls[i])
        }
        // Visibility is set on every bind, so a reused row always shows the grid.
        holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).visibility = View.VISIBLE
        holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setIsShowAll(false)
        holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setIsVideo(false)
        holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setUrlList(list)
        holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid)
            .setListener(object : NineGridCustomLayout.OnClickListener {
                override fun onClickImage(position: Int, url: String, mlist: List<String>) {
                }
            })
        holder.getView<RelativeLayout>(R.id.rlMore).setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so it follows later
            // moves in the list. The rlMore view itself is passed so the owner receives the view
            // that was tapped.
            clickListener?.onClickDetails(holder.getView<View>(R.id.rlMore),item,holder.adapterPosition)
        }
    }

    interface ClickListener {
        fun onClickDetails(v : View,infoBean : CircleFriendsInfoBean,postion :Int)
    }
}
