/*
 * Shows a swipeable ViewPager2 guide of four feature pages. SplashGuideAdapter renders each page
 * from a SplashGuide item, and four dot views mark the selected page. Setup reads the openType
 * extra and stores true under AppConst.showSplashGuideKey before any page appears. A page-change
 * callback enables one dot for each page index. The OK button is wired to a ClickDispatcher and
 * the skip text to a SplashGuideClickListener, and both receive this activity.
 */
package com.seldeno.aggocr.ui.splash

import androidx.viewpager2.widget.ViewPager2
import com.seldeno.aggocr.AppConst
import com.seldeno.aggocr.databinding.ActivitySplashGuideBinding
import com.seldeno.aggocr.ui.docmanager.manager.ClickDispatcher
import com.seldeno.lib_base.base.BaseBindingActivity
import com.seldeno.lib_base.ext.setMarginTop
import com.seldeno.lib_base.ext.setVisible
import com.seldeno.lib_base.utils.SpUtils
import com.seldeno.quickocr.R
import Logger.AdLog
import app.log.LogUtil

class SplashGuideActivity : BaseBindingActivity<ActivitySplashGuideBinding>(R.layout.activity_splash_guide) {

    companion object {
        const val firstPageIndex = 0
    }

    //由开屏页进入首页,或者是左侧菜单进入该页面
    var openType = 0

    override fun initViews() {
        // Falls back to 0 when the intent carries no openType extra.
        openType = intent.getIntExtra("openType", 0)
        SpUtils.sharedPreferences.run {
            // This runs on every initViews call, so the flag is true once the guide has been
            // opened at least once.
            SpUtils.putBoolean(AppConst.showSplashGuideKey, true)
        }
        // Page order and dot mapping follow this list order, not the resource suffixes:
        // splash_guide_2 is page 1 and splash_guide_1 is page 2. With four entries, the offscreen
        // limit below becomes 3.
        val list = mutableListOf(
            SplashGuide(R.mipmap.splash_guide_0, "植物识别", "一键拍摄，精准识别超过两万种植物，并可对拍摄的植物图片进行分享"),
            SplashGuide(R.mipmap.splash_guide_2, "测高测距", "一键快速测量身边物品的长宽高，将你的手机镜头变成一把准确的量尺"),
            SplashGuide(R.mipmap.splash_guide_1, "文件扫描", "图片批量扫描，生成JPEG图片或PDF文件，智能优化页面效果"),
            SplashGuide(R.mipmap.splash_guide_3, "文字识别", "提取图片中的文字内容，精准快速，可对识别的内容进行复制、编辑等"),
        )
        mBinding.dot4.setVisible()
        val splashGuideAdapter = SplashGuideAdapter()
        splashGuideAdapter.setList(list)
        mBinding.viewPager.adapter = splashGuideAdapter

        //所有引导页保持加载
        mBinding.viewPager.offscreenPageLimit = list.size - 1
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtil.logDebug(TAG, "SplashGuideActivity initView  onPageSelected 41  position = $position ")
                // Positions map in order to dot1..dot4. A position with no branch leaves the
                // dots unchanged, so a fifth page needs its own branch and dot.
                when (position) {
                    // firstPageIndex is 0, so this branch covers the first page.
                    firstPageIndex -> {
                        mBinding.dot1.setEnabled(true)
                        mBinding.dot2.setEnabled(false)
                        mBinding.dot3.setEnabled(false)
                        mBinding.dot4.setEnabled(false)
                    }

                    1 -> {
                        mBinding.dot1.setEnabled(false)
                        mBinding.dot2.setEnabled(true)
                        mBinding.dot3.setEnabled(false)
                        mBinding.dot4.setEnabled(false)
                    }

                    2 -> {
                        mBinding.dot1.setEnabled(false)
                        mBinding.dot2.setEnabled(false)
                        mBinding.dot3.setEnabled(true)
                        mBinding.dot4.setEnabled(false)
                    }

                    3 -> {
                        mBinding.dot1.setEnabled(false)
                        mBinding.dot2.setEnabled(false)
                        mBinding.dot3.setEnabled(false)
                        mBinding.dot4.setEnabled(true)
                    }
                }
            }
        })
        // The OK button click goes to a ClickDispatcher built with 4 and this activity.
        mBinding.okButton.setOnClickListener(ClickDispatcher(4, this))
        // Looks up the platform's status bar height dimension by name.
        val resourceId: Int = resources.getIdentifier(
            "status_bar_height",
            "dimen", "android"
        )
        val statusBarHeight =
            resources.getDimensionPixelSize(resourceId) //根据资源ID获取响应的尺寸值
        // The top margin is AdLog.dp2px(21) plus the status bar height, so the skip text stays
        // below the status bar.
        mBinding.skipText.setMarginTop(AdLog.dp2px(21) + statusBarHeight)
        mBinding.skipText.setOnClickListener(SplashGuideClickListener(this))
    }

    /**
     * Returns true unconditionally to the base class hook.
     */
    override fun shouldFitStatusBar(): Boolean {
        return true
    }
}
