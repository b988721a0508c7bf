/*
 * Parcels a followed user's id, shop name, image and introduction so the object can travel between
 * Android components. The Parcel constructor reads the four strings in the order writeToParcel
 * writes them. The framework rebuilds the object through CREATOR.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 关注用户的信息 bean
 */
class FocusUserInfoBean(
    var id: String? = "",
    var shop_name: String? = "",
    var shop_img: String? = "",
    var introduction: String? = ""
):
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shop_name)
        parcel.writeString(shop_img)
        parcel.writeString(introduction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FocusUserInfoBean> {
        override fun createFromParcel(parcel: Parcel): FocusUserInfoBean {
            return FocusUserInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<FocusUserInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
