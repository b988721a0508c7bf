/*
 * Carries nine nullable string fields for an MCN partner and flattens them into a Parcel.
 * writeToParcel writes them in constructor order and the CREATOR reads them back in that same
 * order, so both lists must change together.
 */
package com.ixrelin.multiartplatform.live.entity

import android.os.Parcel
import android.os.Parcelable

class McnPartnerInfoBean(
        //1
        var realName: String? = "",
        //2
        var totalIncome: String? = "",
        //3
        var mcnPartner: String? = "",
        //4
        var province: String? = "",
        //5
        var city: String? = "",
        //6
        var todoIncome: String? = "",
        //7
        var yesterdayIncome: String? = "",
        //8
        var personalCode: String? = "",
        //9
        var todayIncome: String? = ""
) : Parcelable {
    /**
     * A null field is written as null and comes back as null, not as the empty-string default,
     * because createFromParcel passes every read value into the constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(realName)
        out.writeString(totalIncome)
        out.writeString(mcnPartner)
        out.writeString(province)
        out.writeString(city)
        out.writeString(todoIncome)
        out.writeString(yesterdayIncome)
        out.writeString(personalCode)
        out.writeString(todayIncome)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<McnPartnerInfoBean> = object : Parcelable.Creator<McnPartnerInfoBean> {
            override fun createFromParcel(parcel: Parcel) = McnPartnerInfoBean(

                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<McnPartnerInfoBean?>(size)
        }
    }
}
