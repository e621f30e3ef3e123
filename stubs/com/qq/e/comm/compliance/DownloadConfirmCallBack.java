// Stand-in for Tencent GDT SDK com.qq.e.comm.compliance.DownloadConfirmCallBack (user's answer to a download prompt).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();
    void onCancel();
}
