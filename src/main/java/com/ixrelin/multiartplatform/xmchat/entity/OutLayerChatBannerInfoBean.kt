/*
 * Groups two ChatBannerInfoBean lists, banner images and videos, each null until set.
 */
package com.ixrelin.multiartplatform.xmchat.entity

import com.ixrelin.multiartplatform.live.entity.ChatBannerInfoBean

class OutLayerChatBannerInfoBean {
    var banner: MutableList<ChatBannerInfoBean>? = null//轮播图
    var video: MutableList<ChatBannerInfoBean>? = null//视频
}
