package com.ixrelin.multiartplatform.home.entity

/**
 * One banner entry built on the client: imageUrl is an image or video URL and viewType picks the
 * holder in the banner adapters (1 image, 2 video).
 */
class BannerDataBean(
    var imageUrl: String? = "",
    var title: String? = "",
    var viewType: Int? = 1
)
