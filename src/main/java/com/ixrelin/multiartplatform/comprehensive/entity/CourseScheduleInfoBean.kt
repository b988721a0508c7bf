/*
 * Holds one scheduled lesson, with its id, weekday, remark, hours spent, months and time, as
 * nullable strings and makes it Parcelable. writeToParcel and createFromParcel use the same
 * six-field order, which is the only thing tying each value to its field. All values stay as
 * strings with no parsing.
 */
package com.ixrelin.multiartplatform.comprehensive.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * desc   : 综合-排课表数据
 */

class CourseScheduleInfoBean(

    var id: String? = "",//排课id
    var week: String? = "",//星期
    var remark: String? = "",//备注
    var spend_hour: String? = "",//上课课时
    var months: String? = "",//上课月份
    var time: String? = ""//排课时间
) : Parcelable {

    /**
     * If a field is added, it has to be written and read at the same position in both places,
     * otherwise later fields take the wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.week)
        out.writeString(this.remark)
        out.writeString(this.spend_hour)
        out.writeString(this.months)
        out.writeString(this.time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseScheduleInfoBean> = object : Parcelable.Creator<CourseScheduleInfoBean> {
            override fun createFromParcel(parcel: Parcel): CourseScheduleInfoBean {
                // The six reads match, by position, id, week, remark, spend_hour, months and time.
                return CourseScheduleInfoBean(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<CourseScheduleInfoBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
