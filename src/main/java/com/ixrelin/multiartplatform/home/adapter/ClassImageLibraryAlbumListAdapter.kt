/*
 * Builds one row per day: a date header above a three-column grid of up to three album cover
 * tiles. Each album's comma-separated img string becomes one tile, with the first URL as its cover
 * and the number of URLs as its count. The tiles are stored back on item.imgUrls and shown through
 * a new ClassLibraryAlbumCoverAdapter, and the "more" label passes the day item to clickListener.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ClassImageInfoBean
import com.ixrelin.multiartplatform.home.entity.MainClassLibraryInfoBean
import com.ixrelin.multiartplatform.utils.StringUtils

class ClassImageLibraryAlbumListAdapter :
    BaseQuickAdapter<MainClassLibraryInfoBean, BaseViewHolder>(R.layout.item_class_image_library_album_list) {

    override fun convert(holder: BaseViewHolder, item: MainClassLibraryInfoBean) {
        // Any exception while setting the date is swallowed, so the rest of the row still binds.
        try {
            if (!StringUtils.isEmpty(item.day)) holder.setText(R.id.tvDate, "${item.day}")
        } catch (e: Exception) {
        }
        val adapter = ClassLibraryAlbumCoverAdapter()
        val rv = holder.getView<RecyclerView>(R.id.rv)
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.isAutoMeasureEnabled = false
        rv.layoutManager = gridLayoutManager
        rv.adapter = adapter
        // With a null or empty list, the new adapter stays empty and item.imgUrls is left as it
        // was.
        if (item.list != null && item.list!!.isNotEmpty()) {
            //组合数据
            val coverList = mutableListOf<ClassImageInfoBean>()
            for (index in 0..(item.list!!.size - 1)) {
                // Only the first three albums become tiles; for example, a day with 5 albums shows
                // 3.
                if (index < 3) {
                    if (!StringUtils.isEmpty(item.list!![index].img)) {
                        // For example, "a.jpg,b.jpg,c.jpg" gives the cover "a.jpg" and the count
                        // "3".
                        val imageUrls =
                            item.list!![index].img?.split(",")
                        coverList.add(
                            ClassImageInfoBean(
                                imageUrls?.get(0),
                                "${item.list!![index].title}",
                                "${imageUrls?.size}",
                                false
                            )
                        )
                    } else {
                        // An album without images still gets a tile, with an empty cover URL and a
                        // count of "0".
                        coverList.add(
                            ClassImageInfoBean(
                                "",
                                "${item.list!![index].title}",
                                "0",
                                false
                            )
                        )
                    }
                }
            }
            // imgUrls is rebuilt from list and overwritten on every bind.
            item.imgUrls = coverList

            adapter.setList(item.imgUrls)
        }

        adapter.clickListener = object : ClassLibraryAlbumCoverAdapter.ClickListener{
            override fun onClickDetails(v: ClassImageInfoBean) {
            }

        }

        // The whole day item is passed on, not only the covers shown.
        holder.getView<TextView>(R.id.tvMoreImage).setOnClickListener {
            clickListener?.onClickDetails(item)
        }
    }

    interface ClickListener {
        fun onClickDetails(v: MainClassLibraryInfoBean)
    }

    var clickListener: ClickListener? = null
}
