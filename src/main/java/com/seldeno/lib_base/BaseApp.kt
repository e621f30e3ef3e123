/*
 * Sets up process-wide state for the app's Application subclass and holds back SDK start-up until
 * privacy consent is given. onCreate fills the ValueDelegate-backed companion properties, loads
 * the stored consent flag, creates an app-level ViewModelStore and registers an ActivityTracker
 * for activity callbacks. If consent was stored, initSdks runs at once; otherwise init or
 * initAfterPrivacyConsent triggers it later. initSdks reads application and appContext, so it
 * needs onCreate to have run. Its OAID fetch repeats on every call, while one-time work sits
 * behind SdkInitGuard's double-checked lock.
 */
package com.seldeno.lib_base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication
import app.log.ActivityTracker
import Codec.OaidCallback
import OaidFetcher.OaidFetchHelper
import OaidFetcher.SdkInitGuard
import com.seldeno.aggocr.init.AppInitializer
import com.seldeno.aggocr.init.CoroutineLaunchTask
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.utils.SpUtils
import delegate.ValueDelegate

/**
 * The app-level ViewModelStore lets ViewModels be shared beyond a single activity; it is lateinit
 * and exists only after onCreate.
 */
abstract class BaseApp : MultiDexApplication(), ViewModelStoreOwner {
    private lateinit var mAppViewModelStore: ViewModelStore
    var viewModelFactory: ViewModelProvider.AndroidViewModelFactory? = null
        get() = field
    companion object {
        var privacyConsentGiven = false

        var application by ValueDelegate<Application>()
        var appContext by ValueDelegate<Context>()
        var versionCode by ValueDelegate<Int>()
        var versionName by ValueDelegate<String>()
        var coid by ValueDelegate<String>()
        var ncoid by ValueDelegate<String>()
        internal var activityStackHelper by ValueDelegate<ActivityTracker>()
        val verCode get() = versionCode
        val verName get() = versionName
        // One context under the names callers use
        val appContext2 get() = appContext
        val context get() = appContext
        val instance get() = application
        val appGlobals get() = this
        val baseApp get() = this
        /**
         * JvmName gives each function its own JVM name so it does not clash with the getter Kotlin
         * generates for the property of the same name.
         */
        @JvmName("appContextFn") fun getAppContext() = appContext
        @JvmName("appContext2Fn") fun getAppContext2() = appContext
        @JvmName("contextFn") fun getContext() = appContext
        @JvmName("applicationFn") fun getApplication() = application
        @JvmName("instanceFn") fun getInstance() = application
        fun getApp() = application
        @JvmName("activityStackHelperFn") internal fun getActivityStackHelper() = activityStackHelper
        fun init() = initSdks()
        fun initAfterPrivacyConsent() = initSdks()

        /** 记录已同意隐私协议，并初始化各 SDK */
        fun initSdks() {
            // Set only in memory here; onCreate reloads it from SpUtils on the next start.
            privacyConsentGiven = true

            OaidFetchHelper.fetchOaid(appContext, OaidCallback())
            // First use of AppInitializer runs its set-up: union-id context, device info source and callback.
            AppInitializer

            val app = application
            UmengUtil.context = app
            // 只初始化一次
            if (!SdkInitGuard.initialized) {
                // The outer check skips locking once set-up is done; the inner check stops a
                // second thread that waited on the lock from repeating it.
                synchronized(SdkInitGuard::class.java) {
                    if (!SdkInitGuard.initialized) {
                        OaidFetchHelper.init(app)
                        // Install-channel attribution, once per process
                        CoroutineLaunchTask().run()
                        // Set last, so if either call above throws, the flag stays false and the
                        // next initSdks call retries.
                        SdkInitGuard.initialized = true
                    }
                }
            }
        }
    }

    override fun onCreate() {
        // Assigned before anything else so that initSdks, later in this method, finds application
        // and appContext set.
        application = this
        appContext = applicationContext
        privacyConsentGiven = SpUtils.getBoolean("privacy_consent_key")
        super.onCreate()
        mAppViewModelStore = ViewModelStore()
        activityStackHelper = ActivityTracker()
        // Registered before initSdks so activities opened from then on are tracked.
        registerActivityLifecycleCallbacks(activityStackHelper)
        if (privacyConsentGiven) {
            initSdks()
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun getViewModelStore(): ViewModelStore = mAppViewModelStore

}
