/*
 * Receives a PDF path from a flow, hides the loading indicator, logs the path, and shares the file
 * in the way chosen by fileType. A null or empty path only hides the loading indicator and is
 * otherwise dropped.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.BaseViewModelExtKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.share.ShareUtils;

public final class PdfPathCollector<T> implements FlowCollector {
    public final IDCardReslutAc activity;
    /**
     * Compared against AppConst.modeOne, typeTwo and modeThree in that order; any other value
     * shares nothing.
     */
    public final int fileType;

    public PdfPathCollector(int i, IDCardReslutAc iDCardReslutAc) {
        this.fileType = i;
        this.activity = iDCardReslutAc;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        String str = (String) obj;
        // Dismissed before the path check so the indicator closes even when no file came back.
        ViewExtKt2Kt.dismissLoading();
        if (str != null && str.length() != 0) {
            BaseViewModelExtKt.logThrowable(str, "pdf.path");
            int i = AppConst.modeOne;
            IDCardReslutAc iDCardReslutAc = this.activity;
            int i2 = this.fileType;
            if (i2 == i) {
                ShareUtils.shareFileToWeChat(iDCardReslutAc, str);
            } else if (i2 == AppConst.typeTwo) {
                ShareUtils.shareFile(iDCardReslutAc, str, "application/pdf");
            } else if (i2 == AppConst.modeThree) {
                ShareUtils.shareFileToComponent(iDCardReslutAc, str, "application/pdf", null, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
