// Stand-in for EasyImgCompress (com.zs.easy.imgcompress, JitPack only): the single-picture callback.
package com.zs.easy.imgcompress.listener;

import java.io.File;

public interface OnCompressSinglePicListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
