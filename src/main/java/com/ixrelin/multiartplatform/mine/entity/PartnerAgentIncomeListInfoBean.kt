/*
 * Moves five nullable strings through a Parcel in declaration order, and serves as the item type
 * of the list in PartnerAgentIncomeInfoBean.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class PartnerAgentIncomeListInfoBean(
    var id: String? = "",
    var total_money: String? = "",
    var create_time: String? = "",
    var bill_state: String? = "",
    var money: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes no header or count of its own, and the parent's readList calls createFromParcel back
     * to back, so each item must use exactly these five strings or the later items and total_money
     * fall out of line.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(total_money)
        parcel.writeString(create_time)
        parcel.writeString(bill_state)
        parcel.writeString(money)
    }

    companion object CREATOR : Parcelable.Creator<PartnerAgentIncomeListInfoBean> {
        override fun createFromParcel(parcel: Parcel): PartnerAgentIncomeListInfoBean {
            return PartnerAgentIncomeListInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PartnerAgentIncomeListInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
