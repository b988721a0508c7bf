package com.ixrelin.multiartplatform.wisdom.entity

/**
 * RxBus event telling the showing video to pause (true) or to play on (false).
 */
class PauseVideoEvent(var isPlayOrPause: Boolean)
