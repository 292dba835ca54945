/*
 * String checks. isPhone returns false for null and needs the whole string to match, and isEmpty
 * treats null and "" alike but counts whitespace as content.
 */
package com.nordavex.myheartcommunity.utils;

public class Utilss {

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
