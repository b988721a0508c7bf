/*
 * Holds total, yesterday's and today's clock-in earnings as nullable strings, and parcels them in
 * that order.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 打卡收益详情
 *
 * @property yesterday_money 昨日收益
 * @property today_money 今日收益
 * @property total_money 累计收益
 */
class ClockInEarningDetailBean(
    var total_money: String? = "",
    var yesterday_money: String? = "",
    var today_money: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order is total_money, yesterday_money, today_money, which differs from the KDoc
     * listing. The parcel constructor relies on this order, not on the documentation.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(total_money)
        parcel.writeString(yesterday_money)
        parcel.writeString(today_money)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClockInEarningDetailBean> {
        override fun createFromParcel(parcel: Parcel): ClockInEarningDetailBean {
            return ClockInEarningDetailBean(parcel)
        }

        /**
         * Gives an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ClockInEarningDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
