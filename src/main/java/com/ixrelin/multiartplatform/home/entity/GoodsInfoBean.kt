/*
 * Holds the details of one course or program as nullable strings, filled by Gson from JSON and
 * carried between components as a Parcelable. Four fields accept two JSON keys each through
 * SerializedName alternates. Parcelling writes all thirty fields as strings in one fixed order,
 * and CREATOR reads them back positionally into the constructor. Any field added or moved must
 * change the property list, the constructor, writeToParcel and createFromParcel together, or every
 * later value shifts into the wrong field.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @Description: 详情页信息bean
 */
class GoodsInfoBean : Parcelable {
    var id: String? = "" // 专业id
    /**
     * When Gson reads JSON, either "name" or "course_name" fills this field. When Gson writes
     * JSON, the key is always "name".
     */
    @SerializedName(value = "name", alternate = ["course_name"])
    var name: String? = "" // 课程名称
    /**
     * Filled from "course_logo" or "main_img" when read; written back as "course_logo".
     */
    @SerializedName(value = "course_logo", alternate = ["main_img"])
    var course_logo: String? = "" // 封面图
    var school_id: String? = "" // 学校id
    /**
     * Filled from "course_photo" or "img" when read; kept as one comma-separated string, so
     * callers split it themselves.
     */
    @SerializedName(value = "course_photo", alternate = ["img"])
    var course_photo: String? = "" // 轮播图，分隔符‘,’
    var video: String? = "" // 视频
    var school_logo: String? = "" // 学校logo
    var addition: String? = "" // 简介
    var tip1: String? = "" // 小标签1
    var tip2: String? = "" // 小标签2
    var tip3: String? = "" // 小标签3
    var msg1: String? = "" // 学校全称
    var msg2: String? = "" // 学历要求
    var msg3: String? = "" // 学制
    var msg4: String? = "" // 上课形式
    var msg5: String? = "" // 上课时间
    var msg6: String? = "" // 教育形式
    var msg7: String? = "" // 专业代码
    var msg8: String? = "" // 服务范围
    var is_collect: String? = "" // 是否收藏 是=1
    var mobile: String? = "" // 客服电话
    var price: String? = "" // 原价
    var real_price: String? = "" // 现售价
    var sale: String? = "" // 月销量
    var trade: String? = "" // 行业板块
    var trade_id: String? = "" // 行业id
    var share_profit: String? = ""
    var end_time: String? = "" // 优惠结束时间
    var activity_desc: String? = "" // 优惠活动
    /**
     * Filled from "description" or "desc" when read; written as "description". It is separate from
     * addition, although both carry the same comment.
     */
    @SerializedName(value = "description", alternate = ["desc"])
    var description: String? = "" // 简介

    /**
     * Parameters follow the exact order used by writeToParcel, because createFromParcel passes its
     * reads by position. Each default of "" applies only when a caller omits the argument; a null
     * passed in stays null.
     */
    constructor(
        id: String? = "",
        name: String? = "",
        course_logo: String? = "",
        school_id: String? = "",
        course_photo: String? = "",
        video: String? = "",
        school_logo: String? = "",
        addition: String? = "",
        tip1: String? = "",
        tip2: String? = "",
        tip3: String? = "",
        msg1: String? = "",
        msg2: String? = "",
        msg3: String? = "",
        msg4: String? = "",
        msg5: String? = "",
        msg6: String? = "",
        msg7: String? = "",
        msg8: String? = "",
        is_collect: String? = "",
        mobile: String? = "",
        price: String? = "",
        real_price: String? = "",
        sale: String? = "",
        trade: String? = "",
        trade_id: String? = "",
        share_profit: String? = "",
        end_time: String? = "",
        activity_desc: String? = "",
        description: String? = ""
    ) {
        this.id = id
        this.name = name
        this.course_logo = course_logo
        this.school_id = school_id
        this.course_photo = course_photo
        this.video = video
        this.school_logo = school_logo
        this.addition = addition
        this.tip1 = tip1
        this.tip2 = tip2
        this.tip3 = tip3
        this.msg1 = msg1
        this.msg2 = msg2
        this.msg3 = msg3
        this.msg4 = msg4
        this.msg5 = msg5
        this.msg6 = msg6
        this.msg7 = msg7
        this.msg8 = msg8
        this.is_collect = is_collect
        this.mobile = mobile
        this.price = price
        this.real_price = real_price
        this.sale = sale
        this.trade = trade
        this.trade_id = trade_id
        this.share_profit = share_profit
        this.end_time = end_time
        this.activity_desc = activity_desc
        this.description = description
    }

    /**
     * Writes thirty strings, one per field, and the sequence is the wire format. For example,
     * swapping price and real_price here without the same swap in the constructor would make a
     * parcelled item show its sale price as the original price.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(course_logo)
        parcel.writeString(school_id)
        parcel.writeString(course_photo)
        parcel.writeString(video)
        parcel.writeString(school_logo)
        parcel.writeString(addition)
        parcel.writeString(tip1)
        parcel.writeString(tip2)
        parcel.writeString(tip3)
        parcel.writeString(msg1)
        parcel.writeString(msg2)
        parcel.writeString(msg3)
        parcel.writeString(msg4)
        parcel.writeString(msg5)
        parcel.writeString(msg6)
        parcel.writeString(msg7)
        parcel.writeString(msg8)
        parcel.writeString(is_collect)
        parcel.writeString(mobile)
        parcel.writeString(price)
        parcel.writeString(real_price)
        parcel.writeString(sale)
        parcel.writeString(trade)
        parcel.writeString(trade_id)
        parcel.writeString(share_profit)
        parcel.writeString(end_time)
        parcel.writeString(activity_desc)
        parcel.writeString(description)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsInfoBean> {
        /**
         * Thirty readString calls map one-to-one onto the constructor parameters, from id through
         * description. A field written as null comes back as null, not "".
         */
        override fun createFromParcel(parcel: Parcel): GoodsInfoBean {
            return GoodsInfoBean(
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
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Called by the framework to size arrays when unparcelling; slots start null.
         */
        override fun newArray(size: Int): Array<GoodsInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
