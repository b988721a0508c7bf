/*
 * Parcelable carrier for a school record of four nullable strings, written to and read from a
 * Parcel in the same order: id, school_name, school_logo, school_address.
 */
package com.ixrelin.multiartplatform.merchants.entity

import android.os.Parcel
import android.os.Parcelable

class MallInfoBean(var id:String?="",var school_name:String?="",var school_logo:String?="",var school_address:String?="") :Parcelable {



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(school_name)
        parcel.writeString(school_logo)
        parcel.writeString(school_address)
    }



    override fun describeContents(): Int {
        // Zero means the object holds no file descriptors that the Parcel must handle specially.
        return  0
    }

    companion object CREATOR : Parcelable.Creator<MallInfoBean> {
        override fun createFromParcel(parcel: Parcel): MallInfoBean {
            return MallInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<MallInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
