/*
 * Mirrors RotateLeftClickListener with +90 in place of -90: a passing tap adds 90 to the current
 * page item's rotate value, stores the pending step, copies the total to docPics and refreshes
 * that one adapter position. Both rotate listeners share one debounce timestamp, so of a left tap
 * and a right tap within 300 ms only the left one applies.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.ui.edit.PicEditData;
import com.seldeno.aggocr.ui.edit.PicsEditCropedAdapter;

import app.log.LogUtil;

public final class RotateRightClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public RotateRightClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            IDCardCropAc iDCardCropAc = this.activity;
            PicsEditCropedAdapter adapter = iDCardCropAc.getAdapter();
            int position = iDCardCropAc.currentPage();
            // The item is fetched by the pager's current index, so the rotation applies to the
            // page shown at the moment of the tap.
            PicEditData picEditData = adapter.getData().get(position);
            // Rotation accumulates without wrapping, e.g. 0, 90, 180, 270, 360, so readers must
            // not assume it stays below 360. pendingRotate is always 90 for this step.
            int rotation = picEditData.getRotate() + 90;
            picEditData.setRotate(rotation);
            picEditData.setPendingRotate(90);
            picEditData.getDocPics().setRotate(rotation);
            adapter.notifyItemChanged(position);
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
