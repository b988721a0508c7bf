/*
 * Holds cumulative, today's and yesterday's scheme earnings as nullable strings, and parcels them
 * as three strings in constructor order.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 智能方案收益信息
 *
 * @property scheme_money 累计收益
 * @property today_scheme_money 今日收益
 * @property yesterday_scheme_money 昨日收益
 */
class BeneficialWisdomEarningInfoBean(
    var scheme_money: String? = "",
    var today_scheme_money: String? = "",
    var yesterday_scheme_money: String? = ""
) : Parcelable {
    /**
     * Reads scheme_money, then today_scheme_money, then yesterday_scheme_money. Swapping two of
     * the writes below would swap those two amounts on the receiving side without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheme_money)
        parcel.writeString(today_scheme_money)
        parcel.writeString(yesterday_scheme_money)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeneficialWisdomEarningInfoBean> {
        override fun createFromParcel(parcel: Parcel): BeneficialWisdomEarningInfoBean {
            return BeneficialWisdomEarningInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<BeneficialWisdomEarningInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
