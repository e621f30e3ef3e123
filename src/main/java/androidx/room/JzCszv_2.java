package androidx.room;

/**
 * Invokes one QueryInterceptorStatement static method on the stored statement.
 */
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
        // 0 calls mzxAaMy, 1 calls KWyEmn, and any other value, including negatives, calls
        // ffVwhUSdhLk.
        switch (i) {
            case 0:
                QueryInterceptorStatement.mzxAaMy(queryInterceptorStatement);
                return;
            case 1:
                QueryInterceptorStatement.KWyEmn(queryInterceptorStatement);
                return;
            default:
                QueryInterceptorStatement.ffVwhUSdhLk(queryInterceptorStatement);
                return;
        }
    }
}
