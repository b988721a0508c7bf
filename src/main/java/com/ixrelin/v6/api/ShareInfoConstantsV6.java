/*
 * Builds links to hash-routed web pages by appending a route and query string to a caller-supplied
 * base URL, or in a few methods to a fixed host. Every method is static and keeps no state; the
 * only outside input is the token read from PreferenceProvider.INSTANCE at call time, so a link
 * carries whichever token is stored when it is built. Two tokens appear: getShareToken for links
 * handed to others, and getToken for the user's own record and card pages. Arguments are
 * concatenated as given, so a null id shows up as the text "null".
 */
package com.ixrelin.v6.api;

import android.text.TextUtils;

import com.ixrelin.multiartplatform.utils.PreferenceProvider;

/**
 * @Description: 校区智享课分享地址
 */

public class ShareInfoConstantsV6 {

    /**
     * 积分商城详情
     */
    public static String getIntegralShopUrl(String baseUrl, String id) {

        PreferenceProvider.INSTANCE.getShareToken();
        // Unlike the other builders, the route follows index.html with no leading slash, so the
        // base must end in a slash; for baseUrl "B/" and id "7" the result is
        // "B/index.html#/shop?syn_id=7".
        return baseUrl + "index.html#/shop?syn_id=" + id;
    }

    /**
     * 图文分享
     */
    public static String getSynthesisClockInShareUrl(String baseUrl, String synthesisId, String cardId) {

        String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        // Parameter order is synthesisId, cardId, then the share token; with ids "3" and "9" and
        // token "t" the tail is "/#/synthesisCard?synthesisId=3&cardId=9&token=t".
        return baseUrl + "/#/synthesisCard?synthesisId=" + synthesisId + "&cardId=" + cardId + "&token=" + shareToken;
    }

    /**
     * 教程
     */
    public static String getTeachClockInShareUrl(String baseUrl, String shopId, String cardId, String type, String tradeId) {

        // No token is read here; the link carries only the four values passed in, in the order
        // shopId, cardId, type, tradeId.
        return baseUrl + "/#/educationCard?shopId=" + shopId + "&cardId=" + cardId + "&type=" + type + "&tradeId=" + tradeId;
    }

    /**
     * 课程详情
     */
    public static String getCourseDetailShareUrl(String baseUrl, String goodsId, String tradeId) {

        String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        // The goods and trade ids go under the short keys goods and trad, which the page route
        // reads.
        return baseUrl + "/#/curriculum?goods=" + goodsId + "&trad=" + tradeId + "&token=" + shareToken;
    }

    /**
     * 图文详情
     */
    public static String getSynthesisDetail(String baseUrl, String courseId) {

        PreferenceProvider.INSTANCE.getShareToken();
        return baseUrl + "/#/synthesisDetail?courseId=" + courseId;
    }

    /**
     * 抢购课程详情
     */
    public static String getQiangGouCourseDetailShareUrl(String baseUrl, String selNum, String shareId) {

        String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        // type is always 2 for this route, fixed in the string, while selNum and shareId come from
        // the arguments.
        return baseUrl + "/#/experience?selNum=" + selNum + "&shareId=" + shareId + "&type=2&token=" + shareToken;
    }

    /**
     * 保卡
     */
    public static String getNoTeachClockInShareUrl(String baseUrl, String shopId, String cardId, String type, String tradeId) {

        // Takes the same parameters as getTeachClockInShareUrl and differs only in the route.
        return baseUrl + "/#/guarderCard?shopId=" + shopId + "&cardId=" + cardId + "&type=" + type + "&tradeId=" + tradeId;
    }

    /**
     * 超市打卡
     */
    public static String getSupermarketCardShareUrl(String baseUrl, String cardId, String tradeId) {

        // Only cardId and tradeId are sent, with no token.
        return baseUrl + "/#/supermarketCard?cardId=" + cardId + "&tradeId=" + tradeId;
    }

    /**
     * 合伙人卡片
     */
    public static String getPartnerClockInShareUrl(String baseUrl, String shopId, String cardId, String type,String tradeId) {

        return baseUrl + "/#/partnerCard?shopId=" + shopId + "&cardId=" + cardId + "&type=" + type;
    }
    /**
     * MCN卡片
     */
    public static String getMcnPartnerClockInShareUrl(String baseUrl, String cardId) {

        // Uses the same partnerCard route as the builder above but sends only cardId.
        return baseUrl + "/#/partnerCard?"+"&cardId=" + cardId;
    }
    /**
     * 店铺分享
     */
    public static String getShopShareUrl(String baseUrl, String shopId) {

        final String tokenShare = PreferenceProvider.INSTANCE.getShareToken();
        // The share token goes under the key shareToken here rather than token.
        return baseUrl + "/#/?shopId=" + shopId + "&shareToken=" + tokenShare;
    }

    /**
     * 分享红包地址
     */
    public static String getPacketShareUrl(String baseUrl, String packetId) {

        String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        return baseUrl + "/#/receive?packetId=" + packetId + "&token=" + shareToken;
    }

    /**
     * 视频详情
     */
    public static String getVideoShareUrl(String baseUrl, String schemeId) {
        final String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        // On this route the share token is sent under the key pId.
        return baseUrl + "/#/video?schemeId=" + schemeId + "&pId=" + shareToken;
    }

    /**
     * 方案详情
     */
    public static String getProjectDetailShareUrl(String baseUrl, String schemeId) {
        final String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        return baseUrl + "/#/projectDetail?schemeId=" + schemeId + "&token=" + shareToken;
    }

    /**
     * 市场详情
     */
    public static String getMarketDetailShareUrl(String baseUrl, String schemeId) {
        final String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        return baseUrl + "/#/marketDetail?schemeId=" + schemeId + "&token=" + shareToken;
    }

    /**
     * 市场视频详情
     */
    public static String getMarketVideoDetailShareUrl(String detaiId) {
        PreferenceProvider.INSTANCE.getShareToken();
        // The host is fixed rather than passed in, so this link and the image one below ignore any
        // base URL the caller uses elsewhere.
        return "http://chat.brightpath.example/h5/#/videoDetail?detaiId=" + detaiId;
    }

    /**
     * 图文详情
     */
    public static String getMarketImageDetailShareUrl(String detaiId) {
        PreferenceProvider.INSTANCE.getShareToken();
        return "http://chat.brightpath.example/h5/#/imgDetail?detaiId=" + detaiId;
    }


    /**
     * 商家的业绩明细表
     */
    public static String getMallResultsTable(String baseUrl, String shopId) {

        final String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        // rnd takes the current time in milliseconds, so two calls made in different milliseconds
        // give different URLs for the same shopId.
        return baseUrl + "/#/achievement?shopId=" + shopId + "&rnd=" + System.currentTimeMillis() + "&token=" + shareToken;
    }

    /**
     * 合伙人切换代理页面
     */
    public static String getPartnerAgentPage() {

        // Carries the user's own token from getToken, not the share token, on a fixed host.
        return "http://a.brightpath.example/h5/#/settlenmentLog?token=" + PreferenceProvider.INSTANCE.getToken();
    }

    /**
     * 礼品领取落地页
     */
    public static String getAward(String baseUrl, String cardId) {

        final String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        return baseUrl + "/#/award?cardId=" + cardId + "&token=" + shareToken;
    }

    /**
     * 礼品介绍页
     */
    public static String getAwardIntroduce(String baseUrl) {
        // A static page: no id or token is added.
        return baseUrl + "/#/introduce";
    }

    /**
     * 礼品领取记录
     */
    public static String getAwardLog(String baseUrl) {
        return baseUrl + "/#/awardLog?token=" + PreferenceProvider.INSTANCE.getShareToken();
    }

    /**
     * 加盟顾问详情
     */
    public static String getAdviserDetail(String baseUrl, String shopId) {

        // The share token comes before shopId in this query.
        return baseUrl + "/#/adviserDetail?shareToken=" + PreferenceProvider.INSTANCE.getShareToken() + "&shopId=" + shopId;
    }

    /**
     * 加盟顾问简介
     */
    public static String getAdviserIntroduce(String baseUrl, String partnerId) {

        // Only partnerId is sent, with no token.
        return baseUrl + "/#/adviserIntroduce?partnerId=" + partnerId;
    }

    /**
     * 申请成为合伙人
     */
    public static String getApplyPartner(String baseUrl) {

        return baseUrl + "/#/applyPartner";
    }


    /**
     * 充值明细
     */
    public static String getRechargeDetail(String baseUrl) {

        // This and the other detail pages below append getToken, read fresh on each call.
        return baseUrl + "/#/rechargeDetail?token=" + PreferenceProvider.INSTANCE.getToken();
    }

    /**
     * 消费明细
     */
    public static String getConsumptionDetail(String baseUrl) {

        return baseUrl + "/#/consumptionDetail?token=" + PreferenceProvider.INSTANCE.getToken();
    }

    /**
     * 京东提货卡
     */
    public static String getNewRetailShareUrl(String baseUrl, String cardId, String tradeId) {

        // Built the same way as the supermarket card link, with cardId and tradeId and no token.
        return baseUrl + "/#/retailCard?cardId=" + cardId + "&tradeId=" + tradeId;
    }

    /**
     * 店铺支付设置 - 零售版、支付成功跳转页隐藏
     */
    public static String getShopPayRetail(String baseUrl, String shopId) {

        // Only shopId is sent, with no token.
        return baseUrl + "/#/shopPayRetail?shopId=" + shopId;
    }

    /**
     * 充值明细
     */
    public static String getNewRetailRechargeDetail(String baseUrl) {

        return baseUrl + "/#/rechargeDetailRetail?token=" + PreferenceProvider.INSTANCE.getToken();
    }

    /**
     * 消费明细
     */
    public static String getNewRetailConsumptionDetail(String baseUrl) {

        return baseUrl + "/#/consumptionDetailRetail?token=" + PreferenceProvider.INSTANCE.getToken();
    }

    /**
     * 零售版商品详情
     */
    public static String getCommodity(String baseUrl,String shopId) {
        // Only shopId is sent, with no token.
        return baseUrl + "/#/commodity?shopId="+shopId;
    }

    /**
     * app卡
     */
    public static String getAppCard(String baseUrl) {
        // The app card and physical card pages both carry the user's token from getToken.
        return baseUrl + "/#/appCard?token="+PreferenceProvider.INSTANCE.getToken();
    }

    /**
     * 实体卡
     */
    public static String getVipCard(String baseUrl) {
        return baseUrl + "/#/vipCard?token="+PreferenceProvider.INSTANCE.getToken();
    }

    /**
     * Returns url unchanged when it has any characters, and an empty string when it is null or
     * empty, so callers never get null back; for "B/#/x" the result is "B/#/x".
     */
    public static String getAddShareTokenUrl(String url){

        if (!TextUtils.isEmpty(url)){

            return url;
        }
        return "";
    }
}
