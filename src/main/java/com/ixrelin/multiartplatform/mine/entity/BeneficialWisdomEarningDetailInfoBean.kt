/*
 * Carries one earnings record (id, amount, user nickname, scheme name and creation time) as
 * nullable strings, and parcels them as five strings in declaration order.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 智能方案收益详情信息
 *
 * @property id 记录ID
 * @property money 收益金额
 * @property nick_name 用户昵称
 * @property scheme_name 方案名称
 * @property create_time 创建时间
 */
class BeneficialWisdomEarningDetailInfoBean(
    var id: String? = "",
    var money: String? = "",
    var nick_name: String? = "",
    var scheme_name: String? = "",
    var create_time: String? = ""
) : Parcelable {
    /**
     * The read order here must match writeToParcel exactly: id, money, nick_name, scheme_name,
     * create_time.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(money)
        parcel.writeString(nick_name)
        parcel.writeString(scheme_name)
        parcel.writeString(create_time)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BeneficialWisdomEarningDetailInfoBean> {
        override fun createFromParcel(parcel: Parcel) = BeneficialWisdomEarningDetailInfoBean(parcel)
        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int) = arrayOfNulls<BeneficialWisdomEarningDetailInfoBean?>(size)
    }
}
