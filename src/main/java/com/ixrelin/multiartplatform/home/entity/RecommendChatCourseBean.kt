/*
 * Describes one recommended chat course with six string fields and parcels them in declaration
 * order. CREATOR rebuilds the bean by reading the same six strings back positionally through the
 * constructor.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcel
import android.os.Parcelable

class RecommendChatCourseBean : Parcelable {
    var title: String? = ""
    var img: String? = ""
    var is_enter: String? = ""
    var auth_type: String? = ""
    var is_teacher: String? = ""
    var id: String? = ""

    constructor(
        title: String? = "",
        img: String? = "",
        is_enter: String? = "",
        auth_type: String? = "",
        is_teacher: String? = "",
        id: String? = ""
    ) {
        this.title = title
        this.img = img
        this.is_enter = is_enter
        this.auth_type = auth_type
        this.is_teacher = is_teacher
        this.id = id
    }

    /**
     * Writes the fields in the same order as the constructor parameters, from title to id.
     * Reordering only one side would shift values, for example putting img into title.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(img)
        parcel.writeString(is_enter)
        parcel.writeString(auth_type)
        parcel.writeString(is_teacher)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendChatCourseBean> {
        /**
         * The six reads fill title, img, is_enter, auth_type, is_teacher and id in turn, and nulls
         * come back as null.
         */
        override fun createFromParcel(parcel: Parcel): RecommendChatCourseBean {
            return RecommendChatCourseBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecommendChatCourseBean?> {
            return arrayOfNulls(size)
        }
    }
}
