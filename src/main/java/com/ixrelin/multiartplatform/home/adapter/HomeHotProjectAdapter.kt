/*
 * Feeds hot-project slides to a banner, every slide using the same item_home_hot_project layout
 * and holder, so the view type is ignored.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.adapter.viewholder.HomeHotProjectHolder
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class HomeHotProjectAdapter(
    var context: Context,
    mDatas: List<ProjectInfoBean?>?
) :
    BannerAdapter<ProjectInfoBean?, RecyclerView.ViewHolder>(mDatas) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        val view: View =
            BannerUtils.getView(parent!!, R.layout.item_home_hot_project)
        // Each slide shows one picture: the project's img URL is rewritten to a fixed 260 by 160
        // size and loaded into the holder's rounded image.
        return HomeHotProjectHolder(view)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ProjectInfoBean?,
        position: Int,
        size: Int,
    ) {
        //绑定数据
        val imageHolder =
            holder as HomeHotProjectHolder
        // data may be null here; the safe call then passes a null URL along instead of throwing,
        // leaving the outcome to the image helpers.
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                data?.img,
                "260",
                "160"
            ),
            imageHolder.rivPic as ImageView?,
            context,
            R.mipmap.icon_image_rectangle_default
        )

    }


}
