/*
 * Carries three nullable money strings for earnings, the overall total plus today's and
 * yesterday's amounts, across a Parcel. The values stay as text, with no numeric parsing.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class TiYanKeEarningDetailBean(
    var promotion_money: String? = "",
    var today_promotion_money: String? = "",
    var yesterday_promotion_money: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is total, today, yesterday. The three readString calls in createFromParcel fill
     * the constructor in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promotion_money)
        dest.writeString(today_promotion_money)
        dest.writeString(yesterday_promotion_money)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TiYanKeEarningDetailBean> = object : Parcelable.Creator<TiYanKeEarningDetailBean> {
            override fun createFromParcel(source: Parcel): TiYanKeEarningDetailBean = TiYanKeEarningDetailBean(
                source.readString(), source.readString(), source.readString()
            )
            // Supplies a typed array of nulls when the framework needs to unparcel an array of
            // these objects.
            override fun newArray(size: Int): Array<TiYanKeEarningDetailBean?> = arrayOfNulls(size)
        }
    }
}
