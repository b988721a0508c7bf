/*
 * Holds a current syn_id, syn_name and imgs string and implements Parcelable. This lets the three
 * values be written to a Parcel and rebuilt, either on their own or nested inside ListSynDataBean.
 */
package com.ixrelin.v6.home.entity

import android.os.Parcel
import android.os.Parcelable

class CurrentSynDataBean (
        var syn_id: String? = "",
        var syn_name: String? = "",
        var imgs: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back by
        // position, so both sides must change together.
        out.writeString(syn_id)
        out.writeString(syn_name)
        out.writeString(imgs)
    }

    companion object CREATOR : Parcelable.Creator<CurrentSynDataBean> {
        override fun createFromParcel(parcel: Parcel): CurrentSynDataBean {
            return CurrentSynDataBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CurrentSynDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
