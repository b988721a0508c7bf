package com.ixrelin.multiartplatform.live.entity

/**
 * An identity to choose on the course list: its id ("0" to "3") and the drawable resource that
 * shows it.
 */
class IdentityInfoBean(
    var id: String? = "",
    var img: Int? = null
)
