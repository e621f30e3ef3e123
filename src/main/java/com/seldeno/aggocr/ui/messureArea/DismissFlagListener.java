package com.seldeno.aggocr.ui.messureArea;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.utils.SpUtils;

/**
 * Sets the tutorial flag once the dialog is dismissed, if it is not set yet.
 */
public final class DismissFlagListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        SharedPreferences preferences = SpUtils.preferences;
        String key = AppConst.READ_AREA_TUTORIAL_KEY;
        // Reading first skips the write once set; this listener only ever turns the flag on, never
        // off.
        if (!SpUtils.getBoolean(key)) {
            SpUtils.putBoolean(key, true);
        }
    }
}
