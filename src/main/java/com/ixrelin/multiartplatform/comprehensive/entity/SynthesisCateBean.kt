/*
 * Holds a category's id and name as nullable strings and makes them Parcelable. The two values are
 * written in declaration order and read back by position, so the id always travels first.
 */
package com.ixrelin.multiartplatform.comprehensive.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * desc   : 综合-分类数据
 */

class SynthesisCateBean(

    var id: String? = "",
    var name: String? = ""
) : Parcelable {

    /**
     * If these two writes are swapped, each parceled copy returns with id and name exchanged,
     * since createFromParcel reads by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SynthesisCateBean> = object : Parcelable.Creator<SynthesisCateBean> {
            override fun createFromParcel(parcel: Parcel): SynthesisCateBean {
                // The first read becomes id and the second becomes name; a null that was written
                // comes back as null.
                return SynthesisCateBean(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SynthesisCateBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
