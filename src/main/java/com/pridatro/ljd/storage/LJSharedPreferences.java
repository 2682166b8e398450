/*
 * Exposes MMKV as SharedPreferences; init must run before getInstance returns a usable default
 * instance.
 */
package com.pridatro.ljd.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class LJSharedPreferences {

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    public static SharedPreferences getInstance() {
        return MMKV.defaultMMKV();
    }

}
