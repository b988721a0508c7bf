package com.ixrelin.v6.home.entity

/**
 * A knowledge headline on the V6 home page: its title and the link it opens.
 */
class HeadLineInfoV6Bean {
    var title: String? = ""
    var url: String? = ""
}
