/*
 * Renders each ParentDynamicInfoBean as a post card with a time, text sections and a nine-cell
 * media grid. The author name and avatar come from the shared outLayerInfoBean rather than the
 * item, so every row shows the same author. That field should be set before rows bind. convert
 * gathers an optional video URL plus the comma-separated image URLs into one list for
 * NineGridCustomLayout. Tapping a cell opens EnlargePhotoActivity with the full list and the
 * tapped index.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerParentDynamicInfoBean
import com.ixrelin.multiartplatform.home.activity.EnlargePhotoActivity
import com.ixrelin.multiartplatform.home.entity.ComprehensiveCircleFriendsInfoBean
import com.ixrelin.multiartplatform.home.entity.ParentDynamicInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.NineGridCustomLayout

class ParentDynamicListAdapter : BaseQuickAdapter<ParentDynamicInfoBean, BaseViewHolder>
    (R.layout.item_parent_dynamic){
    var clickListener: ClickListener? = null
    /**
     * Source of the nickname and avatar for every row. While it is null, the name reads "null" and
     * a null avatar URL is passed to the image loader.
     */
    var outLayerInfoBean: OutLayerParentDynamicInfoBean<MutableList<ParentDynamicInfoBean>>? = null

    override fun convert(holder: BaseViewHolder, item: ParentDynamicInfoBean){
        // Appending an empty string turns a null create_time into the text "null".
        holder.setText(R.id.tvTime, item.create_time.toString() + "")
        holder.setText(R.id.tvName, outLayerInfoBean?.nickname.toString() + "")
        if (!StringUtils.isEmpty(item.content)){
            holder.getView<TextView>(R.id.tvContent).visibility = View.VISIBLE
            holder.setText(R.id.tvContent, item.content.toString() + "")
        }else {
            holder.getView<TextView>(R.id.tvContent).visibility = View.GONE
        }
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(outLayerInfoBean?.avatar, "100", "100"), holder.getView(R.id.ivHeader), context, R.mipmap.icon_default_head)
        // Media URLs in display order: the video, if any, comes first, followed by the images.
        val list: MutableList<String> = mutableListOf()



        if (!StringUtils.isEmpty(item.video)){
            item.video?.let { list.add(it) }
        }

            // tvContent is set again here from title. A non-empty title replaces the content text,
            // and an empty title hides the view even when content was shown above.
            if (!StringUtils.isEmpty(item.title)) {
                holder.getView<TextView>(R.id.tvContent).visibility = View.VISIBLE
                holder.setText(R.id.tvContent, item.title.toString())
            }else {
                holder.getView<TextView>(R.id.tvContent).visibility = View.GONE
            }

        // The labels are prepended, so theme_content "x" displays as 课程要领：x and notice "y" as
        // 注意事项：y. An empty value hides its view.
        if (!StringUtils.isEmpty(item.theme_content)) {
            holder.getView<TextView>(R.id.tvThemeContent).visibility = View.VISIBLE
            holder.setText(R.id.tvThemeContent, "课程要领：" + item.theme_content)
        }else {
            holder.getView<TextView>(R.id.tvThemeContent).visibility = View.GONE
        }

        if (!StringUtils.isEmpty(item.notice)) {
            holder.getView<TextView>(R.id.tvNotice).visibility = View.VISIBLE
            holder.setText(R.id.tvNotice, "注意事项：" + item.notice)
        }else {
            holder.getView<TextView>(R.id.tvNotice).visibility = View.GONE
        }

        // The grid is shown when there is a video or an image; a video takes the first cell.
        if (!StringUtils.isEmpty(item.image)){
            // For example, "a.jpg,b.jpg" adds two entries, and a string without a comma is added
            // whole. A trailing comma, as in "a.jpg,", leaves an empty segment in the list.
            if (item.image!!.contains(",")) {
                var itemArray = item.image!!.split(",")
                for (i in itemArray.indices) {
                    list.add(itemArray[i])
                }
            }else {
                item.image?.let { list.add(it) }
            }
        }
        if (list.isNotEmpty()) {
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).visibility = View.VISIBLE
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setIsShowAll(false)
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setIsVideo(true)
            //赋值操作在前
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setUrlList(list)
            // The listener is replaced on every bind, so a recycled row opens the photo list of
            // the post it currently shows.
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).setListener(object : NineGridCustomLayout.OnClickListener{
                override fun onClickImage(position: Int, url: String?, urlList: MutableList<String>) {
                    val intent = Intent(context, EnlargePhotoActivity::class.java)
                    val bundle = Bundle()
                    // putStringArrayList needs an ArrayList, so the grid's list is cast to one.
                    // The viewer receives "photos" and "index" nested inside the extra named
                    // "bundle".
                    bundle.putStringArrayList("photos", urlList as ArrayList<String>)
                    // Index is the tapped cell, so the viewer opens on that photo.
                    bundle.putInt("index", position)
                    intent.putExtra("bundle", bundle)
                    context.startActivity(intent)
                }
            })
        }else {
            // Hiding the grid for posts without media stops a recycled row from showing the
            // previous post's images.
            holder.getView<NineGridCustomLayout>(R.id.layout_nine_grid).visibility = View.GONE
        }
    }



    interface ClickListener{
        fun onClickDetails(v: ComprehensiveCircleFriendsInfoBean, position: Int)
    }



}
