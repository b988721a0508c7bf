/*
 * Renders recommended project-to-join rows: convert shows the project name, a cover image
 * requested through the size helper at 690 by 250, and two count lines built from join_count and
 * intention_count. Empty counts become 0 before formatting. getBuilder produces a single
 * colored-span line from the same two counts and needs only the adapter's context for the color.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean

class RecommendedProjectToJoinListAdapter() : BaseQuickAdapter<ProjectInfoBean, BaseViewHolder>(R.layout.item_recommonded_project_to_join_list) {

    var clickListener: RecommendedProjectToJoinListAdapter.ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ProjectInfoBean) {
        holder.setText(R.id.tvTitle, item.project_name)

        // 现有家联盟店铺

        var joinCount = if (!StringUtils.isEmpty(item.join_count)) item.join_count else "0"
        // 有意向人数
        var intention_count = if (!StringUtils.isEmpty(item.intention_count)) item.intention_count else "0"

        val fixedSizeImageUrl = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.img,"690","250")
        ImageUtils.getPic(fixedSizeImageUrl, holder.getView(R.id.ivImg), context, R.drawable.shape_gray_0radius_d4d4d4)
        // joinCount falls back to 0 when StringUtils.isEmpty reports the field empty, so a missing
        // count reads 现有0家联盟店铺.
        holder.getView<TextView>(R.id.tvCity).text = "现有${joinCount}家联盟店铺"
        // intention_count follows the same rule: 37 gives 有37人关注过, and an empty value gives
        // 有0人关注过.
        holder.getView<TextView>(R.id.tvJoinCount).text = "有${intention_count}人关注过"
    }

    /**
     * Builds 全国, the join count, 家加盟店铺  |  , the intention count, then 人有意向, coloring only the two
     * numbers. For 12 and 5 the text is 全国12家加盟店铺  |  5人有意向, with the spans covering 12 and 5.
     */
    private fun getBuilder(joinCount: String, intention_count: String): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append("全国")
        val spannableString = SpannableString(joinCount)
        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.textFF2D1A)) //文字颜色
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the number
        // uncolored; an empty count gives a zero-length span.
        spannableString.setSpan(colorSpan, 0, joinCount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(spannableString)
        builder.append("家加盟店铺  |  ")
        val spannableString2 = SpannableString(intention_count)
        val colorSpan2 = ForegroundColorSpan(context.resources.getColor(R.color.textFF2D1A)) //文字颜色
        spannableString2.setSpan(colorSpan2, 0, intention_count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(spannableString2)
        builder.append("人有意向")
        return builder
    }

    interface ClickListener {
        fun onClickDetails(messageInfoBean: MessageInfoBean)
    }

}
