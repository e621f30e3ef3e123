/*
 * Turns picked gallery or camera images into document pages and manages the documents and pages
 * stored through AppDatabase. createDocPics compresses each image, may rotate and crop it, writes
 * cropped and filter copies to the picture cache, and returns unsaved DocPics with their corner
 * points as JSON, which saveDoc or saveDocPics can then store. Reads sort each document's pages by
 * position. The delete methods remove database rows together with each page's three image files.
 * Every suspend method does its database and image work inside callByIO.
 */
package com.seldeno.aggocr.ui.docmanager.manager.data

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import app.image.ImageUtils
import app.log.GsonUtil
import app.log.LogUtil
import com.seldeno.aggcv.BitmapUtil
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.ui.docmanager.db.AppDatabase
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.PicsPoints
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.ext.recycleSafely
import com.seldeno.lib_base.http.BaseRepository
import com.seldeno.lib_base.utils.FileUtil
import com.google.gson.Gson
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File
import java.util.concurrent.CountDownLatch
import me.pqpo.smartcropperlib.SmartCropper

object DocManagerRepository : BaseRepository() {
    /**
     * For each document, its row goes first, then its page rows, then the original, cropped and
     * filtered files of every page.
     */
    suspend fun deleteDocWithPics(mutiDocs: ArrayList<DocWithPics>) = callByIO {
        for (doc in mutiDocs) {
            AppDatabase.getDatabase(BaseApp.appGlobals.getAppContext2()).docDao().deleteDoc(doc.doc)
            AppDatabase.getDatabase(BaseApp.appGlobals.getAppContext2()).deletePics(doc.pics)

            // 删除原图、裁剪、滤镜图
            doc.pics.forEach {
                FileUtil.deleteFile(it.originPath)
                FileUtil.deleteFile(it.cropedPath)
                FileUtil.deleteFile(it.cropedFilterPath)
            }
        }
    }

    /**
     * Fractions of width and height for the fixed crop in createDocPics: indices 0 and 2 scale the
     * width, 1 and 3 the height.
     */
    @JvmField
    val CROP_RATIOS = floatArrayOf(
        0.1375f, 0.8055556f,
        0.86319447f, 0.19444445f
    )


    /**
     * Updates rows one at a time, in list order; an empty list touches nothing.
     */
    suspend fun updateDocPics(pics: ArrayList<DocPics>) = callByIO {
        for (docPics in pics) {
            AppDatabase.getDatabase(BaseApp.appGlobals.getAppContext2()).docDao().updateDocPics(docPics)
        }
    }


    /**
     * 保存数据
     */
    suspend fun saveDocPics(docPicsList: ArrayList<DocPics>) = callByIO {
        val appContext = BaseApp.appGlobals.getAppContext2()
        val db = AppDatabase.getDatabase(appContext)
        for (docPics in docPicsList) {
            db.docDao().insertDocPics(docPics)
        }
    }


    /**
     * Returns the very bitmap passed in for ID_ORIGIN and for any unknown id, so the result may be
     * the input instance rather than a new bitmap.
     */
    suspend fun applyFilter(
        cropedBitmp: Bitmap,
        filterId: Int,
    ): Bitmap {
        LogUtil.logWithTag("DocManagerRepository", "applyFilter filterId = $filterId")
        return callByIO {
            when (filterId) {
                DocPics.ID_ORIGIN -> {
                    cropedBitmp
                }
                DocPics.ID_ENHANCE -> {
                    val cropesMaggicPic = BitmapUtil.maggicFilter(cropedBitmp)
                    cropesMaggicPic
                }
                DocPics.ID_BLACK_WHITE -> {
                    val cropesFilterPic = BitmapUtil.blackAnWhiteFilter(cropedBitmp)
                    cropesFilterPic
                }
                else -> cropedBitmp
            }
        }
    }


    suspend fun deleteDoc(doc: Doc) = callByIO {
        val appContext = BaseApp.appGlobals.getAppContext2()
        val db = AppDatabase.getDatabase(appContext).docDao().deleteDoc(doc)
    }

    /**
     * An unknown id gives null from getDocWithPics, so nothing is deleted.
     */
    suspend fun deleteDocById(id: Int) = callByIO {
        // the document with its pages and their files, as the document list deletes it
        getDocWithPics(id)?.let { deleteDocWithPics(arrayListOf(it)) }
    }

    /**
     * Removes the page rows first, then each page's three files.
     */
    suspend fun deletePics(pics: List<DocPics>) = callByIO {
        AppDatabase.getDatabase(BaseApp.appGlobals.getAppContext2()).deletePics(pics)
        pics.forEach {
            FileUtil.deleteFile(it.originPath)
            FileUtil.deleteFile(it.cropedPath)
            FileUtil.deleteFile(it.cropedFilterPath)
        }
    }

    suspend fun deletePicById(docPics: DocPics) = callByIO {
        val appContext = BaseApp.appGlobals.getAppContext2()
        val db = AppDatabase.getDatabase(appContext).docDao().deleteDocPicById(docPics.id)
    }

    suspend fun updateDocPics(pics: DocPics) = callByIO {
        val appContext = BaseApp.appGlobals.getAppContext2()
        val db = AppDatabase.getDatabase(appContext).docDao().updateDocPics(pics)
    }


    suspend fun update(doc: Doc) = callByIO {
        val appContext = BaseApp.appGlobals.getAppContext2()
        val db = AppDatabase.getDatabase(appContext).docDao().updateDoc(doc)
    }

    suspend fun countDocPics(docId: Int) = callByIO {
        val appContext = BaseApp.appGlobals.getAppContext2()
        val db = AppDatabase.getDatabase(appContext).docDao()
        db.countDocPics(docId).also {
            LogUtil.log("count === $it")
        }
    }

    /**
     * Each document's pics list is replaced by a copy ordered by position, so callers see pages in
     * their saved order.
     */
    suspend fun getAllDocWithPics() = callByIO {
        val appContext = BaseApp.appGlobals.getAppContext2()
        AppDatabase.getDatabase(appContext).docDao().getAllDocs().apply {
            forEach {
                //按序号排序
                it.pics = it.pics.sortedBy { pic -> pic.position }
            }
        }
    }

    suspend fun saveDoc(doc: Doc, docPics: ArrayList<DocPics>) = callByIO {
        AppDatabase.getDatabase(BaseApp.appGlobals.getAppContext2()).insert(doc, docPics)
    }


    suspend fun getDocWithPics(docId: Int) = callByIO {
        val appContext = BaseApp.appGlobals.getAppContext2()
        val docDao = AppDatabase.getDatabase(appContext).docDao()
        // The DAO gives null when no doc has this id.
        docDao.getDocWithPics(docId)?.apply {
            // Orders the pages by position, as getAllDocWithPics does.
            pics = pics.sortedBy { it.position }
        }
    }


    /**
     * Pages get positions 1..n in input order, and progressCallback receives that running count
     * after each page, e.g. 1, 2, 3 for three images.
     */
    suspend fun createDocPics(
        picPaths: List<GalleryItemData>,
        docType: Int,
        progressCallback: (Int) -> Unit
    ) = callByIO {
        var index = 0
        val docPicsList = arrayListOf<DocPics>()
        picPaths.forEach {
            LogUtil.logWithTag("providerDocDatas", "it = ${it.path}")

            // A non-empty outputPath is used as is; otherwise the image is compressed and this
            // thread blocks until the compressor reports back.
            val compressFile = if (it.outputPath.isNotEmpty()) {
                File(it.outputPath)
            } else {
                var compressFile: File? = null
                // 等待压缩回调完成
                val latch = CountDownLatch(1)
                EasyImgCompress.withSinglePic(BaseApp.appGlobals.getAppContext2(), it.path)
                    .maxPx(1080)//最长边不得超过1080px
                    .maxSize(100)//最大不得超过100kb
                    .enablePxCompress(true)
                    .enableQualityCompress(true) //是否需要开启质量压缩
                    .cacheDir(AppConst.PIC_COMPRESS_CACHE_PATH)
                    .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                        override fun onStart() {
                            //压缩开始调用
                        }

                        override fun onSuccess(file: File) {
                            //压缩成功
                            compressFile = file
                            // Both onSuccess and onError count the latch down, so await returns
                            // either way; after an error compressFile stays null.
                            latch.countDown()
                        }

                        override fun onError(error: String) {
                            //压缩失败
                            latch.countDown()
                        }
                    }).start()
                latch.await()
                compressFile
            }


            // Camera shots of doc types 4 and 5 are turned 90 degrees counterclockwise about their
            // centre, and the result overwrites the same file, including a file given by
            // outputPath.
            if ((docType == 4 || docType == 5) && it.isCamera && compressFile != null) {
                val bitmap = ImageUtils.decodeRotatedBitmap(compressFile.absolutePath)
                val matrix = Matrix()
                matrix.postRotate(-90f, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
                // With the matrix applied, createBitmap swaps width and height, e.g. 1080x810
                // becomes 810x1080.
                val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                recycleSafely(bitmap)
                FileUtil.saveBitmap(rotatedBitmap, compressFile.absolutePath)
                recycleSafely(rotatedBitmap)
            }


            compressFile?.let { file ->
                LogUtil.logWithTag("providerDocDatas", "compressFile = ${file.absolutePath}")
                // The item's path now points at the compressed copy, so originPath records that
                // copy and deleting the page later removes it.
                it.path = file.absolutePath
            }

            //根据路径读取图片，裁剪图片，保存裁剪后的图片和滤镜图片
            val bitmap = if (compressFile != null) {
                // Decoding happens after the rotation above, so cropping works on the turned
                // image.
                ImageUtils.decodeRotatedBitmap(compressFile.absolutePath)
            } else {
                ImageUtils.decodeRotatedBitmap(it.path)
            }
            var picsPoint = arrayListOf<Point>()

            var cropesPic: Bitmap? = bitmap
            /*
              * 自动裁剪
              */
            if (it.isAutoCrop) {
                // Only points from cropToPoints decide the crop below; points2 is just logged.
                var points2 = SmartCropper.scan(bitmap)

                var points = BitmapUtil.cropToPoints(bitmap)

                LogUtil.logWithTag("providerDocDatas", "points = $points")
                points2.forEach { point ->
                    LogUtil.logWithTag("providerDocDatas", "points2 forEach point = $point")
                }
                points.forEach { point ->
                    LogUtil.logWithTag("providerDocDatas", "points forEach point = $point")
                }
                // Stays true when points is empty or every entry is null; then no crop runs, the
                // full bitmap is saved and pointsJson holds an empty list.
                var allEmptyOrNull = true
                for (point in points) {
                    if (point != null) {
                        allEmptyOrNull = false
                        break
                    }
                }
                LogUtil.logWithTag("providerDocDatas", "allEmptyOrNull = $allEmptyOrNull")
                if (!allEmptyOrNull) {
                    try {
                        picsPoint = ArrayList<Point>().apply { addAll(points) }
                        cropesPic = SmartCropper.crop(bitmap, points)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                if ((docType == 4 || docType == 5) && it.isCamera) {
                    // For a 1000x2000 bitmap this gives left 137, bottom 1611, right 863, top 388.
                    val rect = arrayOf(
                        (bitmap.width * CROP_RATIOS[0]).toInt(),
                        (bitmap.height * CROP_RATIOS[1]).toInt(),
                        (bitmap.width * CROP_RATIOS[2]).toInt(),
                        (bitmap.height * CROP_RATIOS[3]).toInt()
                    )
                    // Corners go left-top, right-top, right-bottom, left-bottom; with the example
                    // above: (137,388), (863,388), (863,1611), (137,1611).
                    val points = arrayOf(
                        Point(rect[0], rect[3]),
                        Point(rect[2], rect[3]),
                        Point(rect[2], rect[1]),
                        Point(rect[0], rect[1])
                    )
                    LogUtil.logDebug("points", Gson().toJson(points))
                    points.forEach { point ->
                        picsPoint.add(point)
                    }
                    cropesPic = SmartCropper.crop(bitmap, points)
                }
            }
            // One timestamp names both files of a page, so its cropped and filter copies share a
            // suffix.
            val timestamp = System.currentTimeMillis()
            val file = FileUtil.saveBitmap(cropesPic!!, "${AppConst.PIC_CACHE_PATH}${File.separator}doc_croped_pic_$timestamp" + ".jpg")

            // Types 0 and 2 get a second copy of the cropped image under their own name; other
            // types reuse the cropped file, so cropedPath and cropedFilterPath are the same path.
            val cropesFilterFile =
                when (docType) {
                    0 -> FileUtil.saveBitmap(cropesPic, "${AppConst.PIC_CACHE_PATH}${File.separator}doc_croped_filter_pic_$timestamp" + ".jpg")
                    2 -> FileUtil.saveBitmap(cropesPic, "${AppConst.PIC_CACHE_PATH}${File.separator}doc_croped_count_pic_$timestamp" + ".jpg")
                    else -> file
                }
            LogUtil.logWithTag("providerDocDatas", "原图路径：${it.path}")
            LogUtil.logWithTag("providerDocDatas", "裁剪路径：${file!!.path}")
            LogUtil.logWithTag("providerDocDatas", "裁剪滤镜路径：${cropesFilterFile!!.path}")

            val docPic = DocPics(
                id = 0,
                docId = 0,
                originPath = it.path,
                cropedPath = file.absolutePath,
                cropedFilterPath = cropesFilterFile.absolutePath,
                position = ++index,
                createTime = System.currentTimeMillis()
            )

            picsPoint.forEach { point ->
                LogUtil.logWithTag("providerDocDatas forEach2 ", "point = $point")
            }

            // Corner points are stored as JSON of PicsPoints x/y pairs in the order picsPoint
            // holds them.
            picsPoint.map {
                PicsPoints(it.x, it.y)
            }.let { pointsList ->
                docPic.pointsJson = GsonUtil.toJson(pointsList)
                LogUtil.logWithTag("providerDocDatas", "docPic.pointsJson = ${docPic.pointsJson}")
            }

            docPicsList.add(docPic)
            progressCallback(index)
        }
        // The pages are not written to the database here.
        docPicsList
    }
}
