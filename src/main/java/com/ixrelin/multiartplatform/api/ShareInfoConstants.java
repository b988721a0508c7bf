/*
 * Builds the web page addresses that the app shares or opens by appending a hash route such as
 * "/#/shopPayRetail" and query parameters to a caller-supplied base URL, or to a fixed host for a
 * few methods. Every method is static and keeps no state. The only shared state read is
 * PreferenceProvider.INSTANCE, from which most methods take either getShareToken or getToken at
 * call time, so each URL carries whatever value is stored at that moment. Arguments are
 * concatenated verbatim with no encoding, and a null argument becomes the text "null" through Java
 * string concatenation.
 */
package com.ixrelin.multiartplatform.api;

import android.text.TextUtils;

import com.ixrelin.multiartplatform.utils.PreferenceProvider;

public class ShareInfoConstants {
    /**
     * token 是路径上的最后一个参数
     */
    public static String getSynthesisClockInShareUrl(String shareUrl, String synthesisId, String cardId) {
        return shareUrl + "/#/synthesisCard?synthesisId=" + synthesisId + "&cardId=" + cardId + "&token="
                + PreferenceProvider.INSTANCE.getShareToken();
    }

    public static String getTeachClockInShareUrl(String shareUrl, String shopId, String cardId, String type, String tradeId) {
        // No token is attached here; the page receives only the four values passed in, in this
        // fixed key order.
        return shareUrl + "/#/educationCard?shopId=" + shopId + "&cardId=" + cardId + "&type=" + type + "&tradeId=" + tradeId;
    }

    public static String getCourseDetailShareUrl(String shareUrl, String goodsId, String tradeId) {
        // The query keys are "goods" and "trad", not the parameter names, so the page has to read
        // those exact keys.
        return shareUrl + "/#/curriculum?goods=" + goodsId + "&trad=" + tradeId + "&token="
                + PreferenceProvider.INSTANCE.getShareToken();
    }

    public static String getSynthesisDetail(String baseUrl, String courseId) {
        PreferenceProvider.INSTANCE.getShareToken();
        return baseUrl + "/#/synthesisDetail?courseId=" + courseId;

    }

    public static String getQiangGouCourseDetailShareUrl(String shareUrl, String selNum, String shareId) {
        // The type value is fixed at 2 whatever the caller passes, and the share token is appended
        // last.
        return shareUrl + "/#/experience?selNum=" + selNum + "&shareId=" + shareId + "&type=2&token="
                + PreferenceProvider.INSTANCE.getShareToken();
    }

    public static String getNoTeachClockInShareUrl(String shareUrl, String shopId, String cardId, String type, String tradeId) {
        return shareUrl + "/#/guarderCard?shopId=" + shopId + "&cardId=" + cardId + "&type=" + type + "&tradeId=" + tradeId;
    }

    public static String getSupermarketCardShareUrl(String shareUrl, String cardId, String tradeId) {
        return shareUrl + "/#/supermarketCard?cardId=" + cardId + "&tradeId=" + tradeId;
    }

    public static String getPartnerClockInShareUrl(String shareUrl, String shopId, String cardId, String type, String tradeId) {
        return shareUrl + "/#/partnerCard?shopId=" + shopId + "&cardId=" + cardId + "&type=" + type;
    }

    public static String getMcnPartnerClockInShareUrl(String shareUrl, String cardId) {
        return shareUrl + "/#/partnerCard?&cardId=" + cardId;
    }

    public static String getShopShareUrl(String shareUrl, String shopId) {
        // Here the token key is "shareToken", not "token", and the route is the bare root "/#/"
        // carrying only a query.
        return shareUrl + "/#/?shopId=" + shopId + "&shareToken=" + PreferenceProvider.INSTANCE.getShareToken();
    }

    public static String getPacketShareUrl(String shareUrl, String packetId) {
        return shareUrl + "/#/receive?packetId=" + packetId + "&token=" + PreferenceProvider.INSTANCE.getShareToken();
    }

    public static String getVideoShareUrl(String shareUrl, String videoId) {
        // The share token travels under the key "pId" and the video id under "schemeId".
        return shareUrl + "/#/video?schemeId=" + videoId + "&pId=" + PreferenceProvider.INSTANCE.getShareToken();
    }

    public static String getProjectDetailShareUrl(String shareUrl, String schemeId) {
        return shareUrl + "/#/projectDetail?schemeId=" + schemeId + "&token="
                + PreferenceProvider.INSTANCE.getShareToken();
    }
    public static String getMarketDetailShareUrl(String shareUrl, String schemeId) {
        return shareUrl + "/#/marketDetail?schemeId=" + schemeId + "&token="
                + PreferenceProvider.INSTANCE.getShareToken();
    }

    public static String getMarketVideoDetailShareUrl(String detailId) {
        PreferenceProvider.INSTANCE.getShareToken();
        // The host is fixed, so no base URL is taken; the query key is spelled "detaiId", and the
        // receiving page must use that same spelling.
        return "http://chat.sharehost.example/h5/#/videoDetail?detaiId=" + detailId;
    }

    public static String getMarketImageDetailShareUrl(String detailId) {
        PreferenceProvider.INSTANCE.getShareToken();
        return "http://chat.sharehost.example/h5/#/imgDetail?detaiId=" + detailId;
    }

    public static String getMallResultsTable(String baseUrl, String shopId) {
        String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        // rnd is the current time in milliseconds, so calls made in different milliseconds produce
        // different URLs, e.g. rnd=1000 and then rnd=1001.
        return baseUrl
                + "/#/achievement?shopId=" + shopId + "&rnd=" + System.currentTimeMillis() + "&token=" + shareToken;
    }

    public static String getPartnerAgentPage() {
        // This uses getToken rather than the share token, as do the recharge, consumption, appCard
        // and vipCard pages further down.
        String token = PreferenceProvider.INSTANCE.getToken();

        return "http://a.sharehost.example/h5/#/settlenmentLog?token=" + token;
    }

    public static String getAward(String baseUrl, String cardId) {
        String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        return baseUrl + "/#/award?cardId=" + cardId + "&token=" + shareToken;
    }

    public static String getAwardIntroduce(String baseUrl) {
        return baseUrl + "/#/introduce";
    }

    public static String getAwardLog(String baseUrl) {
        String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        return baseUrl + "/#/awardLog?token=" + shareToken;
    }

    public static String getAdviserDetail(String baseUrl, String shopId) {
        String shareToken = PreferenceProvider.INSTANCE.getShareToken();
        // Unlike the other builders, this one puts the token first in the query, before shopId.
        return baseUrl + "/#/adviserDetail?shareToken=" + shareToken + "&shopId=" + shopId;
    }

    public static String getAdviserIntroduce(String baseUrl, String partnerId) {
        return baseUrl + "/#/adviserIntroduce?partnerId=" + partnerId;
    }

    public static String getApplyPartner(String baseUrl) {
        return baseUrl + "/#/applyPartner";
    }

    public static String getRechargeDetail(String baseUrl) {
        // Uses getToken; the retail variants below differ from this method and the next one only
        // in their route names.
        return baseUrl + "/#/rechargeDetail?token=" + PreferenceProvider.INSTANCE.getToken();
    }

    public static String getConsumptionDetail(String baseUrl) {
        return baseUrl + "/#/consumptionDetail?token=" + PreferenceProvider.INSTANCE.getToken();
    }

    public static String getNewRetailShareUrl(String baseUrl, String cardId, String tradeId) {
        return baseUrl + "/#/retailCard?cardId=" + cardId + "&tradeId=" + tradeId;

    }

    public static String getShopPayRetail(String baseUrl, String shopId) {
        return baseUrl + "/#/shopPayRetail?shopId=" + shopId;
    }

    public static String getNewRetailRechargeDetail(String baseUrl) {
        return baseUrl + "/#/rechargeDetailRetail?token=" + PreferenceProvider.INSTANCE.getToken();
    }

    public static String getNewRetailConsumptionDetail(String baseUrl) {
        return baseUrl + "/#/consumptionDetailRetail?token=" + PreferenceProvider.INSTANCE.getToken();
    }
    public static String getCommodity(String baseUrl,String shopId) {
        return baseUrl + "/#/commodity?shopId=" + shopId;
    }


    public static String getAppCard(String baseUrl){
        return baseUrl+"/#/appCard?token="+PreferenceProvider.INSTANCE.getToken();
    }

    public static String getVipCard(String baseUrl){
        return baseUrl+"/#/vipCard?token="+PreferenceProvider.INSTANCE.getToken();
    }



    public static String getAddShareTokenUrl(String shareUrl) {
        // Both null and empty input return "", so callers never receive null; any other URL comes
        // back unchanged with no token added.
        if (TextUtils.isEmpty(shareUrl))
            return "";
        return shareUrl;
    }
}
