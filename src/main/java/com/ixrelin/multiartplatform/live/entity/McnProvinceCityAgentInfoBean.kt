/*
 * Holds eight nullable strings for an agent record with name, region, level, turnover and income
 * fields, and makes them Parcelable by writing and reading them by position.
 */
package com.ixrelin.multiartplatform.live.entity

import android.os.Parcel
import android.os.Parcelable

class McnProvinceCityAgentInfoBean(
        //1
        var realName: String? = "",
        //2
        var totalIncome: String? = "",
        //3
        var province: String? = "",
        //4
        var city: String? = "",
        //5
        var level: String? = "",
        //6
        var totalTurnover: String? = "",
        //7
        var turnoverBalance: String? = "",
        //8
        var todayIncome: String? = ""
) : Parcelable {
    /**
     * The order runs from realName to todayIncome. createFromParcel has no field tags and just
     * calls readString eight times, so a new field must be added at the same position in both
     * places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(realName)
        out.writeString(totalIncome)
        out.writeString(province)
        out.writeString(city)
        out.writeString(level)
        out.writeString(totalTurnover)
        out.writeString(turnoverBalance)
        out.writeString(todayIncome)
    }

    /**
     * Zero says the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<McnProvinceCityAgentInfoBean> = object : Parcelable.Creator<McnProvinceCityAgentInfoBean> {
            override fun createFromParcel(parcel: Parcel) = McnProvinceCityAgentInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<McnProvinceCityAgentInfoBean?>(size)
        }
    }
}
