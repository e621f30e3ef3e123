/*
 * Process-wide holder for the "unionid_pref" shared preferences. getInstance lazily creates a
 * single instance. init must run with a Context before reads and writes take effect; until then
 * the getters return "" and putString does nothing.
 */
package app.prefs3;

import android.content.Context;
import android.content.SharedPreferences;

// class UnionIdPrefs
public final class UnionIdPrefs {

    public static UnionIdPrefs init;

    public Context context;

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    /**
     * Takes the class lock only while no instance exists yet.
     */
    public static UnionIdPrefs getInstance() {
        if (init == null) {
            synchronized (UnionIdPrefs.class) {
                if (init == null) {
                    init = new UnionIdPrefs();
                }
            }
        }
        return init;
    }

    public static void init(Context context2) {
        UnionIdPrefs u = init;
        // Sets up only while the instance, its context or its editor is missing, so later calls
        // with a different Context change nothing.
        if (u == null || u.context == null || u.editor == null) {
            u = getInstance();
            init = u;
            u.context = context2;
            u.preferences = context2.getSharedPreferences("unionid_pref", 0);
            init.editor = init.preferences.edit();
        }
    }

    public final String getString(String s, String s1) {
        SharedPreferences s2 = this.preferences;
        if (s2 == null) {
            // Returns "" rather than the default s1 while uninitialized.
            return "";
        }
        return s2.getString(s, s1);
    }

    public final String getStringOrEmpty(String s) {
        SharedPreferences s2 = this.preferences;
        if (s2 == null) {
            return "";
        }
        return s2.getString(s, "");
    }

    public final void putString(String s, String s1) {
        SharedPreferences.Editor e = this.editor;
        if (e == null) {
            return;
        }
        e.putString(s, s1);
        // apply returns before the value is written to storage.
        this.editor.apply();
    }
}
