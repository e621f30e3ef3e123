/*
 * Runnable that reports the SQL text and cached bind arguments of a QueryInterceptorStatement to
 * its query callback. Each branch reads the private mSqlStatement and mBindArgsCache fields
 * through IyFxuuQ_2.field and passes them to IyFxuuQ_2.onQuery, which looks up mQueryCallback on
 * the same object. The fields are read when run executes, not when the runnable is built.
 */
package androidx.room;

public final class JzCszv_2 implements Runnable {
    // Selects which statement interception run() performs.
    public final int OqKXpVhpo;
    public final QueryInterceptorStatement nLMioABLB;

    public JzCszv_2(QueryInterceptorStatement queryInterceptorStatement, int i) {
        this.OqKXpVhpo = i;
        this.nLMioABLB = queryInterceptorStatement;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.OqKXpVhpo;
        QueryInterceptorStatement queryInterceptorStatement = this.nLMioABLB;
        // Every value reports the statement and its bound arguments to the query callback.
        switch (i) {
            // The statement's own class must declare all three fields; otherwise field throws
            // IllegalStateException.
            case 0:
                IyFxuuQ_2.onQuery(queryInterceptorStatement, (String) IyFxuuQ_2.field(queryInterceptorStatement, "mSqlStatement"),
                        (java.util.List) IyFxuuQ_2.field(queryInterceptorStatement, "mBindArgsCache"));
                return;
            case 1:
                IyFxuuQ_2.onQuery(queryInterceptorStatement, (String) IyFxuuQ_2.field(queryInterceptorStatement, "mSqlStatement"),
                        (java.util.List) IyFxuuQ_2.field(queryInterceptorStatement, "mBindArgsCache"));
                return;
            default:
                IyFxuuQ_2.onQuery(queryInterceptorStatement, (String) IyFxuuQ_2.field(queryInterceptorStatement, "mSqlStatement"),
                        (java.util.List) IyFxuuQ_2.field(queryInterceptorStatement, "mBindArgsCache"));
                return;
        }
    }
}
