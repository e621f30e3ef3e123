/*
 * Receives a document path from a flow and shares it in the way chosen by type. Each emission
 * first dismisses the loading indicator, and a null or empty path stops there. Otherwise the path
 * is logged and handed to the ShareUtils method picked by comparing type with the AppConst mode
 * constants.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import com.seldeno.aggocr.AppConst;
import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import com.seldeno.lib_base.ext.BaseViewModelExtKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.share.ShareUtils;

/**
 * 获取文档路径成功后分享
 */
public final class OpenFileCollector<T> implements FlowCollector {
    /**
     * Share mode; any value other than modeOne, modeTwo or modeThree leads to no share call.
     */
    public final int type;
    public final DocManagerDetailActivity activity;

    public OpenFileCollector(int i, DocManagerDetailActivity docManagerDetailActivity) {
        this.type = i;
        this.activity = docManagerDetailActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object t, Continuation continuation) {
        Object result;
        String str = (String) t;
        // The indicator is dismissed before the path check, so it also goes away when no path
        // arrives.
        ViewExtKt2Kt.dismissLoading();
        if (str == null || str.length() == 0) {
            result = kotlin.Unit.INSTANCE;
        } else {
            BaseViewModelExtKt.logThrowable(str, "pdf.path");
            int i = AppConst.modeOne;
            DocManagerDetailActivity activity = this.activity;
            int i2 = this.type;
            if (i2 == i) {
                ShareUtils.shareFileToWeChat(activity, str);
            } else if (i2 == AppConst.modeTwo) {
                ShareUtils.shareFile(activity, str, "application/pdf");
            } else if (i2 == AppConst.modeThree) {
                ShareUtils.shareFileToComponent(activity, str, "application/pdf", null, null);
            }
            result = kotlin.Unit.INSTANCE;
        }
        return result;
    }
}
