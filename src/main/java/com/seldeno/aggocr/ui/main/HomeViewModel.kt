/*
 * Holds home screen state: the feature entries built by refresh, and the conversion of picked
 * gallery images into document records. providerDocDatas runs the repository call in
 * viewModelScope. Each progress value is posted to progress, and docs is set to the returned list
 * once the call returns.
 */
package com.seldeno.aggocr.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.manager.data.DocManagerRepository
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.quickocr.R
import kotlinx.coroutines.launch
import app.log.LogUtil

class HomeViewModel : BaseViewModel() {
    /**
     * Starts at -1 until the first progress callback posts a value.
     */
    val progress = MutableLiveData<Int>(-1)
    val docs = MutableLiveData<ArrayList<DocPics>>()
    val galleryItemsForDocs = arrayListOf<GalleryItemData>()
    val funcItems = arrayListOf<HomeFunc>()

    /**
     * Entries are appended without clearing funcItems, so calling refresh twice leaves twelve
     * entries. The integer argument is the position, 0 to 5. The boolean argument is true only for
     * entries 2 and 3.
     */
    override fun refresh() {
        funcItems.add(
            HomeFunc(
                0,
                false,
                R.mipmap.icon_main_scan,
                "文件扫描",
                "精准提取文字 生成word、txt"
            )
        )
        funcItems.add(
            HomeFunc(
                1,
                false,
                R.mipmap.icon_main_pdf,
                "图片转PDF",
                "图片快速生成 PDF文件"
            )
        )
        funcItems.add(
            HomeFunc(
                2,
                true,
                R.mipmap.icon_main_text_recognition,
                "文字识别",
                "精准提取文字 生成word、txt"
            )
        )
        funcItems.add(
            HomeFunc(
                3,
                true,
                R.mipmap.icon_main_height_distance_measure,
                "测高测距",
                "拍照测算物体高度"
            )
        )
        funcItems.add(
            HomeFunc(
                4,
                false,
                R.mipmap.icon_main_area_measurement,
                "面积测量",
                "拍摄照片 测量面积"
            )
        )
        funcItems.add(
            HomeFunc(
                5,
                false,
                R.mipmap.icon_main_scan_count,
                "扫描计数",
                "AI统计物体数量"
            )
        )
    }

    fun providerDocDatas(picPaths: List<GalleryItemData>) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so docs can be set directly with value.
            docs.value = DocManagerRepository.createDocPics(picPaths, 0) {
                LogUtil.logDebug(TAG, "providerDocDatas --- progress = $it")
                // postValue lets the callback update progress from any thread; values posted
                // quickly may merge into the latest one.
                progress.postValue(it)
            }
        }
    }

}
