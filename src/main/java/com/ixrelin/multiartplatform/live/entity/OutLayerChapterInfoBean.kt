/*
 * Wraps a mutable list of ChapterInfoBean records, empty by default, with total, size, current,
 * pages and searchCount fields.
 */
package com.ixrelin.multiartplatform.live.entity

class OutLayerChapterInfoBean {
    var records: MutableList<ChapterInfoBean> = mutableListOf()
    var total: String? = ""
    var size: String? = ""
    var current: String? = ""
    var searchCount: Boolean? = false
    var pages: String? = ""
}
