/*
 * Holds the per-page text of one document for an OCR text screen. initData fills docPicsData from
 * picEditList when docId is 0, or from the stored document otherwise, and keeps a copy of each
 * page as its baseline. The scan methods write recognized text into docPics.textContent and report
 * through ocrProgress. checkUserInfoAndTextCount sets the quota that scanAllImageTextAccurate
 * reads, so it must finish before a full scan. hasUnsavedText and updatePics compare each page
 * with its baseline, and txtToDocx exports text to a Word file.
 */
package com.seldeno.aggocr.ui.docmanager.manager.text

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.edit.PicEditData
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.lib_base.ext.logThrowable
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsTextBean
import app.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.FileOutputStream
import org.apache.poi.xwpf.usermodel.LineSpacingRule
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument

class DocManagerTextViewModel : BaseViewModel() {
    /**
     * When this is 0, initData builds pages from picEditList; any other value is used to load a
     * stored document.
     */
    var docId = 0
    var latestDocWithPics: DocWithPics? = null
    /**
     * Each bean holds the editable docPics plus bean.pics, a copy taken at load time. Edits and
     * OCR results go only to docPics, so the two can be compared.
     */
    val docPicsData = MutableLiveData<ArrayList<DocPicsTextBean>>()

    //-2未初始状态，-1没有文本，其他为剩余次数
    val checkUserTextCount = MutableLiveData(-2)

    //-1未开始，其他情况为已识别的图片数量
    val ocrProgress = MutableLiveData(-1)

    override fun refresh() {}

    /**
     * 判断是否有未保存的文本修改
     */
    fun hasUnsavedText(): Boolean {
        // Before initData has filled the list, there is nothing to save.
        val currentData = docPicsData.value ?: return false
        // Only textContent is compared, so recognized text that has not been written back also
        // counts as unsaved.
        return currentData.any { bean ->
            bean.pics?.textContent != bean.docPics.textContent
        }
    }

    var picEditList: ArrayList<PicEditData>? = null

    suspend fun reqPicText(imagePath: String): String {
        // VIP users always use the accurate endpoint. Other users get the trial endpoint when the
        // pass-on switch is set, or when the all-try-out switch is on and KEY_DOC_OCR_COUNT is
        // still below 1: a count of 0 uses the trial, a count of 1 does not.
        val value = if (!UserDataController.isVipStatusOn()) {
            //非会员且开启试用时走试用接口
            val isTryoutDocOcrSwitchOn: Boolean
            if (SpUtils.getBoolean("ocr_passon_switch")) {
                logThrowable("OCR_PASSON_SWITCH开启试用", "isTryoutDocOcr")
                isTryoutDocOcrSwitchOn = true
            } else {
                isTryoutDocOcrSwitchOn =
                    (SpUtils.getBoolean("ocr_all_try_out_switch") && SpUtils.getInt("KEY_DOC_OCR_COUNT") < 1)
            }

            if (isTryoutDocOcrSwitchOn) {
                DataRepository.tryoutScanImageTextAccurate(imagePath)
            } else {
                DataRepository.scanImageTextAccurate(imagePath)
            }

        } else {
            DataRepository.scanImageTextAccurate(imagePath)
        }

        //开启全部试用开关时累加识别次数
        if (SpUtils.getBoolean("ocr_all_try_out_switch")) {
            SpUtils.putInt(
                "KEY_DOC_OCR_COUNT",
                SpUtils.getInt("KEY_DOC_OCR_COUNT") + 1
            )
        }

        LogUtil.logDebug(TAG, "value.code = " + value.code + " value.data = " + value.data)

        // Each words result becomes one line with a trailing newline, so the results "a" and "b"
        // give "a\nb\n". Any other outcome throws, and the scan callers catch it.
        if (value.code ==0 && value.data != null) {
            val sb = StringBuffer("")
            value.data?.wordsResults?.let { it ->
                for (i in it) {
                    sb.append(i.words + "\n")
                }
            }
            LogUtil.logDebug(TAG, "value.data = " + sb)
            return sb.toString()
        } else {
            throw Exception("请求失败")
        }
    }

    fun initData() {
        viewModelScope.launch {
            docPicsData.value = withContext(Dispatchers.IO) {
                val list = ArrayList<DocPicsTextBean>()
                if (docId == 0) {
                    //新建文档时从编辑数据生成图片列表
                    var sort = 1
                    picEditList?.forEach { data ->
                        val path = if (data.cropedFilterPicPath.isNotEmpty()) data.cropedFilterPicPath else data.cropedPicPath
                        // The filtered crop is used when present, otherwise the plain crop. The
                        // ids and last field are 0 because the page is not stored yet, and sort
                        // numbers start at 1.
                        val pics = DocPics(0, 0, data.originPicPath, data.cropedPicPath, path, data.textContent, sort++, 0L)
                        val bean = DocPicsTextBean(pics)
                        list.add(bean)
                        bean.pics = pics.copy()
                    }
                    return@withContext list
                }
                latestDocWithPics = DocManagerRepository.getDocWithPics(docId)
                for (pics in latestDocWithPics!!.pics) {
                    val bean = DocPicsTextBean(pics)
                    list.add(bean)
                    bean.pics = pics.copy()
                }
                list
            }
        }
    }

    fun scanAllImageTextAccurate() {
        viewModelScope.launch {
            try {
                var count = 0
                val list = docPicsData.value
                if (list != null) {
                    for (bean in list) {
                        LogUtil.logDebug(
                            TAG,
                            "scanAllImageTextAccurate count= " + count + "  checkUserTextCount.value = " + checkUserTextCount.value
                        )
                        //超出剩余次数的图片不再识别
                        if (count >= checkUserTextCount.value!!) {
                            continue
                        }
                        // Requests run one after another in page order. The first failure jumps to
                        // the catch, and pages scanned before it keep their new text.
                        bean.docPics.textContent = reqPicText(bean.docPics.cropedFilterPath)
                        count++
                    }
                }
                // Progress is set once, after the whole loop, not per page.
                ocrProgress.value = count
            } catch (e: Exception) {
                ocrProgress.value = 0
            }
        }
    }

    fun scanSingleImageTextAccurate(position: Int) {
        viewModelScope.launch {
            try {
                // A null list or an out-of-range position ends in the catch with progress 0. No
                // quota check is made for a single page.
                val bean = docPicsData.value!![position]
                bean.docPics.textContent = reqPicText(bean.docPics.cropedFilterPath)
                ocrProgress.value = 1
            } catch (e: Exception) {
                ocrProgress.value = 0
            }
        }
    }

    fun checkUserInfoAndTextCount() {
        viewModelScope.launch {
            try {
                UserDataController.refreshUserData()
                val result = DataRepository.scanSurplus(UserDataController.getUserInfo()!!.accessToken)
                LogUtil.logDebug(TAG, "当前用户剩下次数：tempCount = " + result.data)
                if (result.data != null) {
                    // Negative counts are clamped to 0, so -1 keeps meaning "no count available".
                    if (result.data!! < 0) {
                        result.data = 0
                    }
                    checkUserTextCount.postValue(result.data)
                } else {
                    checkUserTextCount.postValue(-1)
                }
            } catch (e: Exception) {
                checkUserTextCount.postValue(-1)
            }
        }
    }

    fun updatePics() {
        viewModelScope.launch {
            val list = ArrayList<DocPics>()
            // Only pages whose text differs from their baseline copy are written, and the
            // repository is skipped when none differ.
            docPicsData.value?.forEach { bean ->
                if (bean.pics?.textContent != bean.docPics.textContent) {
                    list.add(bean.docPics)
                }
            }
            if (list.size > 0) {
                DocManagerRepository.updateDocPics(list)
            }
        }
    }

    /**
     * Emits exactly one value: the file's absolute path, or an empty string if anything failed or
     * the file came out empty.
     */
    fun txtToDocx(txt: String, name: String): Flow<String> = flow {
        var path = ""
        var stream: FileOutputStream? = null
        var document: XWPFDocument? = null
        try {
            val file = File(AppConst.SHARE_PATH, "$name.docx")
            val parentFile = file.parentFile
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            stream = FileOutputStream(file)
            document = XWPFDocument()
            //每行文本一个段落
            for (line in txt.lines()) {
                val paragraph = document.createParagraph()
                paragraph.alignment = ParagraphAlignment.LEFT
                paragraph.spacingAfter = 200
                paragraph.spacingLineRule = LineSpacingRule.AUTO
                val run = paragraph.createRun()
                run.setText(line)
                run.fontFamily = "微软雅黑"
                run.addBreak()
            }
            document.write(stream)
            if (file.exists() && file.length() > 0L) {
                path = file.absolutePath
            }
        } catch (e: Throwable) {
            logThrowable(e, null)
        } finally {
            // The document is closed before its stream. Each close has its own runCatching, so one
            // failure neither stops the other close nor replaces the result.
            runCatching { document?.close() }
            runCatching { stream?.close() }
        }
        // The path is emitted after cleanup, so the file is written and closed before a collector
        // receives it.
        emit(path)
    }

}
