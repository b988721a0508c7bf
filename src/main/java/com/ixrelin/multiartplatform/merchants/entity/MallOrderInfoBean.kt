/*
 * Packs the seventeen string fields of an order record into a Parcel and restores them, from
 * order_no and payment details to the is_service, is_share, advisor_state and is_refund values.
 * Every value, including amounts, times and rates, stays a nullable string with no conversion.
 * writeToParcel and createFromParcel depend on one shared field order, so the constructor, the
 * writes and the reads must change together.
 */
package com.ixrelin.multiartplatform.merchants.entity

import android.os.Parcel
import android.os.Parcelable

class MallOrderInfoBean(var id:String?="",var order_no:String?="",
                             var state:String?="",var name:String?="",var course_logo:String?="",var real_name:String?="",var telephone:String?="",
                             var pay_money:String?="",var pay_time:String?="",var pay_type:String?="",var school_name:String?="",
                             var create_time:String?="",var is_service:String?="",var share_rate:String?="",var is_share:String?="",
                             var advisor_state:String?="",var is_refund:String?="") :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(order_no)
        parcel.writeString(state)
        parcel.writeString(name)
        parcel.writeString(course_logo)
        parcel.writeString(real_name)
        parcel.writeString(telephone)
        parcel.writeString(pay_money)
        parcel.writeString(pay_time)
        parcel.writeString(pay_type)
        parcel.writeString(school_name)
        parcel.writeString(create_time)
        parcel.writeString(is_service)
        parcel.writeString(share_rate)
        parcel.writeString(is_share)
        parcel.writeString(advisor_state)
        parcel.writeString(is_refund)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MallOrderInfoBean> {
        override fun createFromParcel(parcel: Parcel): MallOrderInfoBean {
            return MallOrderInfoBean(
                    parcel.readString(),  parcel.readString(),
                    parcel.readString(),  parcel.readString(),
                    parcel.readString(),  parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(),  parcel.readString(),
                    parcel.readString(),  parcel.readString(),
                    parcel.readString(),  parcel.readString(),
                    parcel.readString(),  parcel.readString(),
                    parcel.readString())
        }

        /**
         * Returns an array of the given size whose slots are all null, ready for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<MallOrderInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
