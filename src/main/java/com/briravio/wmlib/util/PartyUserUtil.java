/*
 * Treats the user stored by SPutil as the login state: a saved UserInfo means logged in, and
 * removing its preference key logs out.
 */
package com.briravio.wmlib.util;

import com.briravio.wmlib.bean.UserInfo;

public class PartyUserUtil {

    public static UserInfo getUser(){
        return SPutil.getInstance().getUser();
    }
    /**
     * Returns false both when nothing was saved and when the stored text fails to deserialize,
     * since getUser yields null in either case.
     */
    public static boolean isLogined() {
        if (PartyUserUtil.getUser() != null ) {
            return true;
        }
        return false;
    }

    public static void clearUser(){
        SPutil.getInstance().remove(Config.USER_INFO);
    }
}
