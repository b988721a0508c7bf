/*
 * Carries one record of thirteen nullable strings, an id and six bonus/num pairs, so Android can
 * pass it through a Parcel. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order into the matching constructor
 * positions.
 */
package com.ixrelin.multiartplatform.merchants.entity

import android.os.Parcel
import android.os.Parcelable

class ActiveDetailInfoBean(var id:String?="",var bonus_1:String?="",
        var num_1:String?="",var bonus_2:String?="",var num_2:String?="",var bonus_3:String?="",var num_3:String?="",var bonus_4:String?="",
                                var num_4:String?="",var bonus_5:String?="",var num_5:String?="",var bonus_6:String?="",var num_6:String?="") :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order is the wire format: the nth write here pairs with the nth readString in
        // createFromParcel.
        parcel.writeString(id)
        parcel.writeString(bonus_1)
        parcel.writeString(num_1)
        parcel.writeString(bonus_2)
        parcel.writeString(num_2)
        parcel.writeString(bonus_3)
        parcel.writeString(num_3)
        parcel.writeString(bonus_4)
        parcel.writeString(num_4)
        parcel.writeString(bonus_5)
        parcel.writeString(num_5)
        parcel.writeString(bonus_6)
        parcel.writeString(num_6)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveDetailInfoBean> {
        override fun createFromParcel(parcel: Parcel): ActiveDetailInfoBean {
            // Each read fills the next constructor slot, so id comes first and num_6 last; a field
            // written as null comes back as null, not as the "" default.
            return ActiveDetailInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ActiveDetailInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
