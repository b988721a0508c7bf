/*
 * Parcels two nullable string fields, remain_count and then surplus, and restores them in the same
 * order through CREATOR.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class RedPacketBalanceInfoBean(
    var remain_count: String? = "",
    var surplus: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(remain_count)
        dest.writeString(surplus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketBalanceInfoBean> = object : Parcelable.Creator<RedPacketBalanceInfoBean> {
            // A value that was null when written is read back as null, not as the "" constructor
            // default, so callers still have to handle null after unparcelling.
            override fun createFromParcel(source: Parcel): RedPacketBalanceInfoBean = RedPacketBalanceInfoBean(
                source.readString(), source.readString()
            )
            override fun newArray(size: Int): Array<RedPacketBalanceInfoBean?> = arrayOfNulls(size)
        }
    }
}
