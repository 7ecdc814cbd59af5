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
     * Base for page paths such as "Index/feedback". HOST is the base for the api calls.
     */
    public static final String SERVICE = "https://names.example/index.php/";

}
