/*
 * Holds the app ID used for every SDK handle and the secret sent in the token exchange.
 */
package com.dalbevio.edu.wxapi;

/**
 * 微信相关配置
 */
public final class WxConfig {
    /**
     * APPID, APPSECRET
     */
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
    public final static String APP_SERECET = "YOUR_WX_APP_SECRET";
}
