/*
 * Shows each library entry as a titled row that holds its own three-column grid of images. Tapping
 * an image opens EnlargeVideoPhotoActivity with every image URL from that row and the tapped
 * index, and the "more" label passes the whole entry to the outer clickListener. A new
 * ClassLibraryImgDayAdapter is created on every bind, so a recycled row never keeps the previous
 * item's images.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.activity.EnlargeVideoPhotoActivity
import com.ixrelin.multiartplatform.home.entity.ClassLibraryInfoBean

class ClassImageLibraryAlbumDayListAdapter :
    BaseQuickAdapter<ClassLibraryInfoBean, BaseViewHolder>(R.layout.item_class_image_library_album_day_list) {

    override fun convert(holder: BaseViewHolder, item: ClassLibraryInfoBean) {
        holder.setText(R.id.tvTitle, item.name)
        var classLibraryImgAdapter = ClassLibraryImgDayAdapter()
        val rv = holder.getView<RecyclerView>(R.id.rv)
        rv.adapter = classLibraryImgAdapter
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.isAutoMeasureEnabled = false
        rv.layoutManager = gridLayoutManager
        classLibraryImgAdapter.setList(item.imgTopUrls)
        classLibraryImgAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            val photo = ArrayList<String>()
            // Every URL is collected in adapter order, so the "index" extra matches the tapped
            // position in "photos"; each image must have a non-null url, or the !! throws.
            for (index in 0..(classLibraryImgAdapter.data.size - 1)) {
                photo.add(classLibraryImgAdapter.data[index].url!!)
            }
            bundle.putStringArrayList("photos", photo)
            bundle.putInt("index", position)
            val intent = Intent(context, EnlargeVideoPhotoActivity::class.java)
            // The extras are nested in a Bundle under the key "bundle", so the receiving screen
            // has to unwrap that bundle first.
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }
        //查看更多
        holder.getView<TextView>(R.id.tvMoreImage).setOnClickListener {
            // If no listener has been set, the tap does nothing; the listener is read when the tap
            // happens, so it can be assigned after binding.
            clickListener?.onClickDetails(item)
        }

    }

    interface ClickListener {
        fun onClickDetails(v: ClassLibraryInfoBean)
    }

    var clickListener: ClickListener? = null
}
