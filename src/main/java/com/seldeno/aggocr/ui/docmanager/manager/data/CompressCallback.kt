/*
 * Hands the result of one image compression to a thread waiting on a CountDownLatch. Success
 * stores the file in fileRef and its path on the item. Both outcomes count the latch down, so a
 * waiter reading fileRef after await sees the old value if compression failed.
 */
package com.seldeno.aggocr.ui.docmanager.manager.data

import app.log.LogUtil
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class CompressCallback(
    val fileRef: Ref.ObjectRef<File>,
    val item: GalleryItemData,
    val latch: CountDownLatch,
) : OnCompressSinglePicListener {
    override fun onSuccess(file: File?) {
        LogUtil.logDebug(TAG, "onSuccess:${file!!.absolutePath}")
        fileRef.element = file
        item.outputPath = file.absolutePath
        latch.countDown()
    }

    override fun onError(errMsg: String?) {
        LogUtil.logDebug(TAG, "onError")
        // Counting down on error too keeps the waiting thread from blocking for ever.
        latch.countDown()
    }

    override fun onStart() {
        LogUtil.logDebug(TAG, "onStart")
    }

    companion object {
        private const val TAG = "DocManagerRepository"
    }
}
