package com.seldeno.aggocr.init;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.LazyStandaloneCoroutine;
import kotlinx.coroutines.StandaloneCoroutine;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class CoroutineLaunchTask implements Runnable {
    // Launches the install channel task in a global scope with the default context and start mode
    @Override
    public final void run() {
        CoroutineStart start = null;
        AnalyticsTask$getInstallChannel$1$1 body = new AnalyticsTask$getInstallChannel$1$1(null);
        // The mask 3 has both bits set, so the context is always EmptyCoroutineContext and start
        // below is always DEFAULT.
        EmptyCoroutineContext context = (3 & 1) != 0 ? EmptyCoroutineContext.INSTANCE : null;
        if ((3 & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        CoroutineContext newContext = CoroutineContextKt.foldCopies(EmptyCoroutineContext.INSTANCE, context, true);
        DefaultScheduler dispatcher = Dispatchers.Default;
        // Adds Dispatchers.Default only when no interceptor is present, so the body never runs
        // without a dispatcher.
        if (newContext != dispatcher && newContext.get(ContinuationInterceptor.Key) == null) {
            newContext = newContext.plus(dispatcher);
        }
        StandaloneCoroutine coroutine;
        // DEFAULT is not lazy, so a StandaloneCoroutine is always built and the body is scheduled
        // right away.
        if (start.isLazy()) {
            coroutine = new LazyStandaloneCoroutine(newContext, body);
        } else {
            coroutine = new StandaloneCoroutine(newContext, true);
        }
        start.invoke(body, coroutine, coroutine);
    }
}
