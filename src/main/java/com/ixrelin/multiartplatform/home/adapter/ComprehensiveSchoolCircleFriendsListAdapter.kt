/*
 * Binds one post in the school circle feed: an indented title, the time, the author's name, the
 * avatar, the like count and like icon, and a nine-grid of media. The media list holds the video
 * first, if there is one, then each comma-separated entry of path. The grid is hidden when that
 * list is empty. Tapping the like count passes the item and its current adapter position to
 * clickListener, and the like action itself is left to the host.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ComprehensiveCircleFriendsInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.NineGridCustomLayout

import java.util.ArrayList

class ComprehensiveSchoolCircleFriendsListAdapter : BaseQuickAdapter<ComprehensiveCircleFriendsInfoBean, BaseViewHolder>(R.layout.item_comprehensive_school_circle_friends, null) {
    public interface ClickListener {
        fun onClickDetails(v: ComprehensiveCircleFriendsInfoBean, position: Int)
    }

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ComprehensiveCircleFriendsInfoBean) {
        if (!StringUtils.isEmpty(item.title)) {
            // Eight leading spaces indent the first line of the title.
            holder.setText(R.id.tvTitle, "        " + item.title)
        } else {
            holder.setText(R.id.tvTitle, "")
        }
        // Appending "" to a null value renders the text "null".
        holder.setText(R.id.tvTime, item.create_time + "")
        holder.setText(R.id.tvName, item.name + "")

        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.logo, "100", "100"), holder.getView<ImageView>(R.id.imgBg), context, R.mipmap.icon_default_head)

        // An empty like count shows "0" instead.
        if (!StringUtils.isEmpty(item.like)) {
            holder.setText(R.id.tvDianZan, item.like)
        } else {
            holder.setText(R.id.tvDianZan, "0")
        }
        //判断是否点过赞
        if ("0" == item.is_like) {//0未点过，1点过
            holder.getView<TextView>(R.id.tvDianZan).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.resources.getDrawable(R.mipmap.icon_no_dianzan), null)
        } else if ("1" == item.is_like) {//0未点过，1点过
            holder.getView<TextView>(R.id.tvDianZan).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.resources.getDrawable(R.mipmap.icon_yes_dianzan), null)
        }
        val urlList = ArrayList<String>()
        if (!StringUtils.isEmpty(item.video)) {
            urlList.add(item.video!!)
        }
        // The grid is shown whenever there is a video or at least one picture, and hidden otherwise.
        if (!StringUtils.isEmpty(item.path)) {
            // Every comma splits, and empty segments are kept. With video "v.mp4" and path
            // "a.jpg,b.jpg" the list becomes [v.mp4, a.jpg, b.jpg].
            val dataList: Array<String> = item.path!!.split(",").toTypedArray()
            for (i in dataList.indices) {
                urlList.add(dataList[i])
            }
        }
        if (urlList.isNotEmpty()) {
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).visibility = View.VISIBLE
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setIsShowAll(false)
            // Set to true for every non-empty list, whether or not a video was added.
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setIsVideo(true)
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setUrlList(urlList)//uri路径
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setListener(object : NineGridCustomLayout.OnClickListener {
                // Taps on grid cells arrive here and produce no action.
                override fun onClickImage(position: Int, url: String?, urlList: MutableList<String>?) {

                }
            })
        } else {
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).visibility = View.GONE
        }
        holder.getView<TextView>(R.id.tvDianZan).setOnClickListener {
            // adapterPosition is read at tap time, so it reflects the row's current place in the
            // list.
            clickListener?.onClickDetails(item, holder.adapterPosition)
        }

    }
}
