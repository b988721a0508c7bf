package com.ixrelin.multiartplatform.home.entity

/**
 * 相册主题：title、课程要领 content、注意事项 notice
 */
class ClassLibraryThemeInfoBean(
    var id: String? = "",
    var title: String? = "",
    var content: String? = "",
    var notice: String? = ""
)
