/*
 * Writes and reads int values in the app's private preferences file named by
 * MyConstans.SHARED_PREF; a read falls back to defaultValue when the key is missing.
 */
package com.zennorio.com.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennorio.com.Constants.MyConstans;

public class SharedPreferenceHelper {

    public static void setSharedPreferenceInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MyConstans.SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit writes synchronously, so a read that follows sees the new value.
        editor.commit();
    }

    public static int getSharedPreferenceInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(MyConstans.SHARED_PREF, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
