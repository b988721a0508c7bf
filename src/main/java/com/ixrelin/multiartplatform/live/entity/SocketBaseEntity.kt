package com.ixrelin.multiartplatform.live.entity

/**
 * A live-room message sent as JSON through the RTC custom message. messageType is
 * "lianmai_audio", "lianmai_video", "enterLiveRoom" or "leaveLiveRoom"; status is the step of a
 * call ("0" apply, "1" wait, "3" agree, "4" refuse, "5" hang up); data is a SocketUserInfoEntity
 * as JSON text.
 */
class SocketBaseEntity {
    /**
     * data is JSON within JSON and needs its own parse into SocketUserInfoEntity.
     */
    var messageType: String? = ""
    var status: String? = ""
    var data: String? = ""
}
