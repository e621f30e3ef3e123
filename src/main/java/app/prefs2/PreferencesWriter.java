/*
 * Writes every entry of a string map into the named private SharedPreferences file through one
 * editor, committing synchronously.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class PreferencesWriter {
    public static void writeAll(Context context, String sharedpre, HashMap<String, String> prefs) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedpre, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(editor!=null) {
            for(String key: prefs.keySet()) {
                editor.putString(key, prefs.get(key));
            }
            // commit writes to storage on the calling thread and its boolean result is ignored; an
            // empty map still commits an empty edit.
            editor.commit();
        }
    }

}
