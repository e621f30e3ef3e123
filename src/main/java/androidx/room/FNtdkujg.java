package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Maps a fixed index to one database or statement call, boxing primitive results because apply()
 * returns Object.
 */
public final class FNtdkujg implements Function {
    // Selects which database or statement call apply() makes.
    public final int FNtdkujg;

    public FNtdkujg(int i) {
        this.FNtdkujg = i;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        int i = this.FNtdkujg;
        // 0 is the pokeOpen no-op, 1 reads the WAL flag and 2 executes the statement.
        // Indexes 0, 1 and 3 to 8 expect a SupportSQLiteDatabase; 2, 9 and all other values expect
        // a SupportSQLiteStatement. Any index outside 0 to 9, including negatives, runs
        // executeInsert; 7 and 8 make the same call.
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 9 ? ((SupportSQLiteStatement) obj).executeInsert() : ((SupportSQLiteStatement) obj).simpleQueryForString() : Boolean.valueOf(((SupportSQLiteDatabase) obj).yieldIfContendedSafely()) : Boolean.valueOf(((SupportSQLiteDatabase) obj).yieldIfContendedSafely()) : Long.valueOf(((SupportSQLiteDatabase) obj).getMaximumSize()) : Boolean.valueOf(((SupportSQLiteDatabase) obj).inTransaction()) : Boolean.valueOf(((SupportSQLiteDatabase) obj).isReadOnly()) : Integer.valueOf(((SupportSQLiteDatabase) obj).getVersion()) : execute((SupportSQLiteStatement) obj) : Boolean.valueOf(((SupportSQLiteDatabase) obj).isWriteAheadLoggingEnabled()) : null;
    }

    private static Object execute(SupportSQLiteStatement statement) {
        statement.execute();
        return null;
    }
}
