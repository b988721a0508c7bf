package com.ixrelin.multiartplatform.live.entity

/**
 * Where to watch a chapter: the stream name of the live and its play or replay url.
 */
class LivePlayBackBean {
    var streamName: String? = ""
    /**
     * Starts as "", so a missing address reads as empty.
     */
    var url: String? = ""
}
