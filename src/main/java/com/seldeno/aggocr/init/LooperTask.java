/*
 * Runnable whose mode field picks its job: mode 0 drives the calling thread's looper and reports
 * crashes to Cockroach's listener, and any other mode only touches Cockroach.INSTANCE.
 */
package com.seldeno.aggocr.init;

import android.os.Looper;

import java.util.concurrent.TimeoutException;

public final class LooperTask implements Runnable {
    public final int mode;

    public LooperTask(int id) {
        this.mode = id;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Keeps the looper running after uncaught exceptions until a TimeoutException stops it
                while (true) {
                    try {
                        // Looper.loop runs the calling thread's looper, so this task must run on a
                        // thread that has one; an exception ends the call and the while loop
                        // starts it again.
                        Looper.loop();
                    } catch (Throwable e) {
                        if (e instanceof TimeoutException) {
                            return;
                        }
                        Cockroach.CrashListener crashListener = Cockroach.crashListener;
                        if (crashListener != null) {
                            Looper.getMainLooper().getThread();
                            crashListener.onCrash(e);
                        }
                    }
                }
            default:
                // Reading the static field loads and initializes the Cockroach class.
                Cockroach cockroach = Cockroach.INSTANCE;
                break;
        }
    }
}
