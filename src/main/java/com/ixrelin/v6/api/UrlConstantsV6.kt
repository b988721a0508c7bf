/*
 * Holds the v6 server endpoints as compile-time string constants, plus one user-info URL that is
 * chosen at runtime. That URL depends on the user version stored through PreferenceProvider:
 * getUserInfoApi reads it and picks between the User and Portal paths. API_PORTAL_GET_USER_INFO is
 * filled from that function once, when the object is initialised, so it keeps that first result
 * unless it is reassigned.
 */
package com.ixrelin.v6.api

import com.ixrelin.multiartplatform.utils.PreferenceProvider

/**
 * Reading a const val is inlined at the call site and does not initialise this object; reading
 * API_PORTAL_GET_USER_INFO or calling getUserInfoApi does.
 */
object UrlConstantsV6 {

    /**
     * The trailing slash lets a relative path be appended directly: adding "api/User/mySynOrder"
     * gives exactly API_USER_MY_SYN_ORDER.
     */
    const val BASE_URL_V6 = "http://a.multiart.example/public/index.php/"

    /**
     * 我的签约-我的订单
     */
    const val API_USER_MY_SYN_ORDER =
        "http://a.multiart.example/public/index.php/api/User/mySynOrder"

    /**
     * 我的积分
     */
    const val API_POINT_MY_POINT =
        "http://a.multiart.example/public/index.php/api/Point/myPoint"
    /**
     * 积分记录
     */
    const val API_POINT_POINT_RECORD =
        "http://a.multiart.example/public/index.php/api/Point/pointRecord"

    /**
     * V6版本自定义用户信息接口
     */
    var API_PORTAL_GET_USER_INFO = getUserInfoApi()


    /**
     * v6版本签约-我同步过的签约-签约动态
     * */
    const val API_PORTAL_SYN_MOMENT_LIST =
        "http://a.multiart.example/public/index.php/api/Portal/synMomentList"

    /**
     * v6版本签约-我的签约-签约动态-申办条件/签约台词/项目介绍
     * */
    const val API_PORTAL_MENU_LIST =
        "http://a.multiart.example/public/index.php/api/Portal/menuList"

    /**
     * v6版本签约-我的签约-签约动态
     * */
    const val API_PORTAL_ZHISHI_LIST =
        "http://a.multiart.example/public/index.php/api/Portal/zhiShiList"

    /**
     * v6版本签约-综艺-综艺动态
     * */
    const val API_SYNTHESIS_SYN_MOMENT_LIST =
        "http://a.multiart.example/public/index.php/api/Synthesis/synMomentList"

    /**
     * v6版本签约-综艺-综艺动态-申办条件/签约台词/项目介绍
     * */
    const val API_SYNTHESIS_MENU_LIST =
        "http://a.multiart.example/public/index.php/api/Synthesis/menuList"

    /**
     * v6版本签约-综艺-综艺动态
     * */
    const val API_SYNTHESIS_ZHISHI_LIST =
        "http://a.multiart.example/public/index.php/api/Synthesis/zhiShiList"

    /**
     * v6版本签约-投资-投资动态
     * */
    const val API_USER_MINE_MENU_LIST =
        "http://a.multiart.example/public/index.php/api/User/mineMenuList"

    /**
     * v6版本证书本
     * */
    const val API_PORTAL_CARD_WEEK_List =
        "http://a.multiart.example/api/Portal/cardWeekList"

    /**
     * v6版本我的证书本
     * */
    const val API_PORTAL_MY_CARD_LIST =
        "http://a.multiart.example/api/Portal/myCardList"


    /**
     * v6版本签约-  我的签约-签约动态
     * */
    const val API_PORTAL_MINE_MENU_LIST =
        "http://a.multiart.example/public/index.php/api/Portal/mineMenuList"

    /**
     * v6版本签约-沙龙-轻量动态
     * */
    const val API_PORTAL_LIST_SYN =
        "http://a.multiart.example/public/index.php/api/Portal/listSyn"




    /**
     * 获取请求接口的URL
     * @return string
     */
    fun getUserInfoApi(): String {
        // The version is read on every call, so calling this function reflects the current
        // preference, unlike the cached property.
        val userVersion = PreferenceProvider.getUserVersion()
        var url = "http://a.multiart.example/api/User/getUserInfo"
        // Only the exact string "1" selects the Portal path; any other value keeps the User path.
        if ("1" == userVersion) {
            url = "http://a.multiart.example/api/Portal/getUserInfo"
        }
        return url
    }
}
