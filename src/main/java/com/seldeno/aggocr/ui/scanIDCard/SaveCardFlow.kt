/*
 * Saves a scanned ID card as a new document and emits its database id. The two given bitmaps are
 * written as JPEG files to the picture cache under a shared timestamp and recorded as the first
 * picture. One picture per entry of vm.editData follows. The document and all its pictures are
 * then stored together through DocManagerRepository. Any throwable, such as a null bitmap, a
 * failed file write or missing edit data, makes the emitted id -1.
 */
package com.seldeno.aggocr.ui.scanIDCard

import android.graphics.Bitmap
import app.log.GsonUtil
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.lib_base.utils.FileUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * 类描述：保存身份证文件
 */
internal suspend fun FlowCollector<Int>.saveCardFlow(
    action: String,
    cropedBitmp: Bitmap?,
    cropedFilterBitmp: Bitmap?,
    filterId: Int,
    vm: ScanIDCardVM
) {
    val result = try {
        val time: Long = System.currentTimeMillis()
        // Uses the default locale and time zone. The formatted time is appended to the fixed title
        // prefix.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateString = format.format(Date(time))
        // The type code is 5 only for the two-sided action. Every other action, including unknown
        // ones, gets 4.
        val doc = Doc(
            0,
            "身份证" + dateString,
            if (action == "ACTION_SCAN_IDCARD_SIDE") {
                4
            } else if (action == "ACTION_SCAN_IDCARD_DOU_SIDE") {
                5
            } else {
                4
            },
            time
        )

        // 准备批量插入数据库
        val docPics = arrayListOf<DocPics>()
        //处理裁切信息
        val tempCroppedBitmapFile = FileUtil.saveBitmap(
            cropedBitmp!!, AppConst.PIC_CACHE_PATH + File.separator + "scan_id_card_croped_pic_${time}.jpg"
        )
        val tempFilterBitmapFile = FileUtil.saveBitmap(
            cropedFilterBitmp!!, AppConst.PIC_CACHE_PATH + File.separator + "scan_id_card_croped_filter_pic_${time}.jpg"
        )
        // The merged card is picture 1. Its cropped file stands in for both the origin path and
        // the cropped path, and only this picture carries the chosen filter id.
        docPics.add(
            DocPics(
                0,
                0,
                tempCroppedBitmapFile!!.absolutePath,
                tempCroppedBitmapFile.absolutePath,
                tempFilterBitmapFile!!.absolutePath,
                "",
                1,
                time,
                filterId = filterId
            )
        )

        // Edit pictures follow in list order, numbered 2, 3 and so on, so two sides get orders 2
        // and 3.
        var order = 1
        //插入剩余数据
        vm.editData.value!!.forEach {
            docPics.add(DocPics(
                0,
                0,
                it.originPicPath,
                it.cropedPicPath,
                it.cropedFilterPicPath,
                it.textContent,
                ++order,
                System.currentTimeMillis()
            ).also { p ->
                p.pointsJson = GsonUtil.toJson(it.pointList)
            })
        }
        // A null save result or doc also yields -1.
        DocManagerRepository.saveDoc(doc, docPics)?.doc?.id ?: -1
    } catch (throwable: Throwable) {
        logThrowable(throwable, null)
        -1
    }
    emit(result)
}
