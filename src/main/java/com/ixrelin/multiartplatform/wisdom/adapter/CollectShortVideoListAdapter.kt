/*
 * Binds SchemeBean entries (title, cover and a collect icon) into a list that repeats its data
 * without end. Whenever data exists, getItemCount reports Int.MAX_VALUE. getItem and
 * getItemViewType then fold each position back into the data with a modulo, so the items cycle as
 * the user scrolls. Taps on collect, share and the container are passed to clickListener, and
 * nothing happens if no listener is set.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean

class CollectShortVideoListAdapter :
    BaseQuickAdapter<SchemeBean, BaseViewHolder>(R.layout.item_collect_short_video, null) {

    override fun convert(holder: BaseViewHolder, item: SchemeBean) {
        holder.setText(R.id.tvTitle, item.name)
        // An empty cover clears the image, so a reused holder does not keep showing the previous
        // item's picture.
        if (!StringUtils.isEmpty(item.cover)) {
            ImageUtils.getPic(
                    ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.cover, "720", "1280"),
                    holder.getView(R.id.image),
                    context, R.mipmap.icon_image_rectangle_default
            )
        } else {
            holder.setImageDrawable(R.id.image, null)
        }

        // Only the exact string "0" counts as not collected and gets the white icon; any other
        // value, including null, gets the yellow icon.
        if ("0" == item.is_collect) {
            holder.setImageResource(R.id.ivCollectNum, R.mipmap.icon_collect_white_48_47)
        } else {
            holder.setImageResource(R.id.ivCollectNum, R.mipmap.icon_yellow_collect_v2)
        }
        holder.getView<LinearLayout>(R.id.llCollectNum).setOnClickListener {
            // The position passed here is the raw adapter position, which in this endless list can
            // be far larger than data.size.
            clickListener?.onClickCollect(item, holder.adapterPosition)
        }
        holder.getView<LinearLayout>(R.id.llShare).setOnClickListener {
            clickListener?.onClickShare(item, holder.adapterPosition)
        }
        holder.getView<RelativeLayout>(R.id.rlContainer).setOnClickListener {
            // The play icon view itself is handed over, so the listener can change its state.
            clickListener?.onClickPlayOrPause(holder.getView<ImageView>(R.id.ivPlay))
        }
    }

    // 列表循环展示，位置按数据长度取余
    override fun getItem(position: Int): SchemeBean {
        if (data.size != 0) {
            // For example, with 5 items position 12 maps to 12 % 5 = 2.
            val newPosition = position % data.size;
            return data[newPosition]
        }
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        if (data.size != 0) {
            // s always equals data.size here, because the branch is only entered when the size is
            // non-zero.
            var s = (if (data.size > 0) data.size else 1)
            val newPosition = position % s
            Log.d("TEST", "newPosition：" + newPosition)
            return super.getItemViewType(newPosition)
        } else {
            return super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return if (data.size == 0) {
            data.size
        } else {
            // An empty list reports 0 items; otherwise the count is the largest Int, so the list
            // never reaches an end.
            Int.MAX_VALUE
        }
    }

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickCollect(v: SchemeBean, position: Int)

        fun onClickShare(v: SchemeBean, position: Int)

        fun onClickPlayOrPause(v: ImageView)
    }

}
