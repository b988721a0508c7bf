/*
 * Holds a nullable selection flag and a video URL and moves them through a Parcel. The read
 * constructor and writeToParcel must keep the same field order and null-marker scheme.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcel
import android.os.Parcelable

class VideoDataBean(
    var isSelect:Boolean? = false,
    var video_url:String? = ""
) : Parcelable {
    /**
     * The first int is a null marker: 0 gives a null isSelect; otherwise a second int is read and
     * any nonzero value means true, so the pair 1,0 yields false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null flag is written as a single 0; otherwise a 1 marker followed by the value
        val isSelect = this.isSelect
        if (isSelect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelect) 1 else 0)
        }
        parcel.writeString(video_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoDataBean> {
            override fun createFromParcel(parcel: Parcel): VideoDataBean {
                return VideoDataBean(parcel)
            }

            override fun newArray(size: Int): Array<VideoDataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
