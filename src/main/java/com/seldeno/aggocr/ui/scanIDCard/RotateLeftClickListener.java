package com.seldeno.aggocr.ui.scanIDCard;

import android.view.View;

import com.seldeno.aggocr.ui.edit.PicEditData;
import com.seldeno.aggocr.ui.edit.PicsEditCropedAdapter;
import com.seldeno.lib_base.ext.ViewExt2;

import clicktrace.LogBuilder;
import app.log.LogUtil;

/**
 * Mirror of RotateRightClickListener: subtracts 90 from the current page's rotation.
 */
public final class RotateLeftClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public RotateLeftClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil logUtil = LogUtil.INSTANCE;
        LogBuilder.appendDiffTime(currentTimeMillis, ViewExt2.lastClickTime, new StringBuilder("setOnSingleClickListener diff time = "), logUtil, "ViewExt");
        // The 300 ms window is shared with every listener that reads ViewExt2.lastClickTime.
        if (currentTimeMillis - ViewExt2.lastClickTime > 300) {
            IDCardCropAc iDCardCropAc = this.activity;
            PicsEditCropedAdapter adapter = iDCardCropAc.getAdapter();
            int position = iDCardCropAc.getPosition();
            PicEditData picEditData = adapter.data.get(position);
            // Rotation goes negative and keeps going, e.g. 0, -90, -180, -270, -360, with no
            // normalization here. rotateDelta is always -90 for this step.
            int rotation = picEditData.rotation -= 90;
            picEditData.rotateDelta = -90;
            picEditData.rotateInfo.setRotate(rotation);
            // Rebinds only this page so its view redraws.
            adapter.notifyItemChanged(position);
            ViewExt2.lastClickTime = currentTimeMillis;
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
