/*
 * Carries four nullable strings (msg, nickName, avatar, url) through an Android Parcel:
 * writeToParcel writes them in constructor order, and CREATOR reads them back by position into the
 * constructor, so both sides must change together.
 */
package com.ixrelin.multiartplatform.live.entity

import android.os.Parcel
import android.os.Parcelable

class ZhaoShengQCodeInfoBean(var msg: String? = "", var nickName: String? = "",
                             var avatar: String? = "", var url: String? = "")
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(msg)
        out.writeString(nickName)
        out.writeString(avatar)
        out.writeString(url)
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<ZhaoShengQCodeInfoBean> = object :Parcelable.Creator<ZhaoShengQCodeInfoBean>{
            // Arguments are matched by position, so swapping two reads would silently put, for
            // example, the avatar value into nickName rather than fail.
            override fun createFromParcel(parcel: Parcel): ZhaoShengQCodeInfoBean {
                return ZhaoShengQCodeInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                    ,parcel.readString())
            }

            override fun newArray(size: Int): Array<ZhaoShengQCodeInfoBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
