/*
 * Reads and writes single string values in the private "vkeyid_settings" SharedPreferences file.
 * Each value is stored as produced by AdLog.encrypt with AdLog.getKey() and turned back with
 * AdLog.decrypt on read. Both methods lock on the class, so a get never overlaps a put.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import app.logger.AdLog;

public final class EncryptedPrefs {

    public static String get(Context context, String key) {
        synchronized (EncryptedPrefs.class) {
            if (context == null
                || AdLog.isEmpty("vkeyid_settings")
                || AdLog.isEmpty(key)) {
                return null;
            }
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE);
                String cipherStr = sharedPreferences.getString(key, "");
                // A missing key reads back as the empty default and returns null, as does any
                // exception thrown while decrypting.
                if (AdLog.isEmpty(cipherStr)) return null;
                return AdLog.decrypt(AdLog.getKey(), cipherStr);
            } catch (Throwable ignored) {
                return null;
            }
        }
    }

    public static void put(Context context, String key, String val) {
        synchronized (EncryptedPrefs.class) {
            if (AdLog.isEmpty("vkeyid_settings")
                || AdLog.isEmpty(key)
                || context == null) {
                return;
            }
            try {
                // Any failure in encrypting or writing is swallowed, and the value is simply not
                // stored.
                String cipherStr = AdLog.encrypt(AdLog.getKey(), val);
                HashMap<String, String> prefs = new HashMap<>();
                prefs.put(key, cipherStr);
                PreferencesWriter.writeAll(context, "vkeyid_settings", prefs);
            } catch (Throwable ignored) {
            }
        }
    }

}
