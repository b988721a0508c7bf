/*
 * Carries nine income, fee, profit and class-hour figures as nullable strings and makes them
 * Parcelable. Nothing here computes or checks the figures, for example whether profit follows from
 * income and the fees; they are stored as given. Serialization is positional: writeToParcel emits
 * the nine strings in declaration order and CREATOR passes nine reads, in that order, to the
 * constructor.
 */
package com.ixrelin.multiartplatform.comprehensive.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * desc   : 综合-收益数据
 */

class ComprehensiveEarnBean(

    /*        "income":收入
        ,"course_fee":课程费用
        ,"salary":我的工资
        ,"other_fee":其他费用
        ,"total_fee":总费用
        ,"profit":利润
        ,"remain_hour":剩余课时
        ,"spend_money":消费金额
        ,"mouth_hour":每月课时*/

    var income: String? = "",
    var course_fee: String? = "",
    var salary: String? = "",
    var other_fee: String? = "",
    var total_fee: String? = "",
    var profit: String? = "",
    var remain_hour: String? = "",//剩余课时
    var spend_money: String? = "",
    var mouth_hour: String? = ""
) : Parcelable {

    /**
     * Keep this order in step with createFromParcel, because adding a field in only one of the two
     * places shifts every value read after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.income)
        out.writeString(this.course_fee)
        out.writeString(this.salary)
        out.writeString(this.other_fee)
        out.writeString(this.total_fee)
        out.writeString(this.profit)
        out.writeString(this.remain_hour)
        out.writeString(this.spend_money)
        out.writeString(this.mouth_hour)
    }

    /**
     * Zero means no field is a file descriptor, which holds while every field is a String.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComprehensiveEarnBean> = object : Parcelable.Creator<ComprehensiveEarnBean> {
            override fun createFromParcel(parcel: Parcel): ComprehensiveEarnBean {
                // The nine reads fill the parameters from income through mouth_hour by position,
                // so the nth value written becomes the nth argument.
                return ComprehensiveEarnBean(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString())
            }

            // arrayOfNulls gives an array of the requested size with every slot null, to be filled
            // by the caller.
            override fun newArray(size: Int): Array<ComprehensiveEarnBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
