/*
 * Holds an order id, an income amount and a pay time, and can be written to and rebuilt from a
 * Parcel. The three fields travel as strings, in the same order in both directions.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 合伙人代理订单收益
 * Hand-written Parcelable because PartnerAgentInfoBean calls CREATOR and writeToParcel directly.
 */
class PartnerAgentOrderInfoBean(
    var order_id: String? = "",
    var income_money: String? = "",
    var pay_time: String? = ""
) : Parcelable {

    /**
     * Reads order_id, income_money and pay_time in exactly the order writeToParcel writes them.
     * Changing one order without the other mixes the fields up.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_id)
        parcel.writeString(income_money)
        parcel.writeString(pay_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray fills the array with nulls, and the Parcel machinery then fills in the elements.
     */
    companion object CREATOR : Parcelable.Creator<PartnerAgentOrderInfoBean> {
        override fun createFromParcel(parcel: Parcel): PartnerAgentOrderInfoBean {
            return PartnerAgentOrderInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<PartnerAgentOrderInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
