/*
 * Every accessor reads or writes one string key in the same private SharedPreferences file, so the
 * values outlive the process and any screen with a Context sees them. Keys come in getter and
 * setter pairs, and a setter replaces whatever the key held before.
 */
package com.nordavex.myheartcommunity.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values: the registered account (ename, epsd), the logged-in user (uname, psd),
 * the phone, the avatar (pimg) and the login code. A value never stored reads as null.
 */
public class TotalApi {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("totalapi", Context.MODE_PRIVATE);
    }

    /**
     * The null default is why a key that was never stored reads as null and not as an empty
     * string; MyHeadActivity checks pimg for both.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * apply() writes to disk in the background but updates the in-memory copy at once, so a get
     * right after a set already returns the new value.
     */
    private static void set(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getename(Context context) { return get(context, "ename"); }

    public static void setename(Context context, String ename) { set(context, "ename", ename); }

    public static String getepsd(Context context) { return get(context, "epsd"); }

    public static void setepsd(Context context, String epsd) { set(context, "epsd", epsd); }

    public static String getuname(Context context) { return get(context, "uname"); }

    public static void setuname(Context context, String uname) { set(context, "uname", uname); }

    public static void setpsd(Context context, String psd) { set(context, "psd", psd); }

    public static String getuphone(Context context) { return get(context, "uphone"); }

    public static void setuphone(Context context, String uphone) { set(context, "uphone", uphone); }

    public static String getpimg(Context context) { return get(context, "pimg"); }

    public static void setpimg(Context context, String pimg) { set(context, "pimg", pimg); }

    public static void setcode(Context context, String code) { set(context, "code", code); }
}
