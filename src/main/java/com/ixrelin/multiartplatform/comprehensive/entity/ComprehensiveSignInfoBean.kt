/*
 * Holds an id and a creation time for a sign-in record and makes them Parcelable. writeToParcel
 * writes the id first, and createFromParcel reads two strings in that same order into the
 * constructor.
 */
package com.ixrelin.multiartplatform.comprehensive.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * desc   : 综合-签到信息数据
 */

class ComprehensiveSignInfoBean(

    var id: String? = "",
    var create_time: String? = ""
) : Parcelable {

    /**
     * This order must stay id then create_time, as createFromParcel assigns the values by
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.create_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComprehensiveSignInfoBean> = object : Parcelable.Creator<ComprehensiveSignInfoBean> {
            override fun createFromParcel(parcel: Parcel): ComprehensiveSignInfoBean {
                return ComprehensiveSignInfoBean(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ComprehensiveSignInfoBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
