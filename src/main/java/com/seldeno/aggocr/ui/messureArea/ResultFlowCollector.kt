/*
 * Collects the result of an area measurement on the cut screen. It first hides the loading
 * indicator, then either shows an error toast or opens AreaResultAc with the Doc and DocPics from
 * the result pair.
 */
package com.seldeno.aggocr.ui.messureArea

import android.content.Intent
import android.widget.Toast
import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.quickocr.R
import kotlinx.coroutines.flow.FlowCollector

class ResultFlowCollector<T>(val activity: MessureAreaCutAc) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        dismissLoading()
        // A null value, an empty List or an empty Map counts as failure. Anything else must be a
        // Pair, or the cast below throws.
        if (value == null || (value is List<*> && value.isEmpty()) || (value is Map<*, *> && value.isEmpty())) {
            Toast.makeText(activity.applicationContext, activity.getString(R.string.messure_error), Toast.LENGTH_SHORT).show()
        } else {
            value as Pair<*, *>
            // The drawn touch points are cleared and redrawn before the next screen opens.
            activity.binding.areaImg.clearTouchPoint()
            activity.binding.areaImg.invalidate()
            val intent = Intent(activity, AreaResultAc::class.java)
            intent.putExtra("KEY_DOC", value.first as Doc)
            intent.putExtra("KEY_DOC_PICS", value.second as DocPics)
            // With action_provider, the finish button on AreaResultAc logs its event and calls
            // over().
            intent.putExtra("key_action", "action_provider")
            activity.startActivity(intent)
        }
    }
}
