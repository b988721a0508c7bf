/*
 * Carries four nullable strings about one bound user and moves them through a Parcel as a single
 * object.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class RedBindUserInfoBean(
    var id: String? = "",
    var create_time: String? = "",
    var nick_name: String? = "",
    var avatar: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is id, create_time, nick_name, avatar. createFromParcel passes four
     * readString results to the constructor by position, so both sides must keep exactly this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(create_time)
        dest.writeString(nick_name)
        dest.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedBindUserInfoBean> = object : Parcelable.Creator<RedBindUserInfoBean> {
            override fun createFromParcel(source: Parcel): RedBindUserInfoBean = RedBindUserInfoBean(
                source.readString(), source.readString(), source.readString(), source.readString()
            )
            override fun newArray(size: Int): Array<RedBindUserInfoBean?> = arrayOfNulls(size)
        }
    }
}
