package com.seldeno.aggocr.init;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class CoroutineLaunchTask implements Runnable {
    // Launches the install channel task in a global scope with the default context and start mode
    @Override
    public final void run() {
        // Dispatchers.Default is added by launch since the context has no interceptor.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> AnalyticsTaskInstallChannelKt.installChannel(continuation));
    }
}
