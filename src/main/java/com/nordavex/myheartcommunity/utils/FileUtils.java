/*
 * Saves both values in a single apply so they are stored together. It reads them straight into the
 * given fields, defaulting to an empty string, so a first run shows blank fields rather than null.
 */
package com.nordavex.myheartcommunity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Keeps the last login's name and password, to fill the login fields next time.
 */
public class FileUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    public static void saveToPre(Context context, String username, String password) {
        prefs(context).edit().putString("username", username).putString("password", password).apply();
    }

    public static void readFromPre(Context context, EditText username, EditText password) {
        username.setText(prefs(context).getString("username", ""));
        password.setText(prefs(context).getString("password", ""));
    }
}
