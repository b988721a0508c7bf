/*
 * Carries a single nullable theme id and moves it through an Android Parcel, writing and reading
 * that one string in the same order.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 描    述：创建主题 bean
 */
class ThemeInfoBean(var theme_id:String? = "") : Parcelable {
    /**
     * Rebuilds the bean from the one string that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(theme_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThemeInfoBean> {
            override fun createFromParcel(parcel: Parcel): ThemeInfoBean {
                return ThemeInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<ThemeInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
