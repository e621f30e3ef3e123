/*
 * Forwards each call to the package-private Screens helper. Tests in this package use it to set up
 * the backend, wait for queued work, start activities, read the current dialog and collect the
 * texts under a view.
 */
package com.seldeno.aggocr.shell;

import com.seldeno.aggocr.Screens;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;


/** Reaches the shared, package-private test helper com.seldeno.aggocr.Screens from this package. */
final class Shell {
    private Shell() {}


    static void backend() throws Exception { Screens.backend(); }

    static void settle(long ms) throws Exception { Screens.settle(ms); }

    static Activity start(Intent intent) throws Exception { return Screens.start(intent); }

    static Dialog dialog() throws Exception { return Screens.dialog(); }

    @SuppressWarnings("unchecked")
    static java.util.List<String> texts(android.view.View view) throws Exception {
        return Screens.texts(view);
    }
}
