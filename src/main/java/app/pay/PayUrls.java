/*
 * Fixed identifiers and endpoint addresses for the payment flows. CheckBuyTask posts to
 * URL_CHECK_BUY, and the other entries name account, pay-page and market endpoints.
 */
package app.pay;

public class PayUrls {

    /**
     * Identity values sent with or used by requests: an app id, a cache file path and a package
     * name.
     */
    public static final String APP_ID = "104";
    public static final String CACHE_FILE_PATH = "/jx/u.dat";
    public static final String PACKAGE_NAME = "com.jx.market";
    public static final String URL_GAME_CHECK = "http://market.example/market/game/check";

    /**
     * Account server endpoints for buying, checking a purchase, getting a pay URL and reading user
     * info.
     */
    public final static String URL_BUY = "http://account.example:9220/ztosserver/account/buy";
    public final static String URL_CHECK_BUY = "http://account.example:9220/ztosserver/account/checkbuy";
    public final static String URL_GET_PAY_URL = "http://account.example:9220/ztosserver/account/getpayurl";
    public final static String URL_GET_USER_INFO = "http://account.example:9220/ztosserver/account/getuserinfo";
    /**
     * Ends in "uid=", so callers append a user id directly to form the pay page address.
     */
    public static final String PAY_URL_PREFIX = "http://pay.example/market/pay?uid=";
    public final static String URL_BUY_GOODS = "http://market.example:7000/aeeserver/buyGoods";
    public final static String URL_GET_MONEY = "http://market.example:7000/aeeserver/getMoney";
    public final static String URL_CHECK_DOWNLOAD = "http://market.example:7000/aeeserver/checkDownload";
}
