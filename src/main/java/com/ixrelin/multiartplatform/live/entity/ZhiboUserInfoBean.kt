/*
 * Packs eight nullable user identifier strings into a Parcel and rebuilds them from one.
 * writeToParcel writes uid through stuPartnerId in constructor order, and createFromParcel passes
 * eight sequential reads to the constructor, so the write order, the read count and the parameter
 * order form a single contract.
 */
package com.ixrelin.multiartplatform.live.entity

import android.os.Parcel
import android.os.Parcelable

class ZhiboUserInfoBean(var uid: String? = "", var mcnPartner: String? = "",
                        var teacherId: String? = "", var mcnPartnerId: String? = "",
                        var pcPartnerId: String? = "", var grade:String? = "",var teamId:String? = "",
                        var stuPartnerId : String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding a property means adding a write here, a read in createFromParcel and a constructor
     * parameter at the same position; otherwise every later field shifts by one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uid)
        out.writeString(mcnPartner)
        out.writeString(teacherId)
        out.writeString(mcnPartnerId)
        out.writeString(pcPartnerId)
        out.writeString(grade)
        out.writeString(teamId)
        out.writeString(stuPartnerId)
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<ZhiboUserInfoBean> = object :Parcelable.Creator<ZhiboUserInfoBean>{
            override fun createFromParcel(parcel: Parcel): ZhiboUserInfoBean {
                return ZhiboUserInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                    ,parcel.readString()
                    ,parcel.readString()
                    ,parcel.readString()
                    ,parcel.readString()
                    ,parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ZhiboUserInfoBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
