/*
 * Holds one user's profile, money figures, tokens and flags as nullable strings, and passes them
 * between Android components as a Parcelable. Gson annotations let uid be filled from either a
 * "uid" or an "id" key, and nickname from "nick_name". The flag fields are private and reached
 * only through their is_x()/set_x() pairs, which pass the string through unchanged. writeToParcel
 * and createFromParcel move all 32 values strictly by position, so the write order, the read order
 * and the constructor order must change together.
 */
package com.ixrelin.multiartplatform.mine.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

//用户基本信息
class UserInfoBean(
    @SerializedName(value = "uid", alternate = ["id"]) var uid: String? = "",      //用户id
    var mobile: String? = "", //手机号
    @SerializedName("nick_name") var nickname: String? = "", //用户昵称
    private var is_city_partner: String? = "", //是否为城市合伙人
    private var is_partner: String? = "",
    private var is_partner_agent: String? = "",
    var withdraw_money: String? = "", //可提现余额
    var total_money: String? = "", //总收益
    var today_money: String? = "", //今日收益
    var yesterday_money: String? = "", //昨日收益
    var avatar: String? = "", //头像
    var token: String? = "", //token
    var bind_mobile: String? = "",
    var password: String? = "", //密码
    private var is_bind_password: String? = "", //是否设置了密码
    private var is_bind_bank: String? = "", //是否绑定银行卡
    var state: String? = "",
    var level: String? = "",
    var new_shop_user: String? = "",
    var grade: String? = "",
    var teacherId: String? = "",//teacherId
    var teamId: String? = "", //teamId
    var sex: String? = "", //性别
    private var is_teacher: String? = "", //是否是老师
    private var is_chat: String? = "",
    var company_mobile: String? = "",//企业固话
    var share_token: String? = "", //token分享
    var htoken: String? = "",
    private var is_advisor: String? = "",
    var zb_level: String? = "",
    private var is_synthesis: String? = "", //是否综合职称
    var red_packet: String? = "" //红包数量
) : Parcelable {

    /**
     * Flags stay as the text the source sent, so callers compare strings themselves;
     * set_city_partner and the other setters store their argument as is, null included.
     */
    fun is_city_partner(): String? {
        return is_city_partner
    }

    fun set_city_partner(is_city_partner: String?) {
        this.is_city_partner = is_city_partner
    }

    fun is_partner(): String? {
        return is_partner
    }

    fun set_partner(is_partner: String?) {
        this.is_partner = is_partner
    }

    fun is_partner_agent(): String? {
        return is_partner_agent
    }

    fun set_partner_agent(is_partner_agent: String?) {
        this.is_partner_agent = is_partner_agent
    }

    fun is_bind_password(): String? {
        return is_bind_password
    }

    fun set_bind_password(is_bind_password: String?) {
        this.is_bind_password = is_bind_password
    }

    fun is_bind_bank(): String? {
        return is_bind_bank
    }

    fun set_bind_bank(is_bind_bank: String?) {
        this.is_bind_bank = is_bind_bank
    }

    fun is_teacher(): String? {
        return is_teacher
    }

    fun set_teacher(is_teacher: String?) {
        this.is_teacher = is_teacher
    }

    fun is_chat(): String? {
        return is_chat
    }

    fun set_chat(is_chat: String?) {
        this.is_chat = is_chat
    }

    fun is_advisor(): String? {
        return is_advisor
    }

    fun set_advisor(is_advisor: String?) {
        this.is_advisor = is_advisor
    }

    fun is_synthesis(): String? {
        return is_synthesis
    }

    fun set_synthesis(is_synthesis: String?) {
        this.is_synthesis = is_synthesis
    }

    /**
     * Returns 0 since every field is a plain string and none is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the values back to back with no names or count, so the reader can find them only by
     * position; a null field is written as null and read back as null, not as the empty default.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uid)
        out.writeString(mobile)
        out.writeString(nickname)
        out.writeString(is_city_partner)
        out.writeString(is_partner)
        out.writeString(is_partner_agent)
        out.writeString(withdraw_money)
        out.writeString(total_money)
        out.writeString(today_money)
        out.writeString(yesterday_money)
        out.writeString(avatar)
        out.writeString(token)
        out.writeString(bind_mobile)
        out.writeString(password)
        out.writeString(is_bind_password)
        out.writeString(is_bind_bank)
        out.writeString(state)
        out.writeString(level)
        out.writeString(new_shop_user)
        out.writeString(grade)
        // teacherId through red_packet follow the constructor order too; swapping two writes
        // without swapping the matching reads moves each value into the other's field.
        out.writeString(teacherId);
        out.writeString(teamId);
        out.writeString(sex)
        out.writeString(is_teacher)
        out.writeString(is_chat);
        out.writeString(company_mobile);
        out.writeString(share_token);
        out.writeString(htoken);
        out.writeString(is_advisor);
        out.writeString(zb_level);
        out.writeString(is_synthesis);
        out.writeString(red_packet);
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android uses to
     * rebuild it from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoBean> {

        /**
         * Passes 32 readString() results to the constructor in argument order, which Kotlin
         * evaluates left to right: the first fills uid, the fourth is_city_partner, the fourteenth
         * password and the last red_packet, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): UserInfoBean {
            return UserInfoBean(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives the framework an all-null array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
