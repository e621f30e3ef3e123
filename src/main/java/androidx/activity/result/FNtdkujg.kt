/*
 * Routes several callback interfaces to one stored object, nLMioABLB, which each callback casts to
 * its own type. onActivityResult and onItemClick branch on the code OqKXpVhpo, while the other
 * callbacks ignore the code and assume one fixed target type each. Scan results go back into
 * ScanIDCardAc's bitmap list, item clicks either open the camera or apply an image filter, and
 * child clicks toggle document selection and broadcast the checked count.
 */
package androidx.activity.result

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.camera.extensions.ExtensionsManager
import app.log.LogUtil
import callback.ResultCallback
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.count.CountTypeSelectActivity
import com.seldeno.aggocr.ui.docmanager.manager.DocManagerFragment
import com.seldeno.aggocr.ui.edit.PicEditData
import com.seldeno.aggocr.ui.edit.PicEditFilter
import com.seldeno.aggocr.ui.edit.PicsEditActivity
import com.seldeno.aggocr.ui.scanIDCard.ScanIDCardAc
import com.seldeno.aggocr.util.UmengUtil
import com.seldeno.lib_base.ext.logThrowable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

class FNtdkujg(@JvmField val OqKXpVhpo: Int, @JvmField val nLMioABLB: Any) :
    ActivityResultCallback<Any?>,
    androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>,
    adapter.listener.OnItemClickListener,
    adapter.listener.OnItemChildClickListener,
    me.pqpo.smartcropperlib.view.CropImageView.OnPointChangeListener,
    com.google.android.material.canvas.CanvasCompat.CanvasOperation,
    listener.AdapterItemClickListener {

    override fun onActivityResult(result: Any?) {
        when (OqKXpVhpo) {
            // Code 0 hands the raw result and the ResultCallback to
            // ActivityResultCallerKt.FNtdkujg; every other code treats the result as an
            // ActivityResult for ScanIDCardAc.
            0 -> ActivityResultCallerKt.FNtdkujg(nLMioABLB as ResultCallback, result)
            else -> {
                val activity = nLMioABLB as ScanIDCardAc
                val activityResult = result as ActivityResult
                // A result that is not RESULT_OK, or that carries no Intent, leaves the bitmap
                // list untouched.
                if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val viewModel = activity.viewModel
                        // The list is cleared before reading; if the key_result extra is missing,
                        // results!! throws, the error is only logged, and loadMergedBitmap still
                        // runs with an empty list.
                        viewModel.bitmapList.clear()
                        try {
                            val results = data.getParcelableArrayListExtra<Bitmap>("key_result")
                            viewModel.bitmapList.addAll(results!!)
                        } catch (e: Throwable) {
                            e.logThrowable(null)
                        }
                        activity.loadMergedBitmap()
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (OqKXpVhpo) {
            2 -> {
                val activity = nLMioABLB as CountTypeSelectActivity
                // Code 2 records the analytics event, then opens CameraActivity with action
                // ACTION_ADD_STEEL_COUNT and document id 0.
                UmengUtil.onEvent("ocr_smjs_xzlx_rebar_click")
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra("KEY_ACTION", "ACTION_ADD_STEEL_COUNT")
                intent.putExtra("KEY_DOC_ID", 0)
                activity.startActivity(intent)
            }
            else -> {
                val activity = nLMioABLB as PicsEditActivity
                // position indexes the filter list, but the filter is applied to the page
                // currently shown in the view pager, not to the clicked item's page.
                val filterId = (activity.filterAdapter.getItem(position) as PicEditFilter).filterId
                val pos = activity.mBinding.viewPager.currentItem
                activity.viewModel.applyFilter(pos, filterId, false)
                LogUtil.logDebug("setFilter", "filterAdapter notifyItemChanged")
                // The adapter is told the new filterId only after the view model has applied it.
                activity.filterAdapter.notifyFilterChanged(filterId)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = nLMioABLB as DocManagerFragment
        // The toggle comes first so the count published below already includes this click; the
        // same count goes to both checkedCount and the event bus key event_doc_manager_check_mode.
        fragment.docAdapter.toggleCheck(position)
        val viewModel = fragment.viewModel
        viewModel.loading.value = true
        viewModel.checkedCount.value = fragment.docAdapter.checkedCount
        LiveEventBus.get(
            "event_doc_manager_check_mode",
            Int::class.java
        ).post(fragment.docAdapter.checkedCount)
    }

    /**
     * Stores the changed points array as-is in PicEditData.pointList, replacing the previous
     * array.
     */
    override fun onPointChange(points: Array<android.graphics.Point>) {
        (nLMioABLB as PicEditData).pointList = points
    }

    override fun run(canvas: android.graphics.Canvas) {
        com.google.android.material.carousel.MaskableFrameLayout.FNtdkujg(
            nLMioABLB as com.google.android.material.carousel.MaskableFrameLayout,
            canvas
        )
    }

    /**
     * The completer is passed to ExtensionsManager.UWbogCxCI, and that call's return value becomes
     * this resolver's result.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any? {
        return ExtensionsManager.UWbogCxCI(nLMioABLB as ExtensionsManager, completer)
    }
}
