/*
 * Handles the delete confirmation on the count detail screen: confirming deletes the document
 * through the activity's view model and then closes the activity, while cancelling does nothing.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.lib_base.ext.BaseViewModelExtKt;

// 确认后删除文档并关闭页面
public final class DocCountDeleteConfirmListener implements ConfirmDialog.OnConfirmListener {
    public final DocCountDetailActivity activity;

    public DocCountDeleteConfirmListener(DocCountDetailActivity docCountDetailActivity) {
        this.activity = docCountDetailActivity;
    }

    @Override // com.seldeno.aggocr.widget.dialog.ConfirmDialog.OnConfirmListener
    public final void onCancel() {
    }

    @Override // com.seldeno.aggocr.widget.dialog.ConfirmDialog.OnConfirmListener
    public final void onConfirm() {
        DocCountDetailActivity activity = this.activity;
        DocCountDetailViewModel viewModel = activity.getViewModel();
        // The delete is requested before finish, so the screen closes only after deleteDoc
        // returns.
        viewModel.deleteDoc();
        activity.finish();
    }
}
