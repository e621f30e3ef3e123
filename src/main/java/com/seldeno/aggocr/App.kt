/*
 * Configures shared settings for the base application and the bidding ad library in
 * attachBaseContext, which Android runs before onCreate. onCreate then sets up ARouter and builds
 * one AppViewModel scoped to the application, kept in the companion for global access. Once that
 * is done, it installs crash handling and reads the channel only after privacy consent is stored.
 */
package com.seldeno.aggocr

import Logger.AdLog
import app.log.DeviceInfo
import app.dialog.DialogLauncher
import app.log.LogUtil

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.seldeno.aggocr.init.Cockroach
import com.seldeno.aggocr.init.CrashReportHandler
import com.seldeno.aggocr.init.ExceptionDispatcher
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.utils.SpUtils
import com.zentetix.bidding.BiddingAdApplication

class App : BaseApp() {

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var appViewModel: AppViewModel
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        BaseApp.apply {
            versionCode = 11014
            versionName = "1.105.1"
            coid = "21"
            ncoid = "2"
            // Inside this nested apply the receiver is BiddingAdApplication, so this@App is needed
            // to pass the Application instance itself.
            BiddingAdApplication.apply {
                application = this@App
                serviceBaseUrl = "http://ads.backend.example/"
                reportBaseUrl = "http://stat.backend.example/"
                javaReportBaseUrl = "http://feedback.backend.example/"
                isDebug = false
                appCallback = DialogLauncher()
            }
            AdLog.enabled = false
            LogUtil.enabled = false
            AdLog.enabled = false
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The count result's export and name buttons navigate through ARouter
        ARouter.init(this)
        // A factory that is already set is reused; one is built only when the field is null.
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        // Passing the App as owner scopes the ViewModel to the application's store, so it lasts
        // for the whole process.
        appViewModel = ViewModelProvider(this, viewModelFactory as ViewModelProvider.Factory)
            .get(AppViewModel::class.java)

        com.eldatix.bigdata.clientanaytics.lib.FNtdkujg.ffVwhUSdhLk = "http://act.backend.example/"
        // These are installed after the ViewModel setup, so a throw earlier in onCreate still goes
        // to the previous default handler.
        Cockroach.crashListener = CrashReportHandler()
        Thread.setDefaultUncaughtExceptionHandler(ExceptionDispatcher())
        if (SpUtils.getBoolean("privacy_consent_key")) {
            // The return value is discarded, so the call is made only for its effects.
            DeviceInfo.getChannel()
        }
    }

}
