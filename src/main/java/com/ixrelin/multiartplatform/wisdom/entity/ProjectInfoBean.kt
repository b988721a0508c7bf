/*
 * Holds one project record as 29 nullable string fields and implements Parcelable so it can travel
 * in a Parcel, for example inside Intent extras. writeToParcel writes the fields in declaration
 * order, and CREATOR reads them back in that same order and passes them to the all-argument
 * constructor, which assigns them by position. Because every field is a String, a change in the
 * order of the fields, the constructor parameters or the write calls would still compile and run.
 * It would quietly put values into the wrong fields, so all three lists have to change together.
 */
package com.ixrelin.multiartplatform.wisdom.entity

import android.os.Parcel
import android.os.Parcelable

class ProjectInfoBean : Parcelable {
    /**
     * Every field is String?, including values that look numeric or like flags, such as price,
     * lat, lon and is_collect. They start as "", but a field set to null is written as null and
     * comes back as null after unparceling.
     */
    var id: String? = ""
    var price: String? = ""
    var pay_price: String? = ""
    var create_time: String? = ""
    var project_name: String? = ""
    var pay_sn: String? = ""
    var order_no: String? = ""
    var img: String? = ""
    var meeting_start_time: String? = ""
    var meeting_address: String? = ""
    var contact: String? = ""
    var mobile: String? = ""
    var join_count: String? = ""
    var intention_count: String? = ""
    var brant_age: String? = ""
    var trade_name: String? = ""
    var video_url: String? = ""
    var content: String? = ""
    var has_meeting: String? = ""
    var meeting_end_time: String? = ""
    var brand_introduction: String? = ""
    var industry_show: String? = ""
    var lat: String? = ""
    var lon: String? = ""
    var fee: String? = ""
    var has_intend: String? = ""
    var is_collect: String? = ""
    var has_order: String? = ""
    var pay_type: String? = ""

    // All fields keep their empty-string defaults
    constructor()

    /**
     * CREATOR relies on the position of these parameters, not their names. The first parameter
     * receives the first string read and the last receives the last.
     */
    constructor(id: String?, price: String?, pay_price: String?, create_time: String?, project_name: String?, pay_sn: String?, order_no: String?, img: String?, meeting_start_time: String?, meeting_address: String?, contact: String?, mobile: String?, join_count: String?, intention_count: String?, brant_age: String?, trade_name: String?, video_url: String?, content: String?, has_meeting: String?, meeting_end_time: String?, brand_introduction: String?, industry_show: String?, lat: String?, lon: String?, fee: String?, has_intend: String?, is_collect: String?, has_order: String?, pay_type: String?) {
        this.id = id
        this.price = price
        this.pay_price = pay_price
        this.create_time = create_time
        this.project_name = project_name
        this.pay_sn = pay_sn
        this.order_no = order_no
        this.img = img
        this.meeting_start_time = meeting_start_time
        this.meeting_address = meeting_address
        this.contact = contact
        this.mobile = mobile
        this.join_count = join_count
        this.intention_count = intention_count
        this.brant_age = brant_age
        this.trade_name = trade_name
        this.video_url = video_url
        this.content = content
        this.has_meeting = has_meeting
        this.meeting_end_time = meeting_end_time
        this.brand_introduction = brand_introduction
        this.industry_show = industry_show
        this.lat = lat
        this.lon = lon
        this.fee = fee
        this.has_intend = has_intend
        this.is_collect = is_collect
        this.has_order = has_order
        this.pay_type = pay_type
    }

    /**
     * Returns 0 because no field holds a special object such as a file descriptor; all of them are
     * plain strings.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is not used. Each writeString here pairs with one readString in createFromParcel at
     * the same position, so a new field needs a write and a read added at matching places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(price)
        out.writeString(pay_price)
        out.writeString(create_time)
        out.writeString(project_name)
        out.writeString(pay_sn)
        out.writeString(order_no)
        out.writeString(img)
        out.writeString(meeting_start_time)
        out.writeString(meeting_address)
        out.writeString(contact)
        out.writeString(mobile)
        out.writeString(join_count)
        out.writeString(intention_count)
        out.writeString(brant_age)
        out.writeString(trade_name)
        out.writeString(video_url)
        out.writeString(content)
        out.writeString(has_meeting)
        out.writeString(meeting_end_time)
        out.writeString(brand_introduction)
        out.writeString(industry_show)
        out.writeString(lat)
        out.writeString(lon)
        out.writeString(fee)
        out.writeString(has_intend)
        out.writeString(is_collect)
        out.writeString(has_order)
        out.writeString(pay_type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectInfoBean> = object : Parcelable.Creator<ProjectInfoBean> {
            override fun createFromParcel(parcel: Parcel): ProjectInfoBean {
                // Reads the 29 strings in exactly the order they were written. The first read
                // fills id and the last fills pay_type.
                return ProjectInfoBean(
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
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                        parcel.readString()
                    )
            }

            // Returns an array of the requested size with every slot null, for use when a Parcel
            // reads an array of this type.
            override fun newArray(size: Int): Array<ProjectInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
