/*
 * Passes a two-field record, id and real_name, through a Parcel. writeToParcel writes both strings
 * in that order, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class ConsultantTeamInfoBean(
    var id: String? = "",
    var real_name: String? = "",
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Null values pass through writeString and come back as null from readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(real_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsultantTeamInfoBean> {
        override fun createFromParcel(parcel: Parcel): ConsultantTeamInfoBean {
            return ConsultantTeamInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<ConsultantTeamInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
