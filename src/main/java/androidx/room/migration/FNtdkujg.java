/*
 * One static method with an empty body, so calling it leaves the database untouched.
 */
package androidx.room.migration;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FNtdkujg {
    public static void FNtdkujg(AutoMigrationSpec autoMigrationSpec, @NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}
