/*
 * Feeds a youth Banner with image URL strings. Each page is a full-size ImageView built in code,
 * with no inflated layout. onCreateHolder creates the view and onBindView loads this page's URL
 * into it, so the view type built in one method must match the cast in the other.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(var context: Context, dataList: List<String>?) :
    BannerAdapter<String, ImageBannerAdapter.BannerViewHolder>(dataList) {


    class BannerViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        /**
         * MATCH_PARENT on both sides makes each page fill the banner. CENTER_CROP fills it
         * completely and trims the overflowing edges of the image.
         */
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: String?, position: Int, size: Int) {
        // Requests the URL at the size pair "655","340" and passes a radius argument of 5 plus the
        // rectangle placeholder. The holder!! and the ImageView cast rely on onCreateHolder having
        // built a plain ImageView.
        ImageUtils.loadRoundImage(
            context, 5,
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data, "655", "340"),
            R.mipmap.icon_image_rectangle_default,
            holder!!.itemView as ImageView
        )
    }

}
