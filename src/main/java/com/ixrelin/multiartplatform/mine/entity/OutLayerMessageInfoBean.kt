/*
 * Pairs a mutable MessageInfoBean list with count and unread_num kept as text.
 */
package com.ixrelin.multiartplatform.mine.entity

class OutLayerMessageInfoBean {
    var list: MutableList<MessageInfoBean> = ArrayList()
    var count: String? = ""
    var unread_num: String? = ""
}
