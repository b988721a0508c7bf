/*
 * Packs four nullable strings about one order into a Parcel and restores them through CREATOR, in
 * a fixed field order that both directions share.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

class SynthesisOrderInfoBean(
    var course_name: String? = "",
    var create_time: String? = "",
    var order_money: String? = "",
    var state: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written order: course_name, create_time, order_money, state. createFromParcel must read in
     * this same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(course_name)
        dest.writeString(create_time)
        dest.writeString(order_money)
        dest.writeString(state)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SynthesisOrderInfoBean> = object : Parcelable.Creator<SynthesisOrderInfoBean> {
            // All four parameters are String?, so the type checker cannot catch a misordered read.
            // A mismatch would put, for example, the creation time into course_name.
            override fun createFromParcel(source: Parcel): SynthesisOrderInfoBean = SynthesisOrderInfoBean(
                source.readString(), source.readString(), source.readString(), source.readString()
            )
            override fun newArray(size: Int): Array<SynthesisOrderInfoBean?> = arrayOfNulls(size)
        }
    }
}
