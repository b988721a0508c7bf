/*
 * Parcelable holder for six nullable string fields; money and after_remain are kept as text with
 * no parsing or checks here, and writeToParcel and createFromParcel share one fixed field order.
 */
package com.ixrelin.multiartplatform.merchants.entity

import android.os.Parcel
import android.os.Parcelable

class JieSuanInfoBean(var id:String?="",var active_id:String?="",var money:String?="",var create_time:String?="",var type:String?="",var after_remain:String?="") :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(active_id)
        parcel.writeString(money)
        parcel.writeString(create_time)
        parcel.writeString(type)
        parcel.writeString(after_remain)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JieSuanInfoBean> {
        override fun createFromParcel(parcel: Parcel): JieSuanInfoBean {
            // Arguments are positional, so the six reads follow the write order id, active_id,
            // money, create_time, type, after_remain; a field written as null comes back null.
            return JieSuanInfoBean(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<JieSuanInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
