/*
 * Holds a style name and style string and flattens them into an Android Parcel so the pair can be
 * passed between components; writeToParcel and CREATOR must agree on field order.
 */
package com.ixrelin.multiartplatform.live.entity

import android.os.Parcel
import android.os.Parcelable

class TeamStyleBean(var stylename: String? = "", var style: String? = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(stylename)
        out.writeString(style)
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<TeamStyleBean> = object :Parcelable.Creator<TeamStyleBean>{
            // Reads the strings in the order writeToParcel wrote them; readString may return null,
            // which the nullable properties accept.
            override fun createFromParcel(parcel: Parcel): TeamStyleBean {
                return TeamStyleBean(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TeamStyleBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
