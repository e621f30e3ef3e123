/*
 * Lets a ViewCompat.OnUnhandledKeyEventListenerCompat act as the platform
 * View.OnUnhandledKeyEventListener: each unhandled key event and its view are forwarded unchanged,
 * and the compat listener's boolean result is returned as the platform answer.
 */
package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

public final class LCXzwAyJCagc_2 implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat FNtdkujg;

    public LCXzwAyJCagc_2(ViewCompat.OnUnhandledKeyEventListenerCompat onUnhandledKeyEventListenerCompat) {
        this.FNtdkujg = onUnhandledKeyEventListenerCompat;
    }

    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.FNtdkujg.onUnhandledKeyEvent(view, keyEvent);
    }
}
