/*
 * Feeds a youth Banner with drawable resource ids instead of URLs. onCreateHolder builds a
 * full-size ImageView for each page, and onBindView sets that page's resource on it.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

class ImageBannerResIdAdapter(var context: Context, dataList: List<Int>?) :
    BannerAdapter<Int, ImageBannerResIdAdapter.BannerViewHolder>(dataList) {


    class BannerViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        /**
         * CENTER draws the drawable at its own size in the middle of the page without scaling, so
         * a drawable larger than the banner is cut at the edges.
         */
        imageView.scaleType = ImageView.ScaleType.CENTER
        return BannerViewHolder(imageView)
    }

    /**
     * Every list entry must be a non-null resource id, and the cast relies on the ImageView made
     * in onCreateHolder.
     */
    override fun onBindView(holder: BannerViewHolder?, data: Int?, position: Int, size: Int) {
        (holder!!.itemView as ImageView).setImageResource(data!!)
    }

}
