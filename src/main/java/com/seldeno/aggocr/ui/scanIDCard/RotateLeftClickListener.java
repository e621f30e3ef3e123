/*
 * Rotates the crop activity's current page a quarter turn left when a tap passes the 300 ms
 * debounce. It lowers the page item's rotate value by 90, records the step as pending, copies the
 * new total onto the item's docPics and asks the adapter to rebind only that position.
 */
package com.seldeno.aggocr.ui.scanIDCard;

import com.seldeno.lib_base.ext.ViewExtKt2Kt;
import android.view.View;

import com.seldeno.aggocr.ui.edit.PicEditData;
import com.seldeno.aggocr.ui.edit.PicsEditCropedAdapter;

import app.log.LogUtil;

public final class RotateLeftClickListener implements View.OnClickListener {
    public final IDCardCropAc activity;

    public RotateLeftClickListener(IDCardCropAc iDCardCropAc) {
        this.activity = iDCardCropAc;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.INSTANCE.logDebug("ViewExt", new StringBuilder("setOnSingleClickListener diff time = ").append(currentTimeMillis - ViewExtKt2Kt.getLastClickTime()).toString());
        // The 300 ms window is shared with every listener that reads ViewExtKt2Kt.getLastClickTime().
        if (currentTimeMillis - ViewExtKt2Kt.getLastClickTime() > 300) {
            IDCardCropAc iDCardCropAc = this.activity;
            PicsEditCropedAdapter adapter = iDCardCropAc.getAdapter();
            int position = iDCardCropAc.currentPage();
            PicEditData picEditData = adapter.getData().get(position);
            // Rotation goes negative and keeps going, e.g. 0, -90, -180, -270, -360, with no
            // normalization here. pendingRotate is always -90 for this step.
            int rotation = picEditData.getRotate() - 90;
            picEditData.setRotate(rotation);
            picEditData.setPendingRotate(-90);
            // docPics gets the same total as the item, so the two values stay equal after each
            // tap.
            picEditData.getDocPics().setRotate(rotation);
            // The notify comes after all three setters, so a rebind it triggers sees the updated
            // values.
            adapter.notifyItemChanged(position);
            ViewExtKt2Kt.setLastClickTime(currentTimeMillis);
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等");
        }
    }
}
