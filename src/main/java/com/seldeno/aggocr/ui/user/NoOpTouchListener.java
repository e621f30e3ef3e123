package com.seldeno.aggocr.ui.user;

import android.view.MotionEvent;
import android.view.View;

/**
 * Installing it replaces any earlier touch listener and leaves every event to the view itself.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Never consumes the event, so it reaches the view's other handlers
        return false;
    }
}
