/*
 * Holds an id and name pair, shown by SynListAdapter and stored in ListSynDataBean.syn_list. It
 * implements Parcelable so lists of these pairs can cross a Parcel.
 */
package com.ixrelin.v6.home.entity

import android.os.Parcel
import android.os.Parcelable

class SynDataBean(
        var id: String? = "",
        var name: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order, id then name, must match the argument order read back in
        // createFromParcel.
        out.writeString(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SynDataBean> {
        override fun createFromParcel(parcel: Parcel): SynDataBean {
            return SynDataBean(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SynDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
