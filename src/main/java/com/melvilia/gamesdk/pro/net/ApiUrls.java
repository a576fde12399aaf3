/*
 * Holds the base URL and the relative endpoint paths, and joins them into full request addresses.
 */
package com.melvilia.gamesdk.pro.net;

import android.text.TextUtils;

/**
 * 接口地址
 */
public class ApiUrls {

    /**
     * Public and non-final, so assigning a new base changes the result of every later buildUrl
     * call.
     */
    public static String baseUrl = "https://sdkapi.example/";

    public static String userInfoPath = "sdk_api/games/user_info";

    public static String rolePath = "sdk_api/games/role";

    public static String payPath = "sdk_api/payment/pay";

    public static String initPath = "sdk_api/games/init";

    public static String accountInfoPath = "sdk_api/members/account_info";

    public static String payNotifyPath = "payment/notify";

    //拼接域名得到请求接口的全地址
    public static String buildUrl(String urlPattern) {
        return resolveUrl(baseUrl, urlPattern);
    }

    //对原始请求地址进行判断转换
    public static String resolveUrl(String baseUrl, String urlPattern) {
        // A null or empty pattern comes back unchanged, not as the bare base URL.
        if (TextUtils.isEmpty(urlPattern)) {
            return urlPattern;
        }
        // Absolute URLs skip the base, so any path field can point at another host.
        if (urlPattern.startsWith("http://") || urlPattern.startsWith("https://")) {
            return urlPattern;
        }
        return baseUrl + urlPattern;
    }
}
