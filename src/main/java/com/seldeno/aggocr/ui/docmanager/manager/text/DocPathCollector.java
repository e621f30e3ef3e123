/*
 * Receives a generated document path from a flow and hands it to one of three share routes, chosen
 * by the mode given at construction. Each emission first hides the loading indicator, then drops a
 * null or empty path, logs the path, and compares the mode against the AppConst constants in
 * order.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text;

import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import com.seldeno.lib_base.ext.BaseViewModelExtKt;

import app.share.ShareUtils;

public final class DocPathCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;

    public final DocManagerTextActivity activity;

    public DocPathCollector(int i, DocManagerTextActivity docManagerTextActivity) {
        this.mode = i;
        this.activity = docManagerTextActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        String str = (String) obj;
        // Dismissed before the empty check, so the indicator also goes away when no file was
        // produced.
        ViewExtKt2Kt.dismissLoading();
        if (str == null || str.length() == 0) {
            return kotlin.Unit.INSTANCE;
        }
        BaseViewModelExtKt.logThrowable(str, "docx.path");
        int i = AppConst.modeOne;
        DocManagerTextActivity docManagerTextActivity = this.activity;
        int i2 = this.mode;
        // A mode that matches none of the three constants shares nothing. The generic and
        // component routes both pass the docx MIME type explicitly.
        if (i2 == i) {
            ShareUtils.shareFileToWeChat(docManagerTextActivity, str);
        } else if (i2 == AppConst.modeTwo) {
            ShareUtils.shareFile(docManagerTextActivity, str, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        } else if (i2 == AppConst.modeThree) {
            ShareUtils.shareFileToComponent(docManagerTextActivity, str, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", null, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
