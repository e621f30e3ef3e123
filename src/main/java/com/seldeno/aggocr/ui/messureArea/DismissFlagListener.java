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
        SharedPreferences preferences = SpUtils.INSTANCE.getSharedPreferences();
        String key = AppConst.readAreaTutorialKey;
        // Reading first skips the write once set; this listener only ever turns the flag on, never
        // off.
        if (!SpUtils.INSTANCE.getBoolean(key)) {
            SpUtils.INSTANCE.putBoolean(key, true);
        }
    }
}
