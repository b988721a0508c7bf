/*
 * Moves a code string and a time string through a Parcel as one object, and rebuilds it with
 * CREATOR.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class SupermarketQCodeInfoBean(
    var code: String? = "",
    var time: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupermarketQCodeInfoBean> = object : Parcelable.Creator<SupermarketQCodeInfoBean> {
            // The first readString fills code and the second fills time, mirroring writeToParcel.
            // Because both are strings, swapping the order on either side would silently exchange
            // the two values.
            override fun createFromParcel(source: Parcel): SupermarketQCodeInfoBean = SupermarketQCodeInfoBean(
                source.readString(), source.readString()
            )
            override fun newArray(size: Int): Array<SupermarketQCodeInfoBean?> = arrayOfNulls(size)
        }
    }
}
