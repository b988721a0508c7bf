/*
 * Parcels two titles, two Int resource ids and a Boolean new-marker. Each nullable non-string
 * field travels as a presence flag: 0 for null, or 1 followed by the value. writeToParcel and the
 * Parcel constructor must therefore agree on both order and flags.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * iconResId and bgResId have no defaults, so every caller must pass them, even if only as null.
 */
class MineItemInfoBean(
    var mainTitle: String? = "",
    var subTitle: String? = "",
    var iconResId: Int?,
    var bgResId: Int?,
    var isNew: Boolean? = false
) : Parcelable {
    /**
     * For a null iconResId the writer emits a lone 0. The reader sees 0, returns null without a
     * second read, and moves on to bgResId's flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainTitle)
        parcel.writeString(subTitle)
        iconResId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        bgResId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        isNew?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MineItemInfoBean> {
        override fun createFromParcel(parcel: Parcel): MineItemInfoBean {
            return MineItemInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<MineItemInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
