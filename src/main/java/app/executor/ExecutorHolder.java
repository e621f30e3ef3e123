/*
 * Declares a class-wide ExecutorService slot with a shared lock object, plus a per-instance
 * Executor field.
 */
package app.executor;

import com.chad.library.adapter.base.BaseBinderAdapter;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder<T> {

    public static final Object lock = new Object();
    public static ExecutorService executorService;

    public Executor executor;

    public ExecutorHolder(BaseBinderAdapter.FNtdkujg requestHandler) {
    }

}
