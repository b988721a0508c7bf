/*
 * Holds three nullable strings for a live room and makes them Parcelable, so writeToParcel and the
 * CREATOR must keep the same field order.
 */
package com.ixrelin.multiartplatform.live.entity

import android.os.Parcel
import android.os.Parcelable

class LiveRoomInfoBean(
        //1
        var publishUrl: String? = "",
        //2
        var chapterId: String? = "",
        //3
        var streamName: String? = ""
) : Parcelable {
    /**
     * Writes publishUrl, chapterId, streamName in that order; createFromParcel reads them back by
     * position, so reordering only here would swap values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(publishUrl)
        out.writeString(chapterId)
        out.writeString(streamName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomInfoBean> = object : Parcelable.Creator<LiveRoomInfoBean> {
            override fun createFromParcel(parcel: Parcel) = LiveRoomInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<LiveRoomInfoBean?>(size)
        }
    }
}
