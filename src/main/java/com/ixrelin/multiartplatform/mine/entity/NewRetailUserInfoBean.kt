/*
 * Holds nine nullable string fields and moves them through an Android Parcel, writing each in a
 * fixed order and reading them back by position through CREATOR.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class NewRetailUserInfoBean(
    /**剩余额度*/
    var remain_money: String? = "",
    /**消耗额度*/
    var consume_money: String? = "",
    var tip: String? = "",
    var img: String? = "",
    var name: String? = "",
    var to_money: String? = "",
    var mobile: String? = "",
    var card_num: String? = "",
    var clock_money: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the strings in declaration order, and createFromParcel reads them back by position,
     * so adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remain_money)
        parcel.writeString(consume_money)
        parcel.writeString(tip)
        parcel.writeString(img)
        parcel.writeString(name)
        parcel.writeString(to_money)
        parcel.writeString(mobile)
        parcel.writeString(card_num)
        parcel.writeString(clock_money)
    }

    companion object CREATOR : Parcelable.Creator<NewRetailUserInfoBean> {
        override fun createFromParcel(parcel: Parcel): NewRetailUserInfoBean {
            // The nth readString fills the nth constructor parameter; a null written by
            // writeString reads back as null, not as the empty default.
            return NewRetailUserInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<NewRetailUserInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
