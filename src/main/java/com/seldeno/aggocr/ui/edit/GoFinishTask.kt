/*
 * Turns the edited pictures in PicsEditViewModel into a saved document. run builds one Doc and
 * writes each picture's bitmaps to their paths. It then makes one DocPics per picture, with its
 * crop points as JSON, and publishes what DocManagerRepository.saveDoc returns in docWithPics.
 */
package com.seldeno.aggocr.ui.edit

import app.log.GsonUtil
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.lib_base.utils.FileUtil
import java.text.SimpleDateFormat
import java.util.Date

class GoFinishTask(private val model: PicsEditViewModel, private val docType: Int) {

    suspend fun run() {
        //保存 doc 和 docPics
        // 1、创建 doc 对象
        val currentTimeMillis = System.currentTimeMillis()
        val docName: String
        // docType 0 gets the scan prefix and any other value gets the recognition prefix; the time
        // is only precise to the second, so two saves in one second share a name.
        docName = if (docType == 0) {
            "文档扫描" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(currentTimeMillis))
        } else {
            "文字识别" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(currentTimeMillis))
        }
        val doc = Doc(0, docName, docType, currentTimeMillis)
        // 2、创建 docPicList
        val docPicList = arrayListOf<DocPics>()
        // Pre-incremented below, so pictures are numbered 1, 2, 3 in list order.
        var sort = 0
        model.picEditDataList.value!!.forEach {
            val picCreateTime = System.currentTimeMillis()
            // 2.1、创建图片文件
            // The original is written too when a rotation changed it, so the saved points fit it.
            if (it.tempData != null && it.originBitmap != it.tempData!!.originBitmap) FileUtil.saveBitmap(it.originBitmap!!, it.originPicPath)
            // filteredBitmap goes to cropedPicPath and cropedBitmap to cropedFilterPicPath, the
            // pairing LoadPicEditDataTask reads back; a null bitmap or null saved file throws.
            val originPicFile = FileUtil.saveBitmap(it.filteredBitmap!!, it.cropedPicPath)
            val cropedPicFile = FileUtil.saveBitmap(it.cropedBitmap!!, it.cropedFilterPicPath)
            // 2.2、创建 DocPics
            val docPic = DocPics(
                0,
                0,
                it.originPicPath,
                originPicFile!!.absolutePath,
                cropedPicFile!!.absolutePath,
                it.textContent,
                ++sort,
                picCreateTime
            ).apply {
                pointsJson = GsonUtil.toJson(it.pointList)
            }
            // 2.3、更新 picsList
            docPicList.add(docPic)
        }
        // 3、发布
        model.docWithPics.value = DocManagerRepository.saveDoc(doc, docPicList)
    }
}
