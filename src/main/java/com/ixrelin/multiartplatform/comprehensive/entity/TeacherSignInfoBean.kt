/*
 * Holds a teacher sign-in record, with its id, name, creation time and remark, as nullable strings
 * and makes it Parcelable. writeToParcel writes the four fields in declaration order, and CREATOR
 * reads four strings in that same order into the constructor.
 */
package com.ixrelin.multiartplatform.comprehensive.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * desc   : 综合-老师签到信息数据
 */

class TeacherSignInfoBean(

    var id: String? = "",
    var name: String? = "",
    var create_time: String? = "",
    var remark: String? = ""
) : Parcelable {

    /**
     * Keep this order equal to createFromParcel's argument order, because parceled values carry no
     * field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.create_time)
        out.writeString(this.remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeacherSignInfoBean> = object : Parcelable.Creator<TeacherSignInfoBean> {
            override fun createFromParcel(parcel: Parcel): TeacherSignInfoBean {
                // The four reads fill id, name, create_time and remark by position.
                return TeacherSignInfoBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<TeacherSignInfoBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
