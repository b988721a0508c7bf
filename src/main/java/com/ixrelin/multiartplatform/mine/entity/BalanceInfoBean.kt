/*
 * Holds a user's balance, bank card details and binding flags as nullable strings, and passes them
 * between Android components as a Parcelable. writeToParcel and the parcel constructor must handle
 * the same nine strings in the same order.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 账户余额信息
 *
 * 包含用户的余额、银行卡信息、绑定状态等
 *
 * @property nick_name 用户昵称
 * @property money 余额
 * @property real_name 真实姓名
 * @property bank_name 银行名称
 * @property bank_account 银行卡号
 * @property is_bind_password 是否绑定支付密码
 * @property is_bind_mobile 是否绑定手机号
 * @property remain_money 剩余金额
 */
class BalanceInfoBean(
    var nick_name: String? = "",
    var money: String? = "",
    var outline_money: String? = "",
    var real_name: String? = "",
    var bank_name: String? = "",
    var bank_account: String? = "",
    var is_bind_password: String? = "",
    var is_bind_mobile: String? = "",
    var remain_money: String? = ""
) : Parcelable {
    /**
     * Reads the strings back by position. A null that was written out comes back as null, not as
     * the empty-string default.
     */
    constructor(parcel: Parcel) : this(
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

    /**
     * Any field added or reordered here needs the same change in the constructor above, or every
     * later field reads the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nick_name)
        parcel.writeString(money)
        parcel.writeString(outline_money)
        parcel.writeString(real_name)
        parcel.writeString(bank_name)
        parcel.writeString(bank_account)
        parcel.writeString(is_bind_password)
        parcel.writeString(is_bind_mobile)
        parcel.writeString(remain_money)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin emits the static CREATOR field, which Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BalanceInfoBean> {
        override fun createFromParcel(parcel: Parcel): BalanceInfoBean {
            return BalanceInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<BalanceInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
