package com.ixrelin.multiartplatform.home.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 班级相册里的一张图片（或视频）
 * Built on the client: url of the picture, name of its album, count of pictures as text and the
 * checkbox state. Hand-written Parcelable because MainClassLibraryInfoBean/ClassLibraryInfoBean
 * call CREATOR and writeToParcel directly.
 */
class ClassImageInfoBean(
    var url: String? = "",
    var name: String? = "",
    var count: String? = "",
    var select: Boolean = false
) : Parcelable {

    // Adapters write select; the album detail screen reads the same state as isSelect
    val isSelect: Boolean?
        get() = select

    /**
     * Fields are read in exactly the order writeToParcel writes them. A change to one must be made
     * in the other and in ClassLibraryInfoBean's inline lists.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeString(count)
        // The Boolean travels as an int, 1 for true and 0 for false; any non-zero value reads back
        // as true.
        parcel.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassImageInfoBean> {
        override fun createFromParcel(parcel: Parcel): ClassImageInfoBean {
            return ClassImageInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<ClassImageInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
