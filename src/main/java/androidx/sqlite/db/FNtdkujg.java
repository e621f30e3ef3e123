/*
 * Two static methods: FNtdkujg always throws UnsupportedOperationException without using its
 * arguments, and UWbogCxCI always returns false for any database, null included.
 */
package androidx.sqlite.db;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FNtdkujg {
    public static void FNtdkujg(SupportSQLiteDatabase database, @NonNull String sql, @SuppressLint("ArrayReturn") @Nullable Object[] bindArgs) {
        throw new UnsupportedOperationException();
    }

    public static boolean UWbogCxCI(SupportSQLiteDatabase database) {
        return false;
    }
}
