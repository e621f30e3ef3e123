/*
 * Backs a screen that shows one document's counting result and lets the user share it, run the
 * count again, rename it or delete it. Both loaders parse the first picture's textContent JSON
 * into a list of ImageEdCountResultsData, decode the cropped image and post a DocPicsCountBean to
 * docCountData. reCount checks the user's remaining quota, recounts the filtered crop, saves the
 * new JSON to the picture and reposts the same bean. All work runs on Dispatchers.IO and reaches
 * observers through postValue. reCount and updateDocName read docCountData.value, so a load must
 * have been delivered first.
 */
package com.seldeno.aggocr.ui.docmanager.manager.detail

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResult
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.data.bean.ImageEdCountRespData
import com.seldeno.aggocr.data.bean.ImageEdCountResultsData
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.docmanager.manager.data.DocPicsCountBean
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.utils.FileUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.GsonUtil
import app.log.LogUtil

class DocCountDetailViewModel : BaseViewModel() {
    /**
     * Only deleteDoc reads this; initData takes its own id and does not set it.
     */
    var docId: Int = 0

    //分享文件路径
    val shareImagePath: MutableLiveData<String> = MutableLiveData()
    /**
     * reCount and updateDocName change the bean held here in place and post the same instance
     * again.
     */
    val docCountData = MutableLiveData<DocPicsCountBean>()

    //重新识别结果
    val recountStatus: MutableLiveData<Int> = MutableLiveData(-1)


    //不需要全部刷新
    override fun refresh() {
    }

    fun deleteDoc() {
        viewModelScope.launch(Dispatchers.IO) {
            DocManagerRepository.deleteDocById(docId)
        }
    }

    fun initData(docId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // This requires an existing document with at least one picture whose textContent is
            // non-null JSON; otherwise the assertion, the index or Gson throws inside the
            // coroutine. Only pics[0] is used.
            val doc: DocWithPics = DocManagerRepository.getDocWithPics(docId)!!
            //钢筋数据
            val countString: String? = doc.pics[0].textContent
            val countResults: ArrayList<ImageEdCountResultsData> = Gson()
                .fromJson<ArrayList<ImageEdCountResultsData>>(
                    countString!!,
                    object : TypeToken<ArrayList<ImageEdCountResultsData>>() {}.type
                )
            val bean: DocPicsCountBean = DocPicsCountBean(doc.doc, doc.pics[0], countString)
            //读取图片
            //实际的图片路径
            val picPath = bean.pic.cropedPath
            val bitmap = FileUtil.decodeBitmap(picPath)
            bean.bitmap = bitmap
            bean.countDatas = countResults

            docCountData.postValue(bean)
        }
    }

    /**
     * Does the same work as initData but skips the database read; it builds a fresh bean from the
     * given doc and picture.
     */
    fun initDataBean(dataBean: DocPicsCountBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val picBean: DocPics = dataBean.pic
            //图像结果
            val countString: String? = picBean.textContent
            val countResults: ArrayList<ImageEdCountResultsData> = Gson()
                .fromJson<ArrayList<ImageEdCountResultsData>>(
                    countString!!,
                    object : TypeToken<ArrayList<ImageEdCountResultsData>>() {}.type
                )
            val bean: DocPicsCountBean = DocPicsCountBean(dataBean.doc, picBean, countString)
            //实际的图片路径
            val picPath = bean.pic.cropedPath
            val bitmap = FileUtil.decodeBitmap(picPath)
            bean.bitmap = bitmap
            bean.countDatas = countResults

            docCountData.postValue(bean)
        }
    }

    //重新分享数据
    fun providerShareImage(bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            // Produces a name such as PIC_TEMP_CACHE_PATH + "<millis>_share.jpg", so calls made in
            // different milliseconds write different files.
            val shareImageFName: String =
                AppConst.PIC_TEMP_CACHE_PATH + System.currentTimeMillis() + "_share.jpg"
            FileUtil.saveBitmap(bitmap, shareImageFName)
            shareImagePath.postValue(shareImageFName)
            // The bitmap is recycled after saving, so the caller must not draw or reuse it after
            // this call.
            bitmap.recycle()
        }
    }

    /**
     * Results reach recountStatus as 0 for any exception, 1 when no quota is left and 2 when the
     * count API fails; a successful recount reposts docCountData instead.
     */
    fun reCount() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // value is read off the main thread and shows the last post that has been applied,
                // so a post that is still pending is not seen.
                if (docCountData.value == null || docCountData.value!!.pic == null) {
                    return@launch
                }
                //读取次数
                UserDataController.refreshUserData()
                val surplusRes: ApiResult<Int> =
                    DataRepository.scanStealCountSurplus(UserDataController.getUserInfo()!!.accessToken, "BAIDU_ED")

                LogUtil.logDebug(
                    TAG,
                    "当前用户剩下次数：surplusCount = " + surplusRes.data
                )
                // Quota counts only when the call succeeds and data is above zero; for example,
                // data 0 or null gives status 1.
                var isSurplus = false
                if (surplusRes.code == ApiResult.SUCCESS_CODE && surplusRes.data != null) {
                    if (surplusRes.data!! > 0) {
                        isSurplus = true
                    }
                }
                if (!isSurplus) {
                    LogUtil.logDebug(TAG, "重新识别 异常1")
                    //次数不足
                    recountStatus.postValue(1)
                    return@launch
                }
                // Recognition uses the filtered crop, while the loaders display cropedPath.
                val picPath = docCountData.value!!.pic.cropedFilterPath
                val reCountRes: ApiResult<ImageEdCountRespData> =
                    DataRepository.edCount(picPath)
                LogUtil.logDebug(
                    TAG,
                    "重新识别 steelCount = " + reCountRes.data
                )
                if (reCountRes.code == ApiResult.SUCCESS_CODE) {
                    val results: List<ImageEdCountResultsData>? =
                        reCountRes.data?.results
                    // If results is null, the empty string is stored and saved, and then results!!
                    // below throws, which ends in status 0.
                    val resultsStr: String =
                        if (results != null) GsonUtil.toJson(results) else ""
                    docCountData.value!!.pic.textContent = resultsStr
                    // The picture is saved before the in-memory list is replaced, so the database
                    // holds the new JSON even if a later step throws.
                    DocManagerRepository.updateDocPics(docCountData.value!!.pic)
                    docCountData.value!!.countDatas.clear()
                    docCountData.value!!.countDatas.addAll(results!!)
                    LogUtil.logDebug(TAG, "重新识别 完成")
                    // Posting the same mutated instance is what tells observers that the list
                    // changed.
                    docCountData.postValue(docCountData.value)
                } else {
                    LogUtil.logDebug(TAG, "重新识别 异常2")
                    recountStatus.postValue(2)
                }
            } catch (e: Exception) {
                reCountError()
            }
        }
    }

    private fun reCountError() {
        LogUtil.logDebug(TAG, "重新识别 异常0")
        recountStatus.postValue(0)
    }

    fun updateDocName(newDocName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val value: Doc? = docCountData.value?.doc
            // The name is changed on the shared Doc in place; with no data loaded, value is null
            // and the assertion below throws, which is not caught.
            value?.name = (newDocName)
            DocManagerRepository.update(value!!)
            //刷新
            docCountData.postValue(docCountData.value)
        }
    }
}
