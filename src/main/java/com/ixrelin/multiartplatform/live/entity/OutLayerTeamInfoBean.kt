package com.ixrelin.multiartplatform.live.entity

/**
 * A page of teams; records starts empty rather than null.
 */
class OutLayerTeamInfoBean {
    /**
     * Non-null, so callers can iterate without a check.
     */
    var records: MutableList<TeamInfoBean> = mutableListOf()
}
