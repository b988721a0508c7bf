/*
 * Parcelable carrying three string counts: virtue, real and total.
 */
package com.ixrelin.multiartplatform.xmchat.entity

import android.os.Parcel
import android.os.Parcelable

class ChatRoomPeopleNumInfoBean(
    var virtue:String? = "",
    var real:String? = "",
    var total:String? = ""
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written as virtue, real, total. createFromParcel reads them back by position in
     * that same order, so reordering either side would swap the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(virtue)
        parcel.writeString(real)
        parcel.writeString(total)
    }

    companion object CREATOR : Parcelable.Creator<ChatRoomPeopleNumInfoBean> {
        override fun createFromParcel(parcel: Parcel): ChatRoomPeopleNumInfoBean {
            return ChatRoomPeopleNumInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatRoomPeopleNumInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
