/*
 * Adapts one untyped LiveData observer to three screens, chosen by kind. Each branch casts the
 * target and the emitted value to what that screen expects: a document name to save, a list of
 * imported gallery items, or any change at all, which clears the user info.
 */
package com.seldeno.aggocr.ui.edit

import androidx.lifecycle.Observer
import com.seldeno.aggocr.ui.main.HomeFragment
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.ui.user.UserFragViewModel
import com.seldeno.aggocr.ui.user.UserFragment
import com.seldeno.lib_base.ext.launch
import app.log.LogUtil
import java.util.ArrayList

/**
 * kind=0: PicsEditSingleActivity 的 LiveData 观察者，收到文档名后保存文档。
 * kind=1: HomeFragment 的 LiveData 观察者，处理导入的图片列表。
 * 其他: UserFragment 的观察者，清空用户信息。
 */
class PicsEditObserver(
    private val kind: Int,
    private val target: Any,   // kind0: PicsEditSingleActivity, kind1: HomeFragment, 其他: UserFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a String throws ClassCastException here.
                val it = value as String
                val activity = target as PicsEditSingleActivity
                LogUtil.d(activity.TAG, "PicsEditSingleActivity initView   130 保存中 ")
                val viewModel = activity.viewModel
                viewModel.launch {
                    viewModel.saveDoc(it)
                }
            }

            1 -> {
                // This cast is unchecked because of type erasure. Wrong element types show up only
                // later, when the fragment reads the items.
                val filePaths = value as ArrayList<GalleryItemData>
                val fragment = target as HomeFragment
                fragment.onImportedPicsReceived(filePaths)
            }

            else -> {
                // The emitted value is ignored. Any change resets userInfo to null, and the
                // viewModel is cast to UserFragViewModel first.
                val fragment = target as UserFragment
                (fragment.viewModel as UserFragViewModel).userInfo.value = null
            }
        }
    }
}
