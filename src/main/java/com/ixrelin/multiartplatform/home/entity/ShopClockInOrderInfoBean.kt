/*
 * One entry of ShopClockInInfoBean's order list; money and num stay strings.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ShopClockInOrderInfoBean(
    var name: String? = "",
    var course_logo: String? = "",
    var order_money:String? = "",
    var num: String? = ""
):Parcelable
