/*
 * Holds app-wide constants: the two server base URLs and the ad app and slot IDs.
 */
package com.velmefen.quanming;

/**
 * 项目中的常量
 */
public class Config {

    /**
     * 主服务器
     */
    public static final String HOST = "https://names.example/index.php/api";

    /**
     * HOST has no trailing slash, so callers append paths that start with "/" (NameActivity adds
     * "/getname"). SERVICE ends with "/", so FankuiActivity appends "Index/feedback" directly.
     */
    public static final String SERVICE = "https://names.example/index.php/";

    /**
     * 广告 app ids and slot ids (placeholders)
     */
    public static final String GDT_APPID = "1100000000";
    public static final String GDT_SPLASH = "1100001102";
    public static final String GDT_BANNER = "1100001103";
    public static final String GDT_INTERSTITIAL = "1100001104";
    public static final String GDT_REWARD_VIDEO = "1100001105";
    public static final String CSJ_APPID = "5100000";
    public static final String CSJ_SPLASH = "5100001102";
    public static final String CSJ_BANNER = "5100001103";
    public static final String CSJ_INTERSTITIAL = "5100001104";
    public static final String CSJ_REWARD_VIDEO = "5100001105";

}
