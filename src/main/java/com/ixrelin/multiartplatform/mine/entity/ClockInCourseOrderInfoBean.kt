package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 打卡课程订单信息
 *
 * @property id 订单ID
 * @property course_name 课程名称
 * @property school_name 学校名称
 * @property create_time 创建时间
 * @property pay_money 支付金额
 * @property order_money 订单金额
 * @property pay_type 支付类型
 * @property pay_no 支付编号
 * @property order_no 订单编号
 * @property course_id 课程ID
 * @property school_id 学校ID
 * @property real_price 实际价格
 * @property school_logo 学校Logo
 * @property school_address 学校地址
 * @property tip1 提示1
 * @property tip2 提示2
 * @property tip3 提示3
 * @property course_logo 课程Logo
 * @property mobile 联系方式
 * @property type 订单类型
 */
class ClockInCourseOrderInfoBean(
    var id: String? = "",
    var course_name: String? = "",
    var school_name: String? = "",
    var create_time: String? = "",
    var pay_money: String? = "",
    var order_money: String? = "",
    var pay_type: String? = "",
    var pay_no: String? = "",
    var order_no: String? = "",
    var course_id: String? = "",
    var school_id: String? = "",
    var real_price: String? = "",
    var school_logo: String? = "",
    var school_address: String? = "",
    var tip1: String? = "",
    var tip2: String? = "",
    var tip3: String? = "",
    var course_logo: String? = "",
    var mobile: String? = "",
    var type: String? = ""
) : Parcelable {
    /**
     * Twenty readString calls map to the twenty constructor parameters by position, from id
     * through type; a missing or extra call misaligns every field after it, such as pay_money
     * landing in order_money.
     */
    constructor(parcel: Parcel) : this(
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

    /**
     * The write order is the constructor order; keep this list, the constructor parameters and the
     * reading constructor in step when adding fields like another tip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(course_name)
        parcel.writeString(school_name)
        parcel.writeString(create_time)
        // pay_money, order_money and real_price are strings here; any arithmetic on them happens
        // elsewhere after parsing.
        parcel.writeString(pay_money)
        parcel.writeString(order_money)
        parcel.writeString(pay_type)
        parcel.writeString(pay_no)
        parcel.writeString(order_no)
        parcel.writeString(course_id)
        parcel.writeString(school_id)
        parcel.writeString(real_price)
        parcel.writeString(school_logo)
        parcel.writeString(school_address)
        parcel.writeString(tip1)
        parcel.writeString(tip2)
        parcel.writeString(tip3)
        parcel.writeString(course_logo)
        parcel.writeString(mobile)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion named CREATOR is what Parcelable needs to unmarshal this class.
     */
    companion object CREATOR : Parcelable.Creator<ClockInCourseOrderInfoBean> {
        override fun createFromParcel(parcel: Parcel) = ClockInCourseOrderInfoBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ClockInCourseOrderInfoBean?>(size)
    }
}
