/*
 * Holds the request address templates for the remote API, each built once by appending a path to
 * getBaseUrl() when the class is first loaded. Callers fill positional slots such as {0} and {1}
 * in order. ApiRequest's AuthenticatedRequest swaps {TOKEN} for the current auth token before
 * sending. Because the fields are static initializers, the api.base.url property must be set
 * before any of them is first touched. Changing it afterwards leaves every template on the old
 * host.
 */
package com.mimevan.changge.config;

public class ApiUrls {

    // The system property "api.base.url" points the app at another API host, such as the stand-in
    public static String getBaseUrl() {
        // Read on every call, with a fallback default that ends in a slash, which is why each path
        // below is appended without a leading one.
        return System.getProperty("api.base.url", "https://www.app.example/index.php/");
    }

    //-------------------------------------------------------configs
    public static final String articleCategoriesUrl = getBaseUrl() + "api/article/categorys?pid={0}";
    /**
     * {0} goes into version and {1} into channel, while the app id is fixed at 17 in the text.
     */
    public static final String appConfigUrl = getBaseUrl() + "plugin/app_config/api/getConfig?app=17&version={0}&channel={1}";


    //-------------------------------------------------------coins
    public static final String alipayCoinOrderNotifyUrl = getBaseUrl() + "api/wallet/notifyAlipayCoinOrder";
    /**
     * Unlike the other templates this field is not final, so code can reassign it at run time
     * after the class has loaded.
     */
    public static String wxPayCoinOrderNotifyUrl = getBaseUrl() + "api/wallet/notifyWXpayCGCoinOrder";
    public static final String unifiedCoinOrderUrl = getBaseUrl() + "api/wallet/unfiedCoinOrder";
    public static final String unifiedCoinOrderDebugUrl = getBaseUrl() + "api/wallet/unfiedCoinOrderDebug";

    public static final String collectionRemoveUrl = getBaseUrl() + "api/collection/remove?token={TOKEN}";
    public static final String userExistUrl = getBaseUrl() + "api/user/exist?username={0}&app={1}";
    public static final String userRegisterUrl = getBaseUrl() + "api/user/register?installtime={0}";
    /**
     * After {TOKEN} is replaced, {0} is the page number and {1} the page size.
     */
    public static final String collectionGetUrl = getBaseUrl() + "api/collection/get?token={TOKEN}&page={0}&pageSize={1}";
    public static final String collectionExistUrl = getBaseUrl() + "api/collection/exist?token={TOKEN}&post_id={0}";
    public static final String collectionAddUrl = getBaseUrl() + "api/collection/add?token={TOKEN}";
    public static final String changeDownloadCoinUrl = getBaseUrl() + "api/wallet/changeDownloadCoin?token={TOKEN}";
    public static final String createCoinOrderUrl = getBaseUrl() + "api/wallet/createcoinorder?token={TOKEN}";
    public static final String changeVipUrl = getBaseUrl() + "api/wallet/changeVip?token={TOKEN}";
    /**
     * These three carry app=17 as literal text, not AppConfig.appId, so changing appId does not
     * reach them.
     */
    public static final String coinConsumeUrl = getBaseUrl() + "api/wallet/coinConsume?app=17";
    public static final String coinChangeUrl = getBaseUrl() + "api/wallet/coinChange?app=17";
    public static final String coinRechargeTypeUrl = getBaseUrl() + "api/wallet/coinRechargeType?app=17";
    public static final String taskDoUrl = getBaseUrl() + "api/task/dothis?token={TOKEN}&action={0}";
    public static final String taskAllUrl = getBaseUrl() + "api/task/all?token={TOKEN}&ct={0}&app=17";
    /**
     * Here the token is a positional {0} rather than {TOKEN}, so the caller supplies it and the
     * auth lookup in ApiRequest leaves it untouched.
     */
    public static final String validTokenUrl = getBaseUrl() + "api/user/validToken?token={0}";
    public static final String refreshTokenUrl = getBaseUrl() + "api/user/refreshToken?token={0}";
    public static final String userInfoUrl = getBaseUrl() + "api/user/getUserInfo?token={0}&third_party={1}";
    public static final String userAuthUrl = getBaseUrl() + "api/user/auth?scope=APP&app={0}&channel={1}";
    /**
     * {0} is the lesson id, {1} the version and {2} the channel; the WithToken variant adds
     * {TOKEN} for a signed-in request.
     */
    public static final String lessonDetailUrl = getBaseUrl() + "api/lesson/detail?id={0}&version={1}&channel={2}&app=17";
    public static final String lessonDetailWithTokenUrl = getBaseUrl() + "api/lesson/detail?token={TOKEN}&id={0}&app=1&version={1}&channel={2}&app=17";
    public static final String slideItemsUrl = getBaseUrl() + "api/slide/items?id={0}";
    public static final String orderResourceUrl = getBaseUrl() + "/api/order/resource?token={TOKEN}";
    public static final String articleDetailWithTokenUrl = getBaseUrl() + "api/article/detail?id={0}&token={TOKEN}&version={1}&channel={2}&app=17";
    public static final String articleDetailUrl = getBaseUrl() + "api/article/detail?id={0}&version={1}&channel={2}&app=17";
    public static final String articleAddHitUrl = getBaseUrl() + "api/article/addhit?id={0}";

    public static final String walletBuyUrl = getBaseUrl() + "api/wallet/buy?token={TOKEN}";
    public static final String userAuthThirdPartyUrl = getBaseUrl() + "api/user/authThirdParty";
    /**
     * Portal page templates: {0} is the item id, and isapp=1, disablePull=1 and app=17 are fixed
     * flags.
     */
    public static final String artDetailPageUrl = getBaseUrl() + "portal/page/art_detail?isapp=1&id={0}&disablePull=1&app=17";
    public static final String fileDetailPageUrl = getBaseUrl() + "portal/page/file_detail?isapp=1&id={0}&disablePull=1&app=17";
    //分享APP
    public static final String shareAppPageUrl = getBaseUrl() + "portal/page/share_app?isapp=1&uid={0}&disablePull=1&app=17";
    public static final String lessonDetailPageUrl = getBaseUrl() + "portal/page/les_detail?isapp=1&id={0}&disablePull=1&app=17";
    public static final String getOrderUrl = getBaseUrl() + "api/wallet/getorder?orderid={0}";
    public static final String articleTipsUrl = getBaseUrl() + "api/article/jiqiao?cates={0}";
    public static final String appHomeRecommendUrl = getBaseUrl() + "api/article/app_home_recommend?limit=4&type={0}&cates={1}";
    public static final String appHomeListUrl = getBaseUrl() + "api/article/app_home_list?page={0}&pageSize={1}&cates={2}";
    /**
     * Four slots in order: type, page, page size and category list.
     */
    public static final String articleListUrl = getBaseUrl() + "api/article/getlist?type={0}&page={1}&pageSize={2}&cates={3}";
    public static final String userDeleteUrl = getBaseUrl() + "api/user/delete?token={TOKEN}&username={0}&password={1}";
    //获取评论接口
    public static final String vipCommentsUrl = getBaseUrl() + "api/order/vip_comments";
    public static final String remindOrdersUrl = getBaseUrl() + "api/order/remind_orders";
    //会员开通接口
    public static final String createVipOrderUrl = getBaseUrl() + "api/wallet/createviporder?token={TOKEN}";
}
