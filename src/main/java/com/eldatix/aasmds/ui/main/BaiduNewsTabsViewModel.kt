package com.eldatix.aasmds.ui.main

import com.seldeno.lib_base.base.BaseViewModel

/**
 * The news channels shown as tabs, first tab first.
 */
class BaiduNewsTabsViewModel : BaseViewModel() {
    val channels = arrayListOf(
        BaiduChannelItem("推荐", 1022), BaiduChannelItem("娱乐", 1001), BaiduChannelItem("体育", 1002),
        BaiduChannelItem("财经", 1006), BaiduChannelItem("科技", 1013)
    )
}
