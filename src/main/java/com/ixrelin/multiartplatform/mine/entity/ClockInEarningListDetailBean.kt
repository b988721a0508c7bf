/*
 * Holds one course name and an amount, and can be written to and rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order. CREATOR is the
 * companion object, so callers reach it through the class name.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 打卡收益明细（一条课程收益）
 * Hand-written Parcelable because ClockInEarningListBean calls CREATOR and writeToParcel directly.
 */
class ClockInEarningListDetailBean(
    var course_name: String? = "",
    var money: String? = ""
) : Parcelable {

    /**
     * Reads course_name first and money second, mirroring writeToParcel. If only one side is
     * reordered, the two values end up swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(course_name)
        parcel.writeString(money)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClockInEarningListDetailBean> {
        override fun createFromParcel(parcel: Parcel): ClockInEarningListDetailBean {
            return ClockInEarningListDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<ClockInEarningListDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
