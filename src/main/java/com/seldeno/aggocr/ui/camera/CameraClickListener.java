/*
 * Click listener whose constructor id selects the action: mode 0 only loads CameraActivity's
 * class, and any other mode loads DocManagerFragment and AppConst, then posts -1 on the doc
 * manager check-mode event.
 */
package com.seldeno.aggocr.ui.camera;

import android.view.View;

import com.seldeno.aggocr.AppConst;
import com.seldeno.aggocr.ui.docmanager.manager.DocManagerFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class CameraClickListener implements View.OnClickListener {
    public final int mode;

    public CameraClickListener(int id) {
        this.mode = id;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Only forces class initialization
                int i = CameraActivity.defaultIndex;
                break;
            default:
                int i2 = DocManagerFragment.CLASS_INIT;
                String picCachePath = AppConst.INSTANCE.getPIC_CACHE_PATH();
                // Observers of this key receive -1 as an Integer.
                LiveEventBus.get("event_doc_manager_check_mode", Integer.TYPE).post(-1);
                break;
        }
    }
}
