/*
 * Shows an agreement page in a WebView under a title bar, taking the title and address from intent
 * extras written by the companion's open. initViews registers a connectivity receiver, configures
 * the WebView and attaches ErrorWebViewClient and ProgressChromeClient. Those clients read and
 * write this activity's noNetwork, isLoading and loadingDialog. After a failed load with no
 * network, the receiver reloads the page once connectivity returns, and onDestroy unregisters it.
 * The preset openers choose a configured address or a built-in fallback.
 */
package com.seldeno.aggocr.ui.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.webkit.WebSettings
import com.seldeno.aggocr.databinding.ActivityWebBinding
import com.seldeno.lib_base.base.BaseBindingActivity
import com.seldeno.quickocr.R
import config.AgreementUrls
import dialog.LoadingDialog
import app.log.LogUtil

/**
 * 协议 内置浏览页面
 */
class WebActivity : BaseBindingActivity<ActivityWebBinding>(R.layout.activity_web) {

    /**
     * Kept so onDestroy can unregister the same instance that initViews registered.
     */
    var netChangeReceiver: NetChangeReceiver? = null
    /**
     * Set by ErrorWebViewClient when a load fails with no usable network; the receiver clears it
     * after reloading, so each time it is set it causes at most one reload.
     */
    var noNetwork = false
    var title = ""
    var url = ""
    /**
     * Starts true so ProgressChromeClient shows the dialog for the first load; the dialog stops
     * reacting to progress once this turns false at 100.
     */
    var isLoading = true

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    override val shouldFitStatusBar: Boolean
        get() = true

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver was never registered, for example when
        // initViews did not run; that exception is ignored here.
        try {
            unregisterReceiver(netChangeReceiver)
        } catch (e: Exception) {
        }
    }

    override fun initViews() {

        // Missing extras become empty strings rather than null.
        title = intent.getStringExtra(KEY_TITLE) ?: ""
        url = intent.getStringExtra(KEY_URL) ?: ""

        netChangeReceiver = NetChangeReceiver()
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        registerReceiver(netChangeReceiver, intentFilter)

        binding.titleLayout.setTitle(title)
        binding.titleLayout.binding.tvTitleText.paint.isFakeBoldText = true
        binding.titleLayout.binding.ivBack.setOnClickListener {
            finish()
        }

        binding.webView.settings.let {
            it.cacheMode = WebSettings.LOAD_DEFAULT
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
        }

        // Both clients are attached before loadUrl so the first load's progress and errors reach
        // them.
        binding.webView.webViewClient = ErrorWebViewClient(this)
        binding.webView.webChromeClient = ProgressChromeClient(this)
        isLoading = true
        binding.webView.loadUrl(url)
    }

    inner class NetChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                LogUtil.logDebug(TAG, "onReceive isNoNetWork=$noNetwork")
                val manager =
                    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo

                // Reload only when the network is back and an earlier failure set the flag; a
                // connectivity change without a prior failure leaves the page alone.
                if (info != null && info.isAvailable) {
                    if (noNetwork) {
                        binding.webView.reload()
                        noNetwork = false
                    }
                }
            }
        }
    }

    companion object WebLauncher {

        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_URL = "KEY_URL"

        private val defaultFlag = 0

        /**
         * Logs both values and starts WebActivity with them as the extras that initViews reads.
         */
        fun open(context: Context, title: String, url: String) {
            LogUtil.logInfo("title=$title")
            LogUtil.logInfo("url=$url")

            val intent = Intent(context, WebActivity::class.java).apply {
                var addFlag = defaultFlag
                putExtra(KEY_TITLE, title)
                putExtra(KEY_URL, url)
            }
            context.startActivity(intent)
        }

        fun openMemberService(context: Context) {
            val title = context.getString(R.string.member_service)
            // Each preset opener uses the configured address when it is non-null and non-empty,
            // and otherwise a fixed fallback; for example, an empty memberServiceUrl falls back to
            // the built-in page.
            val url = if (AgreementUrls.memberServiceUrl.isNullOrEmpty()) {
                "https://agreements.example/newdoc/AIksm/330/privacy.html"
            } else {
                AgreementUrls.memberServiceUrl!!
            }
            open(context, title, url)
        }

        fun openAutoRenewal(context: Context) {
            val title = context.getString(R.string.auto_renewal_txt2)
            val url = if (AgreementUrls.autoRenewalUrl.isNullOrEmpty()) {
                "https://agreements.example/newdoc/AIksm/370/privacy.html"
            } else {
                AgreementUrls.autoRenewalUrl!!
            }
            open(context, title, url)
        }

        fun openUserAgreement(context: Context) {
            val title = context.getString(R.string.user_agreement_title)
            val url = if (AgreementUrls.userAgreementUrl.isNullOrEmpty()) {
                "https://agreements.example/newdoc/AIksm/329/service.html"
            } else {
                AgreementUrls.userAgreementUrl!!
            }
            open(context, title, url)
        }

        fun openSdkInformation(context: Context) {
            val title = context.getString(R.string.sdk_information_title)
            val url = if (AgreementUrls.sdkInformationUrl.isNullOrEmpty()) {
                "https://agreements.example/newdoc/AIksm/332/information.html"
            } else {
                AgreementUrls.sdkInformationUrl!!
            }
            open(context, title, url)
        }

        fun openPrivacyPolicy(context: Context) {
            val title = context.getString(R.string.privacy_policy_title)
            val url = if (AgreementUrls.privacyPolicyUrl.isNullOrEmpty()) {
                "https://agreements.example/newdoc/AIksm/340/privacy.html"
            } else {
                AgreementUrls.privacyPolicyUrl!!
            }
            open(context, title, url)
        }
    }
}
