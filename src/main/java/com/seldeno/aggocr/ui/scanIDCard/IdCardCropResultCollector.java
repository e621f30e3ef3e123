package com.seldeno.aggocr.ui.scanIDCard;

import android.app.Activity;
import android.content.Intent;

import com.seldeno.lib_base.ext.ViewExt2;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Receives the crop result list, closes the loading indicator and always finishes the crop screen.
 */
public final class IdCardCropResultCollector<T> implements FlowCollector {
    public final IDCardCropAc activity;

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        ArrayList resp = (ArrayList) obj;
        ViewExt2.dismissLoading();
        boolean hasResult = resp != null && !resp.isEmpty();
        Activity cropActivity = this.activity;
        // A null or empty list finishes without setResult, so the caller gets RESULT_CANCELED. The
        // -1 passed below is RESULT_OK.
        if (hasResult) {
            Intent intent = new Intent();
            int requestCode = IDCardCropAc.requestCode;
            intent.putExtra("key_result", resp);
            cropActivity.setResult(-1, intent);
        }
        cropActivity.finish();
        return DialogContracts.EmitResult.INSTANCE;
    }

    public IdCardCropResultCollector(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }
}
