package com.ixrelin.multiartplatform.live.entity

/**
 * A suggested search text.
 */
class SearchResultBean {
    /**
     * Starts as "", so a missing text reads as empty.
     */
    var content: String? = ""
}
