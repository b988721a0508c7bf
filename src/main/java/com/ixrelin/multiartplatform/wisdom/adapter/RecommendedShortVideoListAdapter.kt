/*
 * Binds each VideoCaseInfoBean to a row that shows its title, formatted play count, fixed-size
 * cover image, detail button and collect state. The list is made to look endless: when data is
 * non-empty the count is Int.MAX_VALUE, and getItem and getItemViewType map any position back into
 * data with a modulo. Taps on the detail area, collect, share and container are passed to the
 * optional clickListener. Rows are recycled, so every branch in convert sets or clears the state
 * it owns.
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
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean

class RecommendedShortVideoListAdapter : BaseQuickAdapter<VideoCaseInfoBean, BaseViewHolder>(R.layout.item_recommended_short_video) {

    /**
     * Checked for null at tap time, not at bind time, so it can be set or replaced after rows are
     * already bound.
     */
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: VideoCaseInfoBean) {
        holder.setText(R.id.tvTitle,item.name)
        // The count is converted to Int before NumberUtils.numDispose formats it.
        holder.setText(R.id.tvPlayNum,NumberUtils.numDispose(item.count!!.toInt()))


        // The cover is always requested at 720x1280 through getFixedSizeImageUrl. An empty cover
        // clears the image so a recycled row does not keep the previous row's picture.
        val width = "720"
        val height = "1280"
        if (!StringUtils.isEmpty(item.cover)) {
            val url = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(item.cover, width, height)
            ImageUtils.getPic(url, holder.getView(R.id.ivImage), context, R.mipmap.icon_image_rectangle_default)
        } else {
            holder.setImageDrawable(R.id.ivImage,null)
        }

        // Only type "0" hides the detail area, while "1", "2" and "3" show it. Any other value
        // leaves the visibility the recycled view already had.
        if ("0".equals(item.type)) {//图文
            holder.setVisible(R.id.rlQueryDetail,false)
        }else if ("1".equals(item.type)) {//视频
            holder.setVisible(R.id.rlQueryDetail,true)
        }else if ("2".equals(item.type)) {//产品
            holder.setVisible(R.id.rlQueryDetail,true)
        }else if ("3".equals(item.type)) {//案例
            holder.setVisible(R.id.rlQueryDetail,true)
        }



        // Only "0" shows the white icon. Every other value, including null, shows the yellow one.
        if ("0".equals(item.is_collect)) {
            holder.setImageResource(R.id.ivCollectNum, R.mipmap.icon_collect_white_48_47)
        } else {
            holder.setImageResource(R.id.ivCollectNum, R.mipmap.icon_yellow_collect_v2)
        }

        // Listeners are reassigned on every bind so each one captures the item currently shown in
        // this row.
        holder.getView<RelativeLayout>(R.id.rlQueryDetail).setOnClickListener {
            if(clickListener!=null){
                clickListener!!.onClickDetails(item)
            }
        }

        holder.getView<LinearLayout>(R.id.llCollectNum).setOnClickListener {
            if(clickListener!=null){
                // adapterPosition is read when the tap happens. It is a position in the endless
                // range and can be far beyond data.size, so position % data.size gives the data
                // index.
                clickListener!!.onClickCollect(item,holder.adapterPosition)
            }
        }

        holder.getView<LinearLayout>(R.id.llShareNum).setOnClickListener {
            if(clickListener!=null){
                clickListener!!.onClickShare(item,holder.adapterPosition)
            }
        }
        holder.getView<RelativeLayout>(R.id.rlContainer).setOnClickListener {
            if(clickListener!=null){
                // Only the play icon view is passed here, not the item.
                clickListener!!.onClickPlayOrPause(holder.getView(R.id.ivPlay))
            }
        }
    }

    /**
     * Wraps positions. With 3 items, position 7 gives 7 % 3 = 1, so data[1] is returned. An empty
     * list falls through to the base implementation.
     */
    override fun getItem(position: Int): VideoCaseInfoBean {
        if (data.size==0){
            return super.getItem(position)
        }else{
            return data[position % data.size]
        }
    }

    /**
     * Applies the same modulo as getItem, so the view type always matches the item that will be
     * bound.
     */
    override fun getItemViewType(position: Int): Int {
        if (data.size==0){
            return super.getItemViewType(position)
        }else{
            val newPosition = position % if (data.size <= 0) 1 else data.size
            Log.d("TEST", "newPosition：$newPosition")
            return super.getItemViewType(newPosition)
        }
    }

    /**
     * A non-empty list reports Int.MAX_VALUE so scrolling never reaches an end. An empty list
     * reports 0.
     */
    override fun getItemCount(): Int {
        if (data.size==0){
            return data.size
        }else{
            return Int.MAX_VALUE
        }
    }

    interface ClickListener{
        fun onClickDetails(v: VideoCaseInfoBean)
        fun onClickCollect(v: VideoCaseInfoBean,position:Int)
        fun onClickShare(v: VideoCaseInfoBean,position:Int)
        fun onClickPlayOrPause(v: ImageView)
    }
}
