/*
 * Carries four nullable strings (count, id, is_open, bonus) across a Parcel, writing them in
 * constructor order and rebuilding the object by reading them back in that same order.
 */
package com.ixrelin.multiartplatform.merchants.entity

import android.os.Parcel
import android.os.Parcelable

class ConsultantTeamInfoBean(var count:String?="", var id:String?="",var is_open:String?="",var bonus:String?="") :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(count)
        parcel.writeString(id)
        parcel.writeString(is_open)
        parcel.writeString(bonus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsultantTeamInfoBean> {
        override fun createFromParcel(parcel: Parcel): ConsultantTeamInfoBean {
            // Each readString fills the next constructor argument by position, so the reads must
            // stay in the order count, id, is_open, bonus to match writeToParcel.
            return ConsultantTeamInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ConsultantTeamInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
