package com.ixrelin.multiartplatform.mine.entity

/**
 * 预售商品订单; pay_type "1" = 微信
 */
class PreSaleGoodsOrderInfoBean(
    var order_no: String? = "",
    var course_name: String? = "",
    var student_name: String? = "",
    var real_price: String? = "",
    var order_money: String? = "",
    var pay_type: String? = "",
    var create_time: String? = ""
)
