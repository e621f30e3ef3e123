/*
 * Wraps one private SharedPreferences file: reads give "" for missing or empty values, removals
 * are staged on a lazily made editor, and refresh() commits them with a "t" timestamp, then
 * reopens the file. Nothing removed is written until refresh() runs; with a null context every
 * call does nothing except getString returning "".
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import android.text.TextUtils;

public final class PrefsStore {
    public String prefsName = "";
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;
    public Context context = null;
    public boolean ready = false;

    public PrefsStore(Context ctx, String name) {
        this.ready = true;
        this.prefsName = name;
        this.context = ctx;
        if (ctx != null) {
            this.preferences = ctx.getSharedPreferences(name, 0);
        }
    }

    public final String getString(String key) {
        if (this.preferences == null) {
            return "";
        }
        String value = this.preferences.getString(key, "");
        return !TextUtils.isEmpty(value) ? value : "";
    }

    public final void remove(String key) {
        // Empty keys and the reserved "t" key are skipped, so the timestamp refresh writes cannot
        // be removed here.
        if (!TextUtils.isEmpty(key) && !key.equals("t")) {
            if (this.editor == null && this.preferences != null) {
                this.editor = this.preferences.edit();
            }
            if (this.editor != null) {
                this.editor.remove(key);
            }
        }
    }

    public final void refresh() {
        long now = System.currentTimeMillis();
        if (this.editor != null) {
            if (this.ready && this.preferences != null) {
                this.editor.putLong("t", now);
            }
            // commit writes at once, and the editor is kept, so later removals stage on it for the
            // next refresh.
            this.editor.commit();
        }
        if (this.preferences != null && this.context != null) {
            SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, 0);
            this.preferences = preferences;
        }
    }
}
