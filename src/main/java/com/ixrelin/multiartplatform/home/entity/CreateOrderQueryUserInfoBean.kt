/*
 * Holds a user's real name and mobile number and lets them travel inside an Android Parcel, which
 * writes both as strings and reads them back in the same order.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 创建订单查询用户信息返回参数
 */
class CreateOrderQueryUserInfoBean : Parcelable {

    constructor(
        real_name: String? = "",
        mobile: String? = ""
    ) {
        this.real_name = real_name
        this.mobile = mobile
    }

    var real_name: String? = ""
    var mobile: String? = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(real_name)
        parcel.writeString(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateOrderQueryUserInfoBean> {
        override fun createFromParcel(parcel: Parcel): CreateOrderQueryUserInfoBean {
            // Both reads are positional: the first string becomes real_name and the second mobile,
            // matching writeToParcel; a null written there comes back as null.
            return CreateOrderQueryUserInfoBean(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreateOrderQueryUserInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
