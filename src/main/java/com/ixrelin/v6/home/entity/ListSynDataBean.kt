/*
 * Pairs a nullable CurrentSynDataBean with a nullable list of SynDataBean and flattens both into a
 * Parcel. Each part is preceded by an int marker, 0 for null and 1 for present. The list also
 * writes its size, then delegates each element to SynDataBean's own writeToParcel.
 */
package com.ixrelin.v6.home.entity

import android.os.Parcel
import android.os.Parcelable

class ListSynDataBean(
        var current: CurrentSynDataBean? = null,
        var syn_list: MutableList<SynDataBean>? = ArrayList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The marker is needed because CurrentSynDataBean writes no header of its own, so a reader
        // could not otherwise tell null from present.
        if (current == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            current?.writeToParcel(out, flags)
        }

        if (syn_list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the items so the reader knows how many SynDataBean records to
            // consume.
            out.writeInt(syn_list!!.size)
            for (item: SynDataBean in syn_list!!) {
                item.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ListSynDataBean> {
        override fun createFromParcel(parcel: Parcel): ListSynDataBean {
            var bean: CurrentSynDataBean? = null
            var list: MutableList<SynDataBean>? = null
            if (parcel.readInt() == 0) {
                bean = null
            } else {
                bean = CurrentSynDataBean.CREATOR.createFromParcel(parcel)
            }
            // Reading mirrors the write order: the current marker and fields, then the list
            // marker, size and items. For example, a null current with two items arrives as 0, 1,
            // 2, followed by two id/name string pairs.
            if (parcel.readInt() != 0) {
                list = ArrayList()
                val size: Int = parcel.readInt()
                for (i in 0 until size) {
                    list.add(i, SynDataBean.CREATOR.createFromParcel(parcel))
                }
            }
            return ListSynDataBean(bean, list)
        }

        override fun newArray(size: Int): Array<ListSynDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
