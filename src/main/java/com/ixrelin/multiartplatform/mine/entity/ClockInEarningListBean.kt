/*
 * Carries one earning record, a display flag and its detail list between Android components
 * through a Parcel. A Parcel stores values without names, so writeToParcel and the Parcel
 * constructor must walk the fields in the same order. CREATOR passes the Parcel to that
 * constructor when the object is read back.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class ClockInEarningListBean(
    var id: String? = "",
    var school_id: String? = "",
    var money: String? = "",
    var type: String? = "",
    var add_time: String? = "",
    var help_nick_name: String? = "",
    var school_name: String? = "",
    var help_avatar: String? = "",
    var is_open: String? = "",


    //其它

    var isShow: Boolean? = false,
    var list: MutableList<ClockInEarningListDetailBean> = mutableListOf(),

    ) : Parcelable {
    /**
     * Reads nine strings, a nullable Boolean and then the list. Kotlin evaluates the arguments
     * left to right, so these reads follow the order in which writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        // element count followed by each element's fields
        MutableList(parcel.readInt()) { ClockInEarningListDetailBean.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(school_id)
        parcel.writeString(money)
        parcel.writeString(type)
        parcel.writeString(add_time)
        parcel.writeString(help_nick_name)
        parcel.writeString(school_name)
        parcel.writeString(help_avatar)
        parcel.writeString(is_open)
        // A null isShow writes only the flag 0. True writes 1 then 1, and false writes 1 then 0,
        // so the reader can tell whether a second int follows.
        isShow?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // Each detail bean writes itself into the same Parcel, so its fields must match what
        // ClockInEarningListDetailBean.CREATOR reads.
        parcel.writeInt(list.size)
        for (bean in list) {
            bean.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClockInEarningListBean> {
        override fun createFromParcel(parcel: Parcel): ClockInEarningListBean {
            return ClockInEarningListBean(parcel)
        }

        override fun newArray(size: Int): Array<ClockInEarningListBean?> {
            return arrayOfNulls(size)
        }
    }


}
