/*
 * Routes bus events to the main activity by the type code chosen at registration. In check mode,
 * any state other than -1, including null, shows the batch bar, while -1 runs the activity's back
 * handling; the other types reselect the default bottom tab.
 */
package com.seldeno.aggocr.ui.main

import android.view.View
import androidx.lifecycle.Observer

/**
 * 选择模式事件：显示或隐藏批量操作底部栏；其他事件：刷新底部导航栏
 */
class MainObserver<T>(private val activity: MainActivity, private val type: Int) : Observer<T> {
    override fun onChanged(t: T) {
        when (type) {
            MainActivity.DEFAULT_CHECK_MODE -> {
                val state = t as Int?

                if (state != -1) {
                    activity.mBinding.bottomDelete.visibility = View.VISIBLE

                } else {
                    activity.onBackPressed()
                }

            }

            1 -> {
                t as ArrayList<*>
                activity.mBinding.bottomNavigation.selectDefault()
            }

            else -> {
                activity.mBinding.bottomNavigation.selectDefault()
            }
        }

    }
}
