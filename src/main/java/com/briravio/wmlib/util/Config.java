/*
 * Holds app-wide constants: intent extra keys, preference keys for login data, and mutable static
 * fields for screen size and an app state flag.
 */
package com.briravio.wmlib.util;

public class Config {

    //屏幕宽
    public static int SCREEN_WIDTH;
    //屏幕高
    public static int SCREEN_HEIGHT;

    public static final String INTENT_PARAM = "param0";
    public static final String INTENT_PARAM1 = "param1";
    public static final String INTENT_PARAM2 = "param2";

    public static int APP_LIVE_FLAG = -1;

    public static String LOGIN_PHONE = "login_phone";
    public static String LOGIN_PWD = "login_pwd";

    /**
     * Key under which SPutil stores the serialized user; PartyUserUtil.clearUser removes it.
     */
    public static String USER_INFO = "user_info";

}
