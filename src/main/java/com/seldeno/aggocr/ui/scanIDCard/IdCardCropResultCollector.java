/*
 * Handles one flow emission for IDCardCropAc that carries a list of cropped results. It hides the
 * loading indicator and passes a non-empty list back to the caller as the activity result. It
 * finishes the activity in every case.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.app.Activity;
import android.content.Intent;


import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class IdCardCropResultCollector<T> implements FlowCollector {
    public final IDCardCropAc activity;

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        ArrayList resp = (ArrayList) obj;
        ViewExtKt2Kt.dismissLoading();
        boolean hasResult = resp != null && !resp.isEmpty();
        Activity cropActivity = this.activity;
        if (hasResult) {
            Intent intent = new Intent();
            int requestCode = IDCardCropAc.Launcher.requestCode;
            intent.putParcelableArrayListExtra("key_pics_params", resp);
            // -1 is Activity.RESULT_OK. A null or empty list sets no result, so the caller gets
            // the default RESULT_CANCELED.
            cropActivity.setResult(-1, intent);
        }
        cropActivity.finish();
        return kotlin.Unit.INSTANCE;
    }

    public IdCardCropResultCollector(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }
}
