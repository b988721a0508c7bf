/*
 * Moves an order's payment fields and the goods it was placed for between Android components
 * through a Parcel. All ten properties are nullable strings, so writeToParcel writes them directly
 * and the Parcel constructor reads them back by position. CREATOR calls that constructor when the
 * framework unparcels the object.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单信息
 */

class ClockInPartnerOrderInfoBean(
    var id: String? = "",
    var pay_money: String? = "",
    var create_time: String? = "",
    var order_no: String? = "",
    var order_money: String? = "",
    var pay_no: String? = "",

    //商品信息
    var img: String? = "",
    var name: String? = "",
    var shop_name: String? = "",
    var pay_type: String? = ""

) : Parcelable {
    /**
     * The arguments are read in declaration order, which must match the writes below. If the
     * orders differ, values land in the wrong property; for example, pay_money would receive the
     * create_time string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pay_money)
        parcel.writeString(create_time)
        parcel.writeString(order_no)
        parcel.writeString(order_money)
        parcel.writeString(pay_no)
        parcel.writeString(img)
        parcel.writeString(name)
        parcel.writeString(shop_name)
        parcel.writeString(pay_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClockInPartnerOrderInfoBean> {
        override fun createFromParcel(parcel: Parcel): ClockInPartnerOrderInfoBean {
            return ClockInPartnerOrderInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<ClockInPartnerOrderInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
