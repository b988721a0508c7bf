/*
 * Holds nineteen nullable string fields for one course order so the order can be passed between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * CREATOR rebuilds an instance by reading them back by position into the constructor. The two
 * lists must stay aligned field for field, because every value is a String and the compiler cannot
 * catch a mismatch.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to an empty string. A parcel round trip hands readString results
 * straight to the constructor, so a field that was null when written comes back as null rather
 * than "".
 */
class QiangGouCourseOrderInfoBean(
    var id: String? = "",
    var course_name: String? = "",
    var money: String? = "", //金额
    var pay_time: String? = "",
    var main_img: String? = "",
    var pay_sn: String? = "",
    var order_num: String? = "",
    var pay_type: String? = "",
    var school_name: String? = "",
    var school_logo: String? = "",
    var school_address: String? = "",
    var trade_name: String? = "",
    var tip1: String? = "",
    var tip2: String? = "",
    var tip3: String? = "",
    var mobile: String? = "",
    var share_profit: String? = "",
    var school_id: String? = "",
    var course_id: String? = ""
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the order of the reads in createFromParcel. Adding,
     * removing or moving a property on one side only shifts every later value into the wrong
     * field. flags is ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(course_name)
        dest.writeString(money)
        dest.writeString(pay_time)
        dest.writeString(main_img)
        dest.writeString(pay_sn)
        dest.writeString(order_num)
        dest.writeString(pay_type)
        dest.writeString(school_name)
        dest.writeString(school_logo)
        dest.writeString(school_address)
        dest.writeString(trade_name)
        dest.writeString(tip1)
        dest.writeString(tip2)
        dest.writeString(tip3)
        dest.writeString(mobile)
        dest.writeString(share_profit)
        dest.writeString(school_id)
        dest.writeString(course_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QiangGouCourseOrderInfoBean> = object : Parcelable.Creator<QiangGouCourseOrderInfoBean> {
            override fun createFromParcel(source: Parcel): QiangGouCourseOrderInfoBean = QiangGouCourseOrderInfoBean(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString()
            )
            // Returns an array of the requested size filled with nulls, for the framework to
            // populate.
            override fun newArray(size: Int): Array<QiangGouCourseOrderInfoBean?> = arrayOfNulls(size)
        }
    }
}
