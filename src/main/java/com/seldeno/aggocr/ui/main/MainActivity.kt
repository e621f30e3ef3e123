/*
 * Hosts the main screen: a pager of home, optional news, document and user fragments, driven by a
 * bottom navigation bar. Until privacy consent is stored, pager touches are intercepted and open
 * the privacy dialog, whose agree callback records consent and restarts through the splash screen.
 * Event bus messages show or hide the batch-delete bar and reset the bottom navigation. The bar's
 * back handling and the delete confirmation both use docManagerFragment, so initView must run
 * before either.
 */
package com.seldeno.aggocr.ui.main

import android.content.Intent
import android.view.View
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivityMainBinding
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import com.seldeno.aggocr.ui.docmanager.manager.ClickDispatcher2
import com.seldeno.aggocr.ui.docmanager.manager.DocManagerFragment
import com.seldeno.aggocr.ui.splash.PrivacyDialog
import com.seldeno.aggocr.ui.splash.SplashAc
import com.seldeno.aggocr.ui.user.UserFragment
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseBindingActivity
import com.seldeno.lib_base.base.BaseVMBActivity
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.eldatix.aasmds.ui.main.BaiduNewsTabsFragment
import app.log.LogUtil

class MainActivity : BaseBindingActivity<ActivityMainBinding>(R.layout.activity_main) {

    companion object {
        const val DEFAULT_CHECK_MODE = 0
    }

    lateinit var fragmentAdapter: HomeFragmentAdapter
    lateinit var docManagerFragment: DocManagerFragment
    /**
     * Read once on first access and then cached, so consent granted later in this instance is not
     * seen; the agree callback finishes the activity instead.
     */
    val isPrivacyConsent: Boolean by lazy {
        SpUtils.getBoolean("privacy_consent_key")
    }

    val privacyDia: PrivacyDialog by lazy {
        PrivacyDialog(this).apply {
            agreeCallback = {
                SpUtils.putBoolean("privacy_consent_key", true)
                BaseApp.initAfterPrivacyConsent()
                val intent = Intent(this@MainActivity, SplashAc::class.java)
                intent.putExtra("OPEN_TYPE", 1)
                startActivity(intent)
                finish()
            }
        }
    }

    object Launcher {
        fun start(activity: BaseVMBActivity<*, *>) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    override fun shouldFitStatusBar(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return mBinding.placeholderView
    }

    override fun initView() {

        // Pages are added in tab order, and the positions sent by the bottom bar index into this
        // order.
        fragmentAdapter = HomeFragmentAdapter(supportFragmentManager)
        fragmentAdapter.addFragment(HomeFragment(), "首页")
        // The news tab is added only when both stored switches are on, so the adapter holds three
        // or four pages.
        if (SpUtils.getBoolean("ocr_bottombar_news_switch") && SpUtils.getBoolean("ocr_all_ad_switch"))
            fragmentAdapter.addFragment(BaiduNewsTabsFragment(),getString(R.string.main_bottom_tab_3))
        docManagerFragment = DocManagerFragment()
        fragmentAdapter.addFragment(docManagerFragment, "文档")
        fragmentAdapter.addFragment(
            UserFragment(),
            getString(R.string.main_bottom_tab_2)
        )
        //拦截viewPager触摸
        mBinding.viewPager.apply {
            interceptTouch = !isPrivacyConsent
            setOnTouchListener(TouchListener(this@MainActivity))
            adapter = fragmentAdapter
            // Keeps every page alive, so switching tabs does not recreate fragments.
            offscreenPageLimit = fragmentAdapter.count
        }
        mBinding.bottomNavigation.setOnBottomItemClickListener { it ->
            LogUtil.logDebugDefault("it = $it")
            //it代表item的position; without the news tab, positions after Home name the next event
            when (if (fragmentAdapter.count < 4 && it > 0) it + 1 else it) {
                0 -> {
                    UmengUtil.trackEvent("ocr_bottom_home_click")
                }

                1 -> {
                    UmengUtil.trackEvent("ocr_bottom_toutiao_click")
                }

                2 -> {
                    UmengUtil.trackEvent("ocr_bottom_wdgl_click")
                }

                3 -> {
                    UmengUtil.trackEvent("ocr_bottom_my_click")
                }
            }
            mBinding.viewPager.setCurrentItem(it, false)
        }
        mBinding.bottomDelete.setOnClickListener(
            ClickDispatcher2(
                2,
                this
            )
        )


        /**
         * 观察选择模式 显示或隐藏批量操作底部栏
         */
        LiveEventBus.get(
            "event_doc_manager_check_mode",
            Int::class.java
        ).observe(this, MainObserver(this, DEFAULT_CHECK_MODE))

        LiveEventBus.get(
            "event_add_doc_with_pics",
            DocWithPics::class.java
        ).observe(this, MainActivityObserver(this, DEFAULT_CHECK_MODE))

        LiveEventBus.get(
            "event_to_edit_page_save_text_doc", ArrayList::class.java
        ).observe(this, MainObserver(this, 1))

        LiveEventBus.get(
            AppConst.areaMeasureOverEvent,
            Long::class.java
        ).observe(this, MainActivityObserver(this, 1))

        // MainObserver treats any type other than 0 or 1 as a plain reset, so this event returns
        // to the default bottom tab without reading its payload.
        LiveEventBus.get(
            "event_close_camera_to_manage", Long::class.java
        ).observe(this, MainObserver(this, 2))
    }

    override fun onBackPressed() {
        // 如果当前为管理模式，即全选checkbox显示，则先隐藏批量操作底部栏
        if (mBinding.bottomDelete.visibility == View.VISIBLE) {
            mBinding.bottomDelete.visibility = View.GONE
            docManagerFragment.resetCheckState()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
