/*
 * Carries three nullable strings and an optional list of PartnerAgentIncomeListInfoBean through a
 * Parcel. The list sits between income_money and total_money, and createFromParcel reads it back
 * at that same spot through readList.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class PartnerAgentIncomeInfoBean(
    var count: String? = "",
    var income_money: String? = "",
    var list: List<PartnerAgentIncomeListInfoBean>? = null,
    var total_money: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(count)
        parcel.writeString(income_money)
        // Presence flag, then size, then each item
        val list = this.list
        if (list == null) {
            // A lone 0 marks a null list, so readList stops after the flag; an empty list instead
            // writes 1 then 0 and comes back as an empty list.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (bean in list) {
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(total_money)
    }

    companion object CREATOR : Parcelable.Creator<PartnerAgentIncomeInfoBean> {
        override fun createFromParcel(parcel: Parcel): PartnerAgentIncomeInfoBean {
            // Kotlin evaluates arguments left to right, so readList runs after the second
            // readString and leaves the cursor on total_money.
            return PartnerAgentIncomeInfoBean(
                parcel.readString(),
                parcel.readString(),
                readList(parcel),
                parcel.readString()
            )
        }

        private fun readList(parcel: Parcel): List<PartnerAgentIncomeListInfoBean>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // Example: a list of two items is stored as 1, 2, then ten strings, five per item,
            // which the loop reads in that same order.
            val size = parcel.readInt()
            val list = ArrayList<PartnerAgentIncomeListInfoBean>(size)
            for (i in 0 until size) {
                list.add(PartnerAgentIncomeListInfoBean.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        override fun newArray(size: Int): Array<PartnerAgentIncomeInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
