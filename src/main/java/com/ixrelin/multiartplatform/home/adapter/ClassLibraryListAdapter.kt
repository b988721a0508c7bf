/*
 * Renders one row per MainClassLibraryInfoBean: a date label, a nested three-column grid of up to
 * three image cells, and a "more" label. Each bind builds a new ClassLibraryImgAdapter, passes
 * isFabu and strType down to it, and turns the first three list entries into ClassImageInfoBean
 * cover items. The "more" label appears only on the last row and only when strType is not "1".
 * Tapping it sends the row's bean to clickListener.
 */
package com.ixrelin.multiartplatform.home.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.ClassImageInfoBean
import com.ixrelin.multiartplatform.home.entity.MainClassLibraryInfoBean
import com.ixrelin.multiartplatform.utils.StringUtils

class ClassLibraryListAdapter() :
    BaseQuickAdapter<MainClassLibraryInfoBean, BaseViewHolder>(R.layout.item_class_library) {
    /**
     * Copied into each nested grid adapter at bind time, so a change only reaches rows bound
     * afterwards.
     */
    var strType: String? = ""
    var isFabu: Boolean? = false

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onClickDetails(v: MainClassLibraryInfoBean)
    }

    override fun convert(holder: BaseViewHolder, item: MainClassLibraryInfoBean) {
        //时间
        try {
            // If reading day throws, the catch leaves the date blank instead of failing the bind.
            if (!StringUtils.isEmpty(item.day)) {
                holder.setText(R.id.tvDate, item.day.toString())
            } else {
                holder.setText(R.id.tvDate, "")
            }
        } catch (e: Exception) {
            holder.setText(R.id.tvDate, "")
        }
        //图片
        var classLibraryImgAdapter = ClassLibraryImgAdapter()
        // A fresh layout manager and adapter are attached on every bind, so the nested grid
        // carries no state from a recycled row.
        var recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.isAutoMeasureEnabled = false
        recyclerView.layoutManager = layoutManager

        classLibraryImgAdapter.isFabu = isFabu
        classLibraryImgAdapter.strType = strType
        recyclerView.adapter = classLibraryImgAdapter

        // 每天最多展示前 3 条
        var listImageBean = ArrayList<ClassImageInfoBean>()
        val size = item.list?.size
        if (item.list != null && !item.list!!.isEmpty()) {
            // The loop walks the whole list but only indices 0 to 2 add cells, so a day with 7
            // entries still shows 3.
            for (i in 0 until size!!) {
                if (i < 3) {
                    if (!StringUtils.isEmpty(item.list!![i].img)) {
                        // img holds comma-separated URLs: the first is the cover and the part
                        // count is the label. For example, "a.jpg,b.jpg,c.jpg" gives cover "a.jpg"
                        // and count "3".
                        val imgArray = item.list!![i].img?.split(",")
                        listImageBean.add(
                            ClassImageInfoBean(
                                imgArray?.get(0),
                                item.list!![i].title.toString(),
                                imgArray?.size.toString(),
                                false
                            )
                        )
                    } else {
                        // An entry with an empty img still gets a cell, with an empty URL and
                        // count "0", so its title is shown.
                        listImageBean.add(
                            ClassImageInfoBean(
                                "",
                                item.list!![i].title.toString(),
                                "0",
                                false
                            )
                        )
                    }
                }
            }
        }

        classLibraryImgAdapter.setList(listImageBean)
        // The empty listener still matters, because ClassLibraryImgAdapter writes item.select on a
        // check tap only while a listener is set.
        classLibraryImgAdapter.clickListener = object :
            ClassLibraryImgAdapter.ClickListener {
            override fun onClickDetails(v: ClassImageInfoBean) {
            }
        }

        if ("1" == strType) {
            holder.getView<TextView>(R.id.tvMoreImage).visibility = View.GONE
        } else {
            // Only the final row shows the label; with 4 rows, only position 3 shows it.
            if (holder.adapterPosition == data.size - 1) {
                holder.setVisible(R.id.tvMoreImage, true)
            } else {
                holder.getView<TextView>(R.id.tvMoreImage).visibility = View.GONE
            }
        }

        holder.getView<TextView>(R.id.tvMoreImage)
            .setOnClickListener(View.OnClickListener {
                // The run block only guards against a missing listener; the listener receives the
                // whole row bean, not a single image.
                clickListener?.run {
                    clickListener?.onClickDetails(item)
                }

            })
    }
}
