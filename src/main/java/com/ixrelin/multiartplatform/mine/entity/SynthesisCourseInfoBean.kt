/*
 * Parcelable holder for four nullable strings that describe one course entry. writeToParcel and
 * CREATOR mirror each other field for field.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class SynthesisCourseInfoBean(
    var id: String? = "",
    var shop_name: String? = "",
    var class_name: String? = "",
    var teacher_name: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, shop_name, class_name and teacher_name in constructor order. That is the order
     * createFromParcel relies on, since it reads four strings by position with no field tags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(shop_name)
        dest.writeString(class_name)
        dest.writeString(teacher_name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SynthesisCourseInfoBean> = object : Parcelable.Creator<SynthesisCourseInfoBean> {
            override fun createFromParcel(source: Parcel): SynthesisCourseInfoBean = SynthesisCourseInfoBean(
                source.readString(), source.readString(), source.readString(), source.readString()
            )
            override fun newArray(size: Int): Array<SynthesisCourseInfoBean?> = arrayOfNulls(size)
        }
    }
}
