package com.ixrelin.multiartplatform.home.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 班级相册
 * id/name/img/add_time come from the server (img holds URLs joined by ','); title is read for
 * the entries of MainClassLibraryInfoBean.list. imgUrls (all pictures) and imgTopUrls (first
 * three, for the preview) are built on the client.
 * Hand-written Parcelable because MainClassLibraryInfoBean calls CREATOR and writeToParcel directly.
 */
class ClassLibraryInfoBean(
    var id: String? = "",
    var name: String? = "",
    var img: String? = "",
    var title: String? = "",
    var imgUrls: MutableList<ClassImageInfoBean>? = null,
    var imgTopUrls: MutableList<ClassImageInfoBean>? = null,
    var add_time: String? = ""
) : Parcelable {

    /**
     * The order must match writeToParcel: four strings, then imgUrls, then imgTopUrls, then
     * add_time.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readImageList(parcel),
        readImageList(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(title)
        writeImageList(parcel, imgUrls, flags)
        writeImageList(parcel, imgTopUrls, flags)
        parcel.writeString(add_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassLibraryInfoBean> {
        override fun createFromParcel(parcel: Parcel): ClassLibraryInfoBean {
            return ClassLibraryInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<ClassLibraryInfoBean?> {
            return arrayOfNulls(size)
        }

        // A list is written as a flag (0 = null), then its size and the items inline
        private fun writeImageList(parcel: Parcel, list: List<ClassImageInfoBean>?, flags: Int) {
            // The flag keeps null apart from an empty list: null writes a single 0, and an empty
            // list writes 1 and then a size of 0.
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (bean in list) {
                    // Items are written inline with no type header, so they must be read back with
                    // ClassImageInfoBean.CREATOR.
                    bean.writeToParcel(parcel, flags)
                }
            }
        }

        private fun readImageList(parcel: Parcel): MutableList<ClassImageInfoBean>? {
            // For example, [1, 2, item, item] rebuilds a two-item list, and [0] gives null.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<ClassImageInfoBean>(size)
            for (i in 0 until size) {
                list.add(ClassImageInfoBean.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }
}
