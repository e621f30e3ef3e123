package com.seldeno.aggocr.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldeno.aggocr.init.Cockroach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The crash handler is installed at start: an uncaught exception writes a crash-<time> log with the version and trace. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Test
    public void uncaughtExceptionWritesACrashLog() throws Exception {
        String boom = "boom in worker " + System.nanoTime();
        Thread crashing = new Thread(() -> { throw new IllegalStateException(boom); });
        crashing.start();
        crashing.join();
        Shell.settle(100);

        // Without storage permission the log goes to the app's own Crash folder.
        File[] logs = new File(Cockroach.INSTANCE.getCRASH_LOG_DIR2())
                .listFiles((d, name) -> name.matches("crash-[0-9-]+\\.log"));
        List<String> texts = new ArrayList<>();
        for (File log : logs) texts.add(new String(Files.readAllBytes(log.toPath())));
        texts.removeIf(text -> !text.contains("IllegalStateException: " + boom));
        assertEquals(1, texts.size());
        assertTrue(texts.get(0), texts.get(0).contains("verName=1.105.1"));
    }
}
