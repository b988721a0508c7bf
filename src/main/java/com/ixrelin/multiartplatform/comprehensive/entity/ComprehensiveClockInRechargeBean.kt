/*
 * Holds four money figures for the clock-in and recharge view as nullable strings and makes them
 * Parcelable, so an instance can be put into an Intent or Bundle. writeToParcel writes the fields
 * in declaration order, and CREATOR reads them back in that same order by position.
 */
package com.ixrelin.multiartplatform.comprehensive.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * desc   : 综合-打卡充值收益数据
 */

class ComprehensiveClockInRechargeBean(
    /*"todayMoney":当天收益
        ,"remain_money":剩余金额
        ,"todayThreeMoney":三天收益
        ,"waitRechargeMoney":待充值金额*/

    var todayMoney: String? = "",
    var remain_money: String? = "",
    var todayThreeMoney: String? = "",
    var waitRechargeMoney: String? = ""
) : Parcelable {

    /**
     * The write order must match the argument order in createFromParcel, because the values carry
     * no keys; swapping two lines on either side silently swaps the amounts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.todayMoney)
        out.writeString(this.remain_money)
        out.writeString(this.todayThreeMoney)
        out.writeString(this.waitRechargeMoney)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComprehensiveClockInRechargeBean> = object : Parcelable.Creator<ComprehensiveClockInRechargeBean> {
            override fun createFromParcel(parcel: Parcel): ComprehensiveClockInRechargeBean {
                // A null written by writeString comes back as null from readString, and the
                // nullable fields accept it, so the empty-string defaults apply only when the
                // constructor is called without those arguments.
                return ComprehensiveClockInRechargeBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ComprehensiveClockInRechargeBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
