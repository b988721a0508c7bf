/*
 * Banner adapter that creates one banner_image_title page per RecommendChatCourseBean. Each page
 * shows the item's image, resized to 690x340 and loaded with rounded corners of 5, above its
 * title.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.adapter.viewholder.ImageTitleBannerViewHolder
import com.ixrelin.multiartplatform.home.entity.RecommendChatCourseBean
import com.youth.banner.adapter.BannerAdapter

/**
 * 图片标题Banner
 */
class ImageTitleBannerAdapter(var context: Context, dataList: List<RecommendChatCourseBean>?) :
    BannerAdapter<RecommendChatCourseBean, ImageTitleBannerViewHolder>(dataList) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageTitleBannerViewHolder {
        // The layout is inflated against the parent for its layout params but not attached,
        // because the banner attaches the view itself.
        return ImageTitleBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_image_title, parent, false))
    }

    override fun onBindView(holder: ImageTitleBannerViewHolder?, data: RecommendChatCourseBean?, position: Int, size: Int) {
        // The !! throws a NullPointerException if holder or its imageView is null. The image URL
        // is requested at a fixed size of 690x340.
        ImageUtils.loadRoundImage(context, 5, ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data?.img, "690", "340"), R.mipmap.icon_image_rectangle_default, holder?.imageView!!)
        holder.title?.text = data?.title
    }
}
