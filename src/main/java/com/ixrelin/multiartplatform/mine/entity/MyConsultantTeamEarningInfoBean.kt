/*
 * Holds seven figures for a consultant team as nullable strings and moves them between Android
 * components through a Parcel. writeToParcel writes the seven fields, and the Parcel constructor,
 * which CREATOR invokes during unparceling, reads them back by position.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class MyConsultantTeamEarningInfoBean(
    var remain: String? = "",
    var bonus: String? = "",
    var processed: String? = "",
    var processed_price: String? = "",
    var bind: String? = "",
    var potential: String? = "",
    var unprocessed: String? = ""
): Parcelable {
    /**
     * The read order (remain, bonus, processed, processed_price, bind, potential, unprocessed)
     * must mirror the writes. Swapping two lines in only one of the methods would silently
     * exchange those values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remain)
        parcel.writeString(bonus)
        parcel.writeString(processed)
        parcel.writeString(processed_price)
        parcel.writeString(bind)
        parcel.writeString(potential)
        parcel.writeString(unprocessed)
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyConsultantTeamEarningInfoBean> {
        override fun createFromParcel(parcel: Parcel): MyConsultantTeamEarningInfoBean {
            return MyConsultantTeamEarningInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<MyConsultantTeamEarningInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
