package com.ixrelin.multiartplatform.mine.entity

/**
 * 超市（店铺）; lat/lon/distance stay Strings as sent
 */
class SuperMarketInfoBean(
    var id: String? = "",
    var shop_name: String? = "",
    var shop_img: String? = "",
    var address: String? = "",
    var distance: String? = "",
    var lat: String? = "",
    var lon: String? = ""
)
