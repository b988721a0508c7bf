/*
 * Combines a countdown string with two nullable lists, course details and carousel images, and
 * parcels them with a hand-built layout. Each list is written as a presence flag, then its size,
 * then each element through that element's own writeToParcel. CREATOR reads the same sequence
 * back, using the element types' CREATORs, so null lists stay null and empty lists stay empty
 * after a round trip.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 招生库课程详情
 */
class MainClassLibraryInfoBean : Parcelable {

    var day: String? = ""// 距离满班时间
    var list: MutableList<ClassLibraryInfoBean>? = null// 课程详情
    var imgUrls: MutableList<ClassImageInfoBean>? = null// 轮播图

    constructor(day: String? = "", list: MutableList<ClassLibraryInfoBean>? = null, imgUrls: MutableList<ClassImageInfoBean>? = null) {
        this.day = day
        this.list = list
        this.imgUrls = imgUrls
    }



    /**
     * The layout is day, then a flag for list (0 for null, 1 for present), then its size and
     * elements, then the same triple for imgUrls. For example, a list of two courses and a null
     * imgUrls give day, 1, 2, course, course, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            for (bean in list!!) {
                bean.writeToParcel(parcel, flags)
            }
        }
        if (imgUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imgUrls!!.size)
            for (bean in imgUrls!!) {
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainClassLibraryInfoBean> {
        override fun createFromParcel(parcel: Parcel): MainClassLibraryInfoBean {
            var day: String? = ""
            // Starts both lists as empty so a flag of 1 can add to them; a flag of 0 replaces them
            // with null.
            var list: MutableList<ClassLibraryInfoBean>? = arrayListOf()
            var imgUrls: MutableList<ClassImageInfoBean>? = arrayListOf()
            day = parcel.readString()
            if (parcel.readInt() == 0) {
                list = null
            } else {
               // The size is read once, when the range is built. A size of 0 gives the empty range
               // 0..-1, so an empty list stays empty instead of turning into null.
               for (i in 0 .. parcel.readInt() -1) {
                   list!!.add(ClassLibraryInfoBean.CREATOR.createFromParcel(parcel))
               }
            }
            if (parcel.readInt() == 0) {
                imgUrls = null
            } else {
                // Each ClassImageInfoBean is read straight from the shared parcel position, so it
                // must consume exactly what its own writeToParcel wrote, or every later read is
                // misaligned.
                for (i in 0 .. parcel.readInt() -1) {
                    imgUrls!!.add(ClassImageInfoBean.CREATOR.createFromParcel(parcel))
                }
            }
           return MainClassLibraryInfoBean(day, list, imgUrls)
        }

        override fun newArray(size: Int): Array<MainClassLibraryInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
