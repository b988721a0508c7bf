package com.ixrelin.multiartplatform.utils

import android.content.Context
import com.ixrelin.multiartplatform.live.entity.BannerInfoBean
import com.ixrelin.multiartplatform.mine.entity.MessageInfoBean
import com.ixrelin.v6.api.MessageJumpV6ActivityUtils

/**
 * Opens the target of a tapped banner or message. The jump type is read from the link's scheme,
 * with the same rules as the V6 screens (MessageJumpV6ActivityUtils): "star..." app links (the
 * clock-in link opens the clock-in guide or main screen), "http..." pages in the in-app web view
 * with the item's title, "wxstar:path" a WeChat mini program page, "tel:" the dialer. Items
 * without a link, or a missing context, do nothing.
 */
object MessageJumpActivityUtils {

    fun jumpActivity(context: Context?, bean: BannerInfoBean) {
        jump(context, bean.url, bean.title)
    }

    fun jumpActivity(context: Context?, bean: MessageInfoBean) {
        jump(context, bean.url, bean.title)
    }

    private fun jump(context: Context?, url: String?, title: String?) {
        // Blank links stop here, so the V6 jump always gets a trimmed, non-empty url and a
        // non-null title.
        if (context == null || url.isNullOrBlank()) {
            return
        }
        // Leading spaces would hide the scheme that the jump type is read from.
        MessageJumpV6ActivityUtils.jumpActivity(context, url.trim(), title ?: "")
    }
}
