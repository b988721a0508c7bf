/*
 * Parcels two nullable flag-like strings, set_password and then set_mobile, and rebuilds them in
 * that order.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class UserBindInfoBean(
    var set_password: String? = "",
    var set_mobile: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(set_password)
        dest.writeString(set_mobile)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBindInfoBean> = object : Parcelable.Creator<UserBindInfoBean> {
            // Reads set_password first and set_mobile second, mirroring writeToParcel. A field
            // written as null is restored as null, not as the "" default.
            override fun createFromParcel(source: Parcel): UserBindInfoBean = UserBindInfoBean(
                source.readString(), source.readString()
            )
            override fun newArray(size: Int): Array<UserBindInfoBean?> = arrayOfNulls(size)
        }
    }
}
