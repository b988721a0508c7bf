/*
 * Holds one class's earnings entry, with its id, class name, sign-in count, income and class time,
 * as nullable strings and makes it Parcelable. Both the count and the income stay strings, so any
 * arithmetic on them needs parsing by the caller. writeToParcel and CREATOR share one positional
 * field order.
 */
package com.ixrelin.multiartplatform.comprehensive.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * desc   : 综合-教师课时收益数据
 */

class CourseTimeEarnInfoBean(

    var id: String? = "",
    var class_name: String? = "",

    //签到次数
    var sign_num: String? = "",
    var income: String? = "",
    var class_time: String? = ""
) : Parcelable {

    /**
     * This order must mirror the constructor's parameter order, which is the sequence
     * createFromParcel reads in.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.class_name)
        out.writeString(this.sign_num)
        out.writeString(this.income)
        out.writeString(this.class_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseTimeEarnInfoBean> = object : Parcelable.Creator<CourseTimeEarnInfoBean> {
            override fun createFromParcel(parcel: Parcel): CourseTimeEarnInfoBean {
                // The five reads go to id, class_name, sign_num, income and class_time, in that
                // order.
                return CourseTimeEarnInfoBean(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<CourseTimeEarnInfoBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
