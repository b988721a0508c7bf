package com.ixrelin.multiartplatform.mine.entity

/**
 * 新零售店铺; isSelect is the client-side selection in the shop list
 */
class NewRetailShopBean(
    var id: String? = "",
    var shop_name: String? = "",
    var shop_img: String? = "",
    var address: String? = "",
    var isSelect: Boolean? = false
)
