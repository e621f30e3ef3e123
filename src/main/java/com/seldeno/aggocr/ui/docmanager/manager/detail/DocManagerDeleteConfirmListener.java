/*
 * Handles the confirm dialog for deleting selected pictures on the document manager detail screen.
 * Cancel does nothing; confirm deletes through the view model, empties the adapter's selection and
 * refreshes edit mode.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail;

import com.seldeno.aggocr.widget.dialog.ConfirmDialog;
import com.seldeno.lib_base.ext.BaseViewModelExtKt;

/**
 * 确认后删除选中的图片
 */
public final class DocManagerDeleteConfirmListener implements ConfirmDialog.OnConfirmListener {
    public final DocManagerDetailActivity activity;

    public DocManagerDeleteConfirmListener(DocManagerDetailActivity docManagerDetailActivity) {
        this.activity = docManagerDetailActivity;
    }

    @Override // com.seldeno.aggocr.widget.dialog.ConfirmDialog.OnConfirmListener
    public final void onCancel() {
    }

    @Override // com.seldeno.aggocr.widget.dialog.ConfirmDialog.OnConfirmListener
    public final void onConfirm() {
        DocManagerDetailViewModel viewModel = this.activity.getViewModel();
        viewModel.deletePics();
        // The selection is cleared before updateEditMode, so that refresh runs against an empty
        // selection.
        this.activity.getPicsAdapter().clearSelection();
        this.activity.updateEditMode();
    }
}
