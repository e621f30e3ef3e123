package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.aggocr.ui.edit.PicEditData;
import com.seldeno.aggocr.ui.edit.PicsEditCropedAdapter;
import com.seldeno.lib_base.ext.ViewExt2;

import clicktrace.LogBuilder;
import app.log.LogUtil;

/**
 * Adds 90 to the rotation of the page currently shown in the crop pager.
 */
public final class RotateRightClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public RotateRightClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        LogBuilder.appendDiffTime(currentTimeMillis, ViewExt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), logUtil, "ViewExt");
        // Only accepted clicks update lastClickTime, so rapid taps cannot rotate the same page
        // twice within 300 ms.
        if (currentTimeMillis - ViewExt2.lastClickTime > 300) {
            IDCardCropAc iDCardCropAc = this.activity;
            PicsEditCropedAdapter adapter = iDCardCropAc.getAdapter();
            int position = iDCardCropAc.getPosition();
            PicEditData picEditData = adapter.data.get(position);
            // Rotation accumulates without wrapping, e.g. 0, 90, 180, 270, 360, so readers must
            // not assume it stays below 360. rotateDelta is always 90 for this step.
            int rotation = picEditData.rotation += 90;
            picEditData.rotateDelta = 90;
            picEditData.rotateInfo.setRotate(rotation);
            // Rebinds only the edited page so its view picks up the new rotation.
            adapter.notifyItemChanged(position);
            ViewExt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
