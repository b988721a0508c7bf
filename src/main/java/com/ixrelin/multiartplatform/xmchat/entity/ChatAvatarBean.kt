/*
 * Parcelable holder for a single avatar string. writeToParcel writes that string and CREATOR reads
 * it back, so a null or empty avatar survives the round trip unchanged.
 */
package com.ixrelin.multiartplatform.xmchat.entity

import android.os.Parcel
import android.os.Parcelable

class ChatAvatarBean(var avatar: String? = ""):Parcelable {

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
    }

    companion object CREATOR : Parcelable.Creator<ChatAvatarBean> {
        override fun createFromParcel(parcel: Parcel): ChatAvatarBean {
            return ChatAvatarBean(parcel.readString())
        }

        override fun newArray(size: Int): Array<ChatAvatarBean?> {
            return arrayOfNulls(size)
        }
    }
}
