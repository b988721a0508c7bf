package com.ixrelin.multiartplatform.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 红包商品；passed to the order screen under "content"
 */
@Parcelize
class RedPacketGoodsInfoBean(
    var id: String? = "",
    var name: String? = "",
    var img: String? = "",
    var price: String? = "",
    var storage: String? = "",
    var limit: String? = "",
    var lose_time: String? = ""
) : Parcelable
