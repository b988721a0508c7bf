/*
 * Carries seven nullable strings and an optional list of PartnerAgentOrderInfoBean through a
 * Parcel, with the list written last after a presence flag and a size. createFromParcel reads the
 * strings by position and then readOrderList rebuilds the list.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class PartnerAgentInfoBean(
    var name: String? = "",
    var person_code: String? = "",
    var total_money: String? = "",
    var today_money: String? = "",
    var yesterday_money: String? = "",
    var wait_money: String? = "",
    var withdraw_money: String? = "",
    var order_list: List<PartnerAgentOrderInfoBean>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(person_code)
        parcel.writeString(total_money)
        parcel.writeString(today_money)
        parcel.writeString(yesterday_money)
        parcel.writeString(wait_money)
        parcel.writeString(withdraw_money)
        // Presence flag, then size, then each item
        val order_list = this.order_list
        // A null list writes only 0, while an empty list writes 1 and 0 and reads back as an empty
        // list, so null and empty stay distinct after unparceling.
        if (order_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order_list.size)
            for (bean in order_list) {
                // Each item writes its fields inline with no length prefix, so the
                // createFromParcel of PartnerAgentOrderInfoBean must read back exactly what its
                // writeToParcel writes here.
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PartnerAgentInfoBean> {
        override fun createFromParcel(parcel: Parcel): PartnerAgentInfoBean {
            return PartnerAgentInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                readOrderList(parcel)
            )
        }

        private fun readOrderList(parcel: Parcel): List<PartnerAgentOrderInfoBean>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // The size read here both presizes the ArrayList and bounds the loop; for an
            // order_list of three, the stream holds 1, 3, then three item records.
            val size = parcel.readInt()
            val list = ArrayList<PartnerAgentOrderInfoBean>(size)
            for (i in 0 until size) {
                list.add(PartnerAgentOrderInfoBean.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        override fun newArray(size: Int): Array<PartnerAgentInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
