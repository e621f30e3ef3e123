package com.seldeno.aggocr;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.TempDirectory;

import java.nio.file.Path;

/**
 * One external storage for all the tests of a JVM, as on a device: the app keeps its folder paths (AppConst) from the
 * first test that reads them and FileProvider keeps the roots it read, both in statics, while Robolectric would give
 * each test a storage folder of its own. Set before each test's application is created.
 */
public final class OneExternalStorage implements TestEnvironmentLifecyclePlugin {
    private static Path storage;

    @Override
    public void onSetupApplicationState() {
        if (storage == null) storage = new TempDirectory("external-storage").create("storage");
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }
}
