// Stand-in for Tencent GDT SDK com.qq.e.comm.compliance.DownloadConfirmListener (app download prompt).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
