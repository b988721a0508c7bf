package com.ixrelin.multiartplatform.live.entity

/**
 * The course a teacher has just created: its id and name, handed on to the add-chapter screen.
 */
class AddClassSuccessBean {
    /**
     * Both start as "", so a value that is never set reads as empty rather than null.
     */
    var id: String? = ""
    var name: String? = ""
}
