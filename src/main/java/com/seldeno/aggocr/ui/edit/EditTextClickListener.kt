package com.seldeno.aggocr.ui.edit

import android.view.View
import com.seldeno.aggocr.ui.docmanager.manager.text.DocManagerTextActivity
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.ext.lastClickTime
import app.log.LogUtil

class EditTextClickListener(val activity :PicsEditActivity) : View.OnClickListener{
    override fun onClick(tv: View) {
        val currentTimeMillis = System.currentTimeMillis()
        LogUtil.logError("ViewExt", "setOnSingleClickListener diff time = ${(currentTimeMillis - lastClickTime)}")
        // Debounced with the shared lastClickTime, which is updated only on accepted clicks.
        if (currentTimeMillis - lastClickTime > 300) {
            UmengUtil.trackProviderEvent(4, activity.action)
            // action_edit_txt opens the text manager with the first item's document id and throws if the
            // list is null or empty. Other actions use code 4, the same code tracked above.
            when (activity.action) {
                "action_edit_txt" -> DocManagerTextActivity.startDetail(activity, ((activity.viewModel as PicsEditViewModel).picEditDataList.value!! as ArrayList<*>)[0].let { (it as PicEditData).docPics.docId })
                else -> activity.checkAndStartOcr(4)
            }
            lastClickTime = currentTimeMillis
        } else {
            LogUtil.logError("ViewExt", "点击过快，请稍等")
        }
    }

}
