/*
 * Wraps one app-wide private SharedPreferences store, opened from the application context when the
 * object is first used, for reading and writing strings, booleans, ints, longs and Gson-serialized
 * objects. Every put goes through one shared editor and is committed with apply(), so the
 * in-memory value changes at once and the disk write happens in the background. When the store is
 * null, reads fall back to fixed defaults and puts do nothing.
 */
package com.seldeno.lib_base.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.seldeno.lib_base.BaseApp
import com.google.gson.Gson

object SpUtils {
    val sharedPreferences: SharedPreferences? =
        BaseApp.appGlobals.appContext.getSharedPreferences("agg_shared_name", Context.MODE_PRIVATE);
    /**
     * Created once and reused by every put method; each put stages its value and then calls
     * apply() on this same editor.
     */
    private val editor = sharedPreferences?.edit();
    private val gson: Gson by lazy { Gson() }

    /**
     * 多进程不安全
     */
    fun putString(key: String, value: String) {
        editor?.putString(key, value);
        editor?.apply();
    }

    /**
     * If the store is null this returns "" rather than defValue; otherwise a non-null defValue
     * makes the non-null assertion hold.
     */
    fun getString(key: String, defValue: String = ""): String {
        val sharedPreferences = sharedPreferences ?: return ""
        return sharedPreferences.getString(key, defValue)!!
    }

    fun getStringOrEmpty(key: String): String {
        return getString(key, "")
    }

    fun putBoolean(key: String, value: Boolean) {
        editor?.putBoolean(key, value);
        editor?.apply();
    }


    @JvmStatic
    fun getBoolean(key: String): Boolean {
        val sharedPreferences = sharedPreferences ?: return false;
        return sharedPreferences.getBoolean(key, false);
    }

    fun getInt(key: String): Int {
        val sharedPreferences = sharedPreferences ?: return 0;
        return sharedPreferences.getInt(key, 0);
    }

    fun putInt(key: String, value: Int) {
        editor?.putInt(key, value);
        editor?.apply();
    }

    fun putLong(key: String, value: Long) {
        editor?.putLong(key, value);
        editor?.apply();
    }

    /**
     * Reads the JSON string under key and parses it into class c with Gson; a missing or empty
     * value gives null, and any parse failure is rethrown as IllegalArgumentException naming the
     * key.
     */
    fun getObject(c: Class<*>?, key: String): Any? {
        val sharedPreferences = sharedPreferences ?: return null;
        val json = sharedPreferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, c);
        } catch (e: Exception) {
            throw IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
        }
    }

    /**
     * Serializes value to JSON with Gson and stores it under key; any exception is swallowed, so
     * the caller gets no sign of a failed write.
     */
    fun putObject(value: Any?, key: String) {
        try {
            if (value == null) {
                editor?.putString(key, null);
            }
            editor?.putString(key, gson.toJson(value));
            editor?.apply();
        } catch (e: Exception) {
        }
    }
}
