/*
 * Binds each friend-circle post: title, time, name, logo, like count with a liked or unliked icon,
 * and a nine-grid of media. The grid list is built from an optional video URL followed by
 * comma-separated image paths, and the grid is hidden when that list is empty. Tapping the like
 * count passes the item and its adapter position to the registered ClickListener.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.CircleFriendsInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.NineGridCustomLayout
import java.util.ArrayList

/**
 * Des:营销店-首页--朋友圈列表
 */
class MarketingStoreDetailCircleFriendsListAdapter : BaseQuickAdapter<CircleFriendsInfoBean, BaseViewHolder>(R.layout.item_marketing_store_detail_circle_friends) {

    /**
     * Hosts implement this to handle taps on the like count. position is the holder's adapter
     * position read at the moment of the click.
     */
    interface ClickListener {
        fun onClickDetails(v: CircleFriendsInfoBean, position: Int)
    }

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: CircleFriendsInfoBean) {
        if (!StringUtils.isEmpty(item.title)) {
            // The leading spaces are part of the displayed text and push the first line of the
            // title to the right.
            holder.setText(R.id.tvTitle, "        " + item.title)
        } else {
            // Setting "" clears a reused row, so it does not keep the previous post's title.
            holder.setText(R.id.tvTitle, "")
        }
        // Appending "" turns the value into text for setText.
        holder.setText(R.id.tvTime, item.create_time + "")
        holder.setText(R.id.tvName, item.name + "")
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.logo, "100", "100"),
            holder.getView(R.id.ivMarketingStoreLogo), context, R.mipmap.icon_default_head)
        if (!StringUtils.isEmpty(item.like)) {
            holder.setText(R.id.tvDianZan, item.like)
        } else {
            // An empty like value shows "0" rather than a blank count.
            holder.setText(R.id.tvDianZan, "0")
        }
        // Only "0" and "1" change the end icon. Any other value leaves whatever drawable the view
        // already had.
        if ("0" == item.is_like) {
            holder.getView<TextView>(R.id.tvDianZan).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.resources.getDrawable(R.mipmap.icon_no_dianzan), null)
        } else if ("1" == item.is_like) {
            holder.getView<TextView>(R.id.tvDianZan).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.resources.getDrawable(R.mipmap.icon_yes_dianzan), null)
        }
        //处理图片
        val urlList: MutableList<String> = ArrayList()
        //加入视频url地址,如果有.
        if (!StringUtils.isEmpty(item.video_url)) {
            // The video URL, when present, is added first, so it sits at index 0 of the grid ahead
            // of all images.
            urlList.add(item.video_url!!)
        }
        //加入图片.
        if (!StringUtils.isEmpty(item.path)) {
            //加入图片集合.
            val imageUrlList = item.path!!.split(",")
            // For example, video "v" with path "a.jpg,b.jpg" gives urlList [v, a.jpg, b.jpg].
            // split neither trims nor drops empty pieces, so "a,,b" adds an empty entry.
            for (i in imageUrlList.indices) {
                urlList.add(imageUrlList[i])
            }
        }
        if (urlList.isNotEmpty()) {
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).visibility = View.VISIBLE
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setIsShowAll(false) //当传入的值超过9时,是否全部显示
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setIsVideo(true)
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setUrlList(urlList)
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setListener(object : NineGridCustomLayout.OnClickListener {
                override fun onClickImage(i: Int, url: String, urlList: List<String>?) {
                }
            })
        } else {
            // GONE removes the grid from the layout when the post has no media. Because both
            // branches set visibility, a reused row never keeps another post's grid.
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).visibility = View.GONE
        }

        // A new lambda replaces the old one on each bind, so it always refers to the current item.
        // adapterPosition is read when the tap happens, not when the row is bound.
        holder.getView<TextView>(R.id.tvDianZan).setOnClickListener {
            clickListener?.onClickDetails(item, holder.adapterPosition)
        }
    }


}
