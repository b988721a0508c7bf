package com.ixrelin.multiartplatform.live.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A picture or video shown in a chat room's banner. msg is its url; viewType is set by the screen,
 * 1 = picture, 2 = video, and is the banner adapter's item view type.
 */
class ChatBannerInfoBean(
    var msg: String? = "",
    var create_time: String? = "",
    var viewType: Int? = null
) : Parcelable {

    /**
     * 0: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * msg and create_time, then a 0/1 marker for a null viewType followed by its value;
     * VpBannerInfoBean writes items inline, so createFromParcel reads in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        parcel.writeString(create_time)
        val type = viewType
        // Parcel has no nullable int, so a marker comes first. For example, null writes 0, and 2
        // writes 1 then 2.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    /**
     * Named CREATOR, which Kotlin turns into the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ChatBannerInfoBean> {
        override fun createFromParcel(parcel: Parcel): ChatBannerInfoBean {
            val msg = parcel.readString()
            val createTime = parcel.readString()
            // The marker is read first. The value is read only after a 1, matching what
            // writeToParcel wrote.
            val viewType = if (parcel.readInt() == 0) null else parcel.readInt()
            return ChatBannerInfoBean(msg, createTime, viewType)
        }

        override fun newArray(size: Int): Array<ChatBannerInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
