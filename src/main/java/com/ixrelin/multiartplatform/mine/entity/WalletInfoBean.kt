/*
 * Carries a wallet's balances and earnings as 13 nullable strings and makes them Parcelable; the
 * figures cover the overall total, today, subordinate users or merchants, and each partner type.
 * writeToParcel writes the values in constructor order, and createFromParcel reads them back in
 * that same order by position, so all three lists must change together.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter defaults to an empty string, so WalletInfoBean() built without arguments has no
 * null fields, though a parcel can still bring nulls back.
 */
class WalletInfoBean(
    var remain_money: String? = "",           //可提现金额
    var money: String? = "",
    var outline_money: String? = "",
    var shop_money: String? = "",
    var new_shop_money: String? = "",
    var total_money: String? = "",       //总收益
    var today_money: String? = "", //今日收益
    var total_outline_money: String? = "", //下级用户/商家总收益
    var today_outline_money: String? = "", //下级用户/商家今日收益
    var total_shop_money: String? = "", //个人传统合伙人总收益
    var today_shop_money: String? = "", //个人传统合伙人今日收益
    var total_new_shop_money: String? = "", //共享街道/区县/城市合伙人总收益
    var today_new_shop_money: String? = ""  //共享街道/区县/城市合伙人今日收益
): Parcelable{

    /**
     * 0: no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(remain_money)
        out.writeString(money)
        out.writeString(outline_money)
        out.writeString(shop_money)
        out.writeString(new_shop_money)
        out.writeString(total_money)
        out.writeString(today_money)
        out.writeString(total_outline_money)
        out.writeString(today_outline_money)
        out.writeString(total_shop_money)
        out.writeString(today_shop_money)
        out.writeString(total_new_shop_money)
        out.writeString(today_new_shop_money)
    }
    companion object CREATOR : Parcelable.Creator<WalletInfoBean> {

        /**
         * The first read becomes remain_money and the thirteenth today_new_shop_money, matching
         * writeToParcel line for line.
         */
        override fun createFromParcel(parcel: Parcel): WalletInfoBean {
            return WalletInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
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
        }

        override fun newArray(size: Int): Array<WalletInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
