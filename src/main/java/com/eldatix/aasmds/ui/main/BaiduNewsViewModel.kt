/*
 * Fetches paged Baidu news content through NativeCPUManager and exposes the accumulated items to
 * the UI as LiveData. refresh builds the manager and its request parameters, and it has to run
 * before loadData, which asks for one page and sets isLoading and isRefresh. The SDK answers
 * through the CPUAdListener callbacks. onAdLoaded replaces or appends items and advances
 * pageIndex, while onAdError leaves the page unchanged. Both clear isLoading and post the list.
 */
package com.eldatix.aasmds.ui.main

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.utils.SpUtils
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import app.log.DeviceInfo
import app.log.LogUtil
import unionid.report.ChannelUtils

class BaiduNewsViewModel : BaseViewModel(), NativeCPUManager.CPUAdListener {
    /**
     * Stops a second loadData while a request is outstanding; only onAdLoaded and onAdError reset
     * it.
     */
    var isLoading = false
    var pageIndex = 1
    var cpuManager: NativeCPUManager? = null
    /**
     * Tells onAdLoaded whether to replace the list and restart paging or to append to it.
     */
    var isRefresh = false

    //广告列表
    val adList = MutableLiveData<ArrayList<IBasicCPUData>>(ArrayList())


    override fun refresh() {
        var app_id = SpUtils.getStringOrEmpty("key_appid_4")
        if (TextUtils.isEmpty(app_id)) {
            app_id = "YOUR_BAIDU_APP_ID"
        }
        LogUtil.logDebug(
            "AggAd",
            "BaiduNewsViewModel start   38  百度新闻使用 appId = $app_id "
        )
        val appContext2 = BaseApp.getAppContext2()
        // Each refresh creates a new manager, and loadData always uses the most recent one.
        cpuManager = NativeCPUManager(appContext2, app_id, this)

        val rb = CPUAdRequest.Builder()
            .setDownloadAppConfirmPolicy(1)
        // The user id is the cached DeviceInfo.deviceId; if that is empty, it is looked up through
        // ChannelUtils and stored back for later refreshes, and an empty string is sent if the
        // lookup also yields nothing.
        if (!TextUtils.isEmpty(DeviceInfo.deviceId)) {
            rb.setCustomUserId(DeviceInfo.deviceId)
        } else {
            DeviceInfo.deviceId = ChannelUtils.getDeviceId(BaseApp.getAppContext2())
            rb.setCustomUserId(if (TextUtils.isEmpty(DeviceInfo.deviceId)) "" else DeviceInfo.deviceId)
        }
        rb.setSubChannelId("129844")

        cpuManager!!.setRequestParameter(rb.build())
    }

    fun loadData(newsChannelId: Int, isFirst: Boolean) {
        if (isLoading) {
            LogUtil.logDebug("AggAd", "BaiduNewsViewModel loadData   57  is loading")
            return
        }
        cpuManager?.setPageSize(10)

        // pageIndex is the next page to ask for; a refresh asks for page 1 and moves it on only in onAdLoaded
        val page = if (isFirst) 1 else pageIndex
        this.isRefresh = isFirst
        isLoading = true
        LogUtil.logDebug(
            "AggAd",
            "BaiduNewsViewModel loadData   53 pageIndex = $pageIndex  newsChannelId = $newsChannelId isLoadingData = $isLoading isRefresh = $isFirst"
        )
        cpuManager?.loadAd(
            page,
            newsChannelId,
            true
        )
    }

    //*****************************CPUAdListener************************************

    override fun onVideoDownloadSuccess() {
        LogUtil.logDebug(
            "AggAd",
            "BaiduNewsViewModel onVideoDownloadSuccess   75  "
        )
    }

    override fun onVideoDownloadFailed() {
        LogUtil.logDebug(
            "AggAd",
            "BaiduNewsViewModel onVideoDownloadFailed   79  "
        )
    }

    override fun onAdLoaded(reqDatas: List<IBasicCPUData>?) {
        LogUtil.logDebug("AggAd", "BaiduNewsViewModel onAdLoaded   60  reqDatas size = ${reqDatas?.size}")
        // A null or empty page leaves the list and pageIndex untouched but still posts, so
        // observers learn that the request ended.
        if (!reqDatas.isNullOrEmpty()) {
            //列表中添加整页获取的数据
            if (isRefresh) adList.value?.clear()
            // Mutates the LiveData's own list in place; postValue below re-emits that same
            // instance and may be called from any thread.
            adList.value?.addAll(reqDatas)
            // 更新pageIndex
            pageIndex = if (isRefresh) 2 else pageIndex + 1
        }
        adList.postValue(adList.value)
        // Cleared so that a later append is not treated as a refresh.
        isRefresh = false
        isLoading = false
    }

    override fun onAdError(reason: String?, code: Int) {
        LogUtil.logDebug("AggAd", "BaiduNewsViewModel onAdError   71  msg = $reason  code = $code")
        // pageIndex is untouched, so the next loadData retries the same page; the post ends the spinner.
        adList.postValue(adList.value)
        isLoading = false
    }

    override fun onDisLikeAdClick(errorCode: Int, reason: String?) {
        LogUtil.logDebug(
            "AggAd",
            "BaiduNewsViewModel onDisLikeAdClick   83  "
        )
    }

    override fun onLpCustomEventCallBack(
        data: HashMap<String, Any>?,
        callBackListener: NativeCPUManager.DataPostBackListener?
    ) {
        LogUtil.logDebug(
            "AggAd",
            "BaiduNewsViewModel onLpCustomEventCallBack   90  "
        )
    }

    override fun onExitLp() {
        LogUtil.logDebug("AggAd", "BaiduNewsViewModel onExitLp   94  ")
    }
}
