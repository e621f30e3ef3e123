/*
 * Runnable that reports a query to the RoomDatabase.QueryCallback held in the private
 * mQueryCallback field of a QueryInterceptorDatabase. The int index decides how the SQL text and
 * argument list come out of the two stored objects. onQuery then fetches the callback by
 * reflection through field and invokes it, and JzCszv_2 reuses both static helpers.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public final class IyFxuuQ_2 implements Runnable {
    // Selects which interception run() performs.
    public final int OqKXpVhpo;
    public final QueryInterceptorDatabase nLMioABLB;
    public final Object OYQiTE;
    public final Object ssdEzJv;

    public IyFxuuQ_2(QueryInterceptorDatabase queryInterceptorDatabase, Object query, Object argument, int i) {
        this.OqKXpVhpo = i;
        this.nLMioABLB = queryInterceptorDatabase;
        this.OYQiTE = query;
        this.ssdEzJv = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.OqKXpVhpo;
        QueryInterceptorDatabase queryInterceptorDatabase = this.nLMioABLB;
        Object argument = this.ssdEzJv;
        Object query = this.OYQiTE;
        switch (i) {
            // Indexes 0 and 1 do the same work: each expects a SupportSQLiteQuery and a
            // QueryInterceptorProgram and takes the SQL and bind arguments from them.
            case 0:
                onQuery(queryInterceptorDatabase, ((SupportSQLiteQuery) query).getSql(), ((QueryInterceptorProgram) argument).getBindArgs());
                return;
            case 1:
                onQuery(queryInterceptorDatabase, ((SupportSQLiteQuery) query).getSql(), ((QueryInterceptorProgram) argument).getBindArgs());
                return;
            // Any other index, negatives included, expects a ready String and List, and a
            // mismatched type throws ClassCastException.
            default:
                onQuery(queryInterceptorDatabase, (String) query, (List) argument);
                return;
        }
    }

    /** Hands the query to the owner's RoomDatabase.QueryCallback, which the owner keeps private. */
    static void onQuery(Object owner, String sql, List args) {
        ((RoomDatabase.QueryCallback) field(owner, "mQueryCallback")).onQuery(sql, args);
    }

    /**
     * Looks only at fields declared directly on the runtime class of owner, not inherited ones,
     * and lifts access checks before reading. A missing field or refused access is rethrown as
     * IllegalStateException wrapping the cause.
     */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
