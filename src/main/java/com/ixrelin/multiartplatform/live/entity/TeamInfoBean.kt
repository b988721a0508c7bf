package com.ixrelin.multiartplatform.live.entity

/**
 * A teaching team: name, tags, counts, description and up to three style pictures with their
 * names.
 */
class TeamInfoBean {
    var id: String? = ""
    var name: String? = ""
    var description: String? = ""
    var tag1: String? = ""
    var tag2: String? = ""
    var tag3: String? = ""
    var teachersCount: String? = ""
    var coursesCount: String? = ""
    var usersCount: String? = ""
    /**
     * Each picture pairs with the name of the same number: style1 with stylename1, and so on up to
     * 3.
     */
    var stylename1: String? = ""
    var style1: String? = ""
    var stylename2: String? = ""
    var style2: String? = ""
    var stylename3: String? = ""
    var style3: String? = ""
}
