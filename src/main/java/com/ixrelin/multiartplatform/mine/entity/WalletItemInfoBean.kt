/*
 * Holds one titled wallet entry, with its money, total and today's figures as strings, and makes
 * it Parcelable by writing and reading the four values in constructor order.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class WalletItemInfoBean(
    var title: String? = "",
    var money: String? = "",
    var total_money: String? = "",
    var today_money: String? = ""
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(money)
        out.writeString(total_money)
        out.writeString(today_money)

    }
    companion object CREATOR : Parcelable.Creator<WalletItemInfoBean> {

        override fun createFromParcel(parcel: Parcel): WalletItemInfoBean {
            // Reads title, money, total_money and today_money in the order writeToParcel wrote
            // them; a null written there comes back as null here rather than the empty default.
            return WalletItemInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<WalletItemInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
