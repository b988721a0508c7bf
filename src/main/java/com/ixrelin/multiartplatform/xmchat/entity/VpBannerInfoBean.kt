/*
 * Parcelable wrapper for a nullable list of ChatBannerInfoBean items.
 */
package com.ixrelin.multiartplatform.xmchat.entity

import android.os.Parcel
import android.os.Parcelable
import com.ixrelin.multiartplatform.live.entity.ChatBannerInfoBean

class VpBannerInfoBean(var list:MutableList<ChatBannerInfoBean>? = null):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is a flag int, then the size and the items. A null list writes only 0, and a
        // two-item list writes 1, 2, item, item.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            for (item in list!!) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<VpBannerInfoBean> {
        override fun createFromParcel(parcel: Parcel): VpBannerInfoBean {
            return VpBannerInfoBean(
                    if (parcel.readInt() == 0) null else kotlin.run {
                        mutableListOf<ChatBannerInfoBean>().apply {
                            for (i in 0 until parcel.readInt()) {
                                add(ChatBannerInfoBean.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<VpBannerInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
