/*
 * Mutable statics read app-wide: server base URL, current user id, monthly-letter flag.
 */
package com.util;

public class AbConstant {
    /**服务器地址，所有接口的url都以它开头*/
    public static String SERVER_URL = "http://203.0.113.10:9090/od-api";
    /**当前用户id*/
    public static String userid;
    /**包月写信：1 为已开通*/
    public static int baoyuexiexin = 0;
}
