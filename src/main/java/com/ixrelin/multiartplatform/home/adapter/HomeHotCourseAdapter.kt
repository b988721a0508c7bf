package com.ixrelin.multiartplatform.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.home.adapter.viewholder.HomeHotCourseHolder
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * 热门课程 Banner: one page per comprehensive course, with its school logo, name, price, intro and
 * the first course picture; "buy" opens the details, the play mark plays the course video.
 */
class HomeHotCourseAdapter(
    var context: Context,
    mDatas: List<ComprehensiveCourseInfoBean>?
) : BannerAdapter<ComprehensiveCourseInfoBean, HomeHotCourseHolder>(mDatas) {

    /**
     * The comprehensive school the listed courses belong to, set by the class home page.
     */
    var synthesis_id: String? = null

    private var clickListener: ClickListener? = null

    fun setClickListener(l: ClickListener?) {
        clickListener = l
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): HomeHotCourseHolder {
        return HomeHotCourseHolder(BannerUtils.getView(parent!!, R.layout.item_home_hot_course))
    }

    override fun onBindView(
        holder: HomeHotCourseHolder?,
        data: ComprehensiveCourseInfoBean?,
        position: Int,
        size: Int
    ) {
        // A null holder or data leaves the page as last bound.
        if (holder == null || data == null) {
            return
        }
        // The school logo is asked for at 100×100.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(data.logo, "100", "100"),
            holder.rivHead, context, R.mipmap.icon_default_head
        )
        // image holds several URLs joined by ','; the first one is the cover.
        val cover = data.image?.split(",")?.firstOrNull { it.isNotEmpty() }
        // E.g. ",a.jpg,b.jpg" gives a.jpg; cover is null when image is null or holds only commas.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(cover, "690", "340"),
            holder.rivPic, context, R.mipmap.icon_image_rectangle_default
        )
        holder.tvName?.text = data.name
        // real_price, not price, is the amount shown.
        holder.tvMoney?.text = "¥${MoneyDisposeUtils.disposeMoney(data.real_price)}"
        holder.tvIntroduction?.text = data.instruction
        // The play mark is hidden when the course has no video.
        holder.ivPlay?.visibility = if (StringUtils.isEmpty(data.video)) View.GONE else View.VISIBLE
        // Listeners are set on every bind because holders are reused; each one keeps this page's
        // data.
        holder.ivPlay?.setOnClickListener { clickListener?.onClickPlayVideo(data) }
        holder.rlBuy?.setOnClickListener { clickListener?.onClickDetails(data) }
    }

    interface ClickListener {
        fun onClickDetails(v: ComprehensiveCourseInfoBean)

        fun onClickPlayVideo(v: ComprehensiveCourseInfoBean)
    }
}
