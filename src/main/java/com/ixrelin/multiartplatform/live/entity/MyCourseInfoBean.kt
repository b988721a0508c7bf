/*
 * Holds twelve nullable strings describing a course session, including team, teacher, date, time
 * and counts of used and remaining lessons, and makes them Parcelable. The counts such as
 * leftCount and used are kept as strings, not numbers. writeToParcel and CREATOR walk the twelve
 * fields in the same fixed order.
 */
package com.ixrelin.multiartplatform.live.entity

import android.os.Parcel
import android.os.Parcelable

class MyCourseInfoBean(
        //1-团队名称
        var teamName: String? = "",
        //2-课程日期
        var date: String? = "",
        //3-星期几
        var week: String? = "",
        //4-授课老师
        var teacherName: String? = "",
        //5-课程主题
        var subject: String? = "",
        //6-课程id
        var chapterId: String? = "",
        //7-未使用点数
        var noUse: String? = "",
        //8-课程名称
        var chapterName: String? = "",
        //9-已使用
        var used: String? = "",
        //10-课程序号
        var chapterIndex: String? = "",
        //11-上课时间
        var time: String? = "",
        //12-剩余课时
        var leftCount: String? = ""
) : Parcelable {
    /**
     * The write order is the constructor order, with teamName first and leftCount last.
     * createFromParcel relies on it, so a new field goes at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(teamName)
        out.writeString(date)
        out.writeString(week)
        out.writeString(teacherName)
        out.writeString(subject)
        out.writeString(chapterId)
        out.writeString(noUse)
        out.writeString(chapterName)
        out.writeString(used)
        out.writeString(chapterIndex)
        out.writeString(time)
        out.writeString(leftCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyCourseInfoBean> = object : Parcelable.Creator<MyCourseInfoBean> {
            // Each readString result is passed by position, so a null written for any field comes
            // back as null rather than the empty default.
            override fun createFromParcel(parcel: Parcel) = MyCourseInfoBean(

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

            override fun newArray(size: Int) = arrayOfNulls<MyCourseInfoBean?>(size)
        }
    }
}
