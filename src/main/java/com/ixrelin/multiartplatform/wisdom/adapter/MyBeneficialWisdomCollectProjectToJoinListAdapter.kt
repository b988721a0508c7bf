/*
 * Binds ProjectInfoBean entries into rows showing the project name, a banner image resized to
 * 690x250, and two sentences giving the number of member shops and the number of followers. A null
 * or empty count falls back to "0" before the text is built.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean

class MyBeneficialWisdomCollectProjectToJoinListAdapter
    : BaseQuickAdapter<ProjectInfoBean, BaseViewHolder>(R.layout.item_my_beneficial_wisdom_collect_project_to_join_list, null) {
    override fun convert(holder: BaseViewHolder, item: ProjectInfoBean) {
        holder.setText(R.id.tvTitle, item.project_name)
        // For example, a null join_count shows as "现有0家联盟店铺", while "12" shows as "现有12家联盟店铺".
        var joinCount = "0"
        if (!StringUtils.isEmpty(item.join_count)) {
            joinCount = item.join_count!!
        }
        var intentionCount = "0"
        if (!StringUtils.isEmpty(item.intention_count)) {
            intentionCount = item.intention_count!!
        }
        // The image uses a gray shape drawable as its placeholder instead of a mipmap picture.
        ImageUtils.getPic(ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.img, "690", "250"), holder.getView(R.id.image), context, R.drawable.shape_gray_0radius_d4d4d4)
        holder.getView<TextView>(R.id.tvJoinNumber).text = "现有" + joinCount + "家联盟店铺"
        // tvCreateTime receives the follower-count sentence, not a time.
        holder.getView<TextView>(R.id.tvCreateTime).text = "有" + intentionCount + "人关注过"
    }

    var clickListener: ClickListener? = null

    interface ClickListener {
        /**
         * 详情
         */
        fun onClickDetails(v: MessageInfoBean)
    }
}
