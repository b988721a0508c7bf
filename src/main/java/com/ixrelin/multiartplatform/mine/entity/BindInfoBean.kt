/*
 * Represents a binding flag and its code. Gson fills it from JSON, where is_bind may also arrive
 * as codeType and person_code as code, and it is parcelled as two strings.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 绑定信息
 *
 * @property person_code 绑定码
 * @property is_bind 是否绑定
 */
class BindInfoBean(
    @SerializedName(value = "is_bind", alternate = ["codeType"])
    var is_bind: String? = "",

    @SerializedName(value = "person_code", alternate = ["code"])
    var person_code: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes is_bind before person_code, which is the order the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(is_bind)
        parcel.writeString(person_code)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BindInfoBean> {
        override fun createFromParcel(parcel: Parcel) = BindInfoBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BindInfoBean?>(size)
    }
}
