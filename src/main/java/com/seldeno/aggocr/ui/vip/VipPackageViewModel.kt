/*
 * Loads VIP packages from UserDataController into LiveData, buys a chosen package, polls the
 * resulting order and runs a login that first waits for a device id. realInitData turns the
 * backend list into VipPackage rows used by both loaders. startToPay must store orderInfo before
 * getOrderInfo can poll it. A paid order refreshes user data, records the pay time and reloads
 * packages. The counters retryCount and orderPollCount live across calls, so their limits apply in
 * total and not per call.
 */
package com.seldeno.aggocr.ui.vip

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.imagescan.PayOrderInfo
import app.imagescan.UserData
import com.seldeno.aggocr.App
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.launch
import kotlinx.coroutines.delay
import unionid.report.ChannelUtils
import unionid.report.UnionIdHttp
import app.log.DeviceInfo
import app.log.LogUtil

class VipPackageViewModel : BaseViewModel() {

    val packages: MutableLiveData<ArrayList<VipPackage?>> = MutableLiveData(ArrayList())
    val orderInfo = MutableLiveData<PayOrderInfo>()
    val loadError = MutableLiveData(true)
    val packagesLoaded = MutableLiveData(true)
    /**
     * Starts at -1; getOrderInfo sets paidStatus (1) once paid, or posts 0 after three unpaid
     * checks.
     */
    val orderStatus = MutableLiveData(-1)
    val loginResult = MutableLiveData<UserData>()

    val wxLoginState: MutableLiveData<Any> = MutableLiveData()

    /** 套餐加载已尝试次数（达到 3 次后不再重试） */
    var retryCount = 0

    /** 订单查询已轮询次数（达到 3 次后停止轮询） */
    var orderPollCount = 0

    val paidStatus = 1
    val pollInterval = 2000L

    /**
     * A thrown error and an empty or null list both give null, so callers see a single failure
     * case. Package type 20 shows firstPrice instead of price, and a missing eachDayPrice becomes
     * 0.
     */
    private suspend fun realInitData(): ArrayList<VipPackage?>? {
        val memPackages = runCatching {
            UserDataController.getMemPackages()
        }.getOrNull()
        if (memPackages.isNullOrEmpty()) return null
        val list = ArrayList<VipPackage?>()
        for (pw in memPackages) {
            list.add(
                VipPackage(
                    pw.id,
                    pw.name,
                    pw.packageType,
                    pw.originalPrice.toFloat(),
                    if (pw.packageType == 20) pw.firstPrice.toFloat() else pw.price.toFloat(),
                    pw.eachDayPrice?.toFloat() ?: 0f,
                    pw.defaultSelected == 1,
                    pw.countdown,
                    pw.remark
                )
            )
        }
        return list
    }

    // =======================================================
    // 套餐加载
    // =======================================================
    override fun refresh() {
        // Three null entries make hasActivePackage false and getActivePackage null until real data
        // arrives.
        val placeholder = ArrayList<VipPackage?>()
        placeholder.add(null as VipPackage?)
        placeholder.add(null as VipPackage?)
        placeholder.add(null as VipPackage?)
        packages.value = placeholder
    }

    // =======================================================
    // UnionId / 登录
    // =======================================================
    private fun currentDeviceId(): String {
        if (!TextUtils.isEmpty(DeviceInfo.deviceId)) {
            return DeviceInfo.deviceId!!
        }
        DeviceInfo.deviceId = ChannelUtils.getDeviceId(BaseApp.appContext)
        return if (TextUtils.isEmpty(DeviceInfo.deviceId)) "" else DeviceInfo.deviceId!!
    }

    /**
     * Waits at most about three seconds after requesting an id and returns true as soon as one
     * shows up.
     */
    suspend fun checkUnionId(): Boolean {
        val unionId = currentDeviceId()
        if (TextUtils.isEmpty(unionId)) {
            LogUtil.logDebug(TAG, "UserFragViewModel checkUnionId   90  请求 unionId")
            UnionIdHttp.requestUnionId()
            // 请求后最多等待 3 次，每次间隔 1 秒
            repeat(3) {
                delay(1000)
                if (!TextUtils.isEmpty(currentDeviceId())) {
                    return true
                }
            }
        }
        val isHaveUnionId = !TextUtils.isEmpty(currentDeviceId())
        LogUtil.logDebug(TAG, "UserFragViewModel checkUnionId  102 unionId最终结果 isHaveUnionId = $isHaveUnionId ")
        return isHaveUnionId
    }

    /**
     * An active package is any non-null entry whose packageType is 4.
     */
    fun hasActivePackage(): Boolean {
        val pkgs = packages.value
        if (pkgs.isNullOrEmpty()) return false
        return pkgs.any { it?.let { it.packageType == 4 } ?: false }
    }

    fun getActivePackage(): VipPackage? {
        return packages.value!!.firstOrNull { it?.packageType == 4 }
    }

    fun loadVipPackage() {
        launch({
            val list = realInitData()
            if (list != null) {
                packages.value = list
            } else {
                loadError.value = true
            }
        })
    }

    fun refreshMemberPackage() {
        launch({
            var list: ArrayList<VipPackage?>? = null
            // Because retryCount is never reset, three attempts in total are allowed. After that,
            // later calls skip loading and go straight to loadError.
            while (list == null && retryCount < 3) {
                list = realInitData()
                retryCount++
            }
            if (list != null) {
                packages.value = list
                packagesLoaded.value = true
            } else {
                loadError.postValue(true)
            }
        })
    }

    fun startToPay(position: Int, channel: Int) {
        launch({
            // orderInfo is set only when the row at this position is non-null, so a placeholder
            // row starts no order.
            val vipPackage = packages.value?.get(position)
            vipPackage?.let {
                val info = UserDataController.buyVip(it.id, channel)
                orderInfo.value = info
            }
        })
    }

    fun getOrderInfo() {
        launch({
            // Without an order or an order number, polling stops quietly and orderStatus is left
            // unchanged.
            val info = orderInfo.value ?: return@launch
            val orderNo = info.orderNo ?: return@launch
            val resp = UserDataController.getVipOrderInfo(orderNo)
            if (resp != null && resp.status == 1) {
                UserDataController.refreshUserData()
                orderStatus.value = paidStatus
                App.appViewModel.paySuccessTime.postValue(System.currentTimeMillis())
                loadVipPackage()
            } else {
                // Each unpaid result waits 2 s and relaunches. With orderPollCount at 0, three
                // queries fail, the count reaches 3, and 0 is posted after about 6 s.
                delay(pollInterval)
                orderPollCount++
                if (orderPollCount < 3) {
                    getOrderInfo()
                } else {
                    orderStatus.postValue(0)
                }
            }
        }, {
            // A failed request is counted like an unpaid result, so errors use up the same three
            // checks.
            delay(pollInterval)
            orderPollCount++
            if (orderPollCount < 3) {
                getOrderInfo()
            } else {
                orderStatus.postValue(0)
            }
        })
    }

    fun login(wxLoginCode: String) {
        launch({
            LogUtil.logDebug(TAG, "login --- 111")
            if (checkUnionId()) {
                LogUtil.logDebug(TAG, "login --- 222")
                val userData = UserDataController.login(wxLoginCode)
                LogUtil.logDebug(TAG, "login --- 333")
                loginResult.value = userData
            } else {
                // A missing device id and a failed login both end with a null loginResult and a
                // null wxLoginState.
                loginResult.value = null
                wxLoginState.postValue(null)
            }
        }, {
            loginResult.value = null
            wxLoginState.postValue(null)
        })
    }
}
