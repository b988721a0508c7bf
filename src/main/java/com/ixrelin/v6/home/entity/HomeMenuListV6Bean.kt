/*
 * Carries one home menu entry of seven nullable string fields and implements Parcelable so it can
 * pass through a Parcel. KingKongAreaItemV6Adapter displays its icon_url and mname.
 */
package com.ixrelin.v6.home.entity

import android.os.Parcel
import android.os.Parcelable

class HomeMenuListV6Bean(
        var id: String? = "",
        var mname: String? = "",
        var url: String? = "",
        var order_index: String? = "",
        var icon_url: String? = "",
        var create_time: String? = "",
        var is_del: String? = ""
) : Parcelable {

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The seven strings are written in constructor order. A Parcel stores no field names, so
        // reordering these writes without matching createFromParcel would shift every value into
        // the wrong field.
        out.writeString(id)
        out.writeString(mname)
        out.writeString(url)
        out.writeString(order_index)
        out.writeString(icon_url)
        out.writeString(create_time)
        out.writeString(is_del)
    }

    companion object CREATOR : Parcelable.Creator<HomeMenuListV6Bean> {
        override fun createFromParcel(parcel: Parcel): HomeMenuListV6Bean {
            // readString may return null, which the nullable constructor parameters accept as-is.
            return HomeMenuListV6Bean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<HomeMenuListV6Bean?> {
            return arrayOfNulls(size)
        }
    }
}
