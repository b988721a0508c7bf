/*
 * Groups five order lists that each start empty; course_order holds ClockInCourseOrderInfoBean
 * items, and the other four hold ClockInPartnerOrderInfoBean.
 */
package com.ixrelin.multiartplatform.mine.entity

class OutLayerClockInOrderListBean {
    var partner_order: List<ClockInPartnerOrderInfoBean> = ArrayList()
    var zb_partner_order: List<ClockInPartnerOrderInfoBean> = ArrayList()
    var course_order: List<ClockInCourseOrderInfoBean> = ArrayList()
    var consume_order: List<ClockInPartnerOrderInfoBean> = ArrayList()
    var new_shop_order: List<ClockInPartnerOrderInfoBean> = ArrayList()
}
