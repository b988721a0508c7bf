package com.ixrelin.multiartplatform.live.entity

/**
 * The token for joining a live room.
 */
class RoomTokenBean {
    /**
     * Starts as "", so a missing token reads as empty.
     */
    var token: String? = ""
}
