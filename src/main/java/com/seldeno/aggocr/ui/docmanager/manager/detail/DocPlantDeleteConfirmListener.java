/*
 * Handles the delete confirmation for the plant detail screen: confirm asks the view model to
 * delete the document and then finishes the activity, while cancel is a no-op.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.lib_base.ext.BaseViewModelExtKt;

/**
 * 确认后删除文档并关闭页面
 */
public final class DocPlantDeleteConfirmListener implements ConfirmDialog.OnConfirmListener {
    public final DocPlantDetailActivity activity;

    public DocPlantDeleteConfirmListener(DocPlantDetailActivity docPlantDetailActivity) {
        this.activity = docPlantDetailActivity;
    }

    @Override // com.seldeno.aggocr.widget.dialog.ConfirmDialog.OnConfirmListener
    public final void onCancel() {
    }

    @Override // com.seldeno.aggocr.widget.dialog.ConfirmDialog.OnConfirmListener
    public final void onConfirm() {
        DocPlantDetailActivity docPlantDetailActivity = this.activity;
        DocPlantDetailViewModel viewModel = docPlantDetailActivity.getViewModel();
        // finish is reached only after deleteDoc returns, so if deleteDoc throws, the screen stays
        // open.
        viewModel.deleteDoc();
        docPlantDetailActivity.finish();
    }
}
