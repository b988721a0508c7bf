/*
 * Packs seven nullable string fields describing a related partner into a Parcel and rebuilds them
 * in the same order through CREATOR.
 */
package com.ixrelin.multiartplatform.live.entity

import android.os.Parcel
import android.os.Parcelable

class McnRelationPartnerInfoBean(
        //1
        var lock_time: String? = "",
        //2
        var child_uid: String? = "",
        //3
        var nick_name: String? = "",
        //4
        var sex: String? = "",
        //5
        var users: String? = "",
        //6
        var mcn_partner: String? = "",
        //7
        var avatar: String? = ""
) : Parcelable {
    /**
     * The seven writes must line up one to one with the seven readString calls in
     * createFromParcel. If one write is dropped, every later field shifts; for example, dropping
     * lock_time would put child_uid's value into lock_time.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lock_time)
        out.writeString(child_uid)
        out.writeString(nick_name)
        out.writeString(sex)
        out.writeString(users)
        out.writeString(mcn_partner)
        out.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<McnRelationPartnerInfoBean> = object : Parcelable.Creator<McnRelationPartnerInfoBean> {
            override fun createFromParcel(parcel: Parcel) = McnRelationPartnerInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()

            )

            // Gives an array of the requested length with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<McnRelationPartnerInfoBean?>(size)
        }
    }
}
