/*
 * Routes many unrelated callback interfaces to one object by casting `target` to the type each
 * branch expects and passing the call on, mostly to a static helper on that type. `kind` chooses
 * the branch only inside `onItemClick` and `attachCompleter`; the other methods ignore it. So one
 * instance is only useful for the single callback its `target` fits. A wrong pairing of `kind` and
 * `target` is not caught when the object is built; it fails with a `ClassCastException` the first
 * time the callback fires.
 */
package androidx.activity.result

import VoidCallback.ResultCaller
import adapter.listener.OnItemClickListener
import adapter.listener.OnLoadMoreListener
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.seldeno.aggocr.databinding.ActivityCameraBinding
import com.seldeno.aggocr.ui.camera.CameraActivity
import com.seldeno.aggocr.ui.edit.PicsEditSingleActivity
import com.seldeno.aggocr.ui.edit.PicsEditSingleViewModel
import com.seldeno.aggocr.ui.mediaselector.GalleryItemData
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorActivity
import com.seldeno.aggocr.ui.mediaselector.MediaSelectorViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import me.pqpo.smartcropperlib.view.CropImageView

class CallbackDispatcher(val kind: Int, val target: Any) : ActivityResultCallback<Any?>, CallbackToFutureAdapter.Resolver<Any?>, Interpolator, InputConnectionCompat.OnCommitContentListener, OnItemClickListener, CropImageView.OnPointChangeListener, AccessibilityViewCommand, OnLoadMoreListener {
    override fun onActivityResult(result: Any?) {
        // The result goes through unchanged to `UWbogCxCI`, with `target` as the `ResultCaller`;
        // `kind` plays no part here.
        ActivityResultCallerKt.UWbogCxCI(target as ResultCaller, result)
    }

    /**
     * `kind` 10 treats `target` as the camera screen and pages its view pager to the tapped
     * position with animation; every other `kind` treats `target` as the media picker and toggles
     * the tapped item's selection.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            10 -> {
                val activity = target as CameraActivity
                (activity.binding as ActivityCameraBinding).viewPager.setCurrentItem(position, true)
            }
            else -> {
                val activity = target as MediaSelectorActivity
                val itemData = adapter.data[position] as GalleryItemData

                // The limit is checked only when selecting, not when deselecting, and only if
                // `targetCount` is positive; a null list counts as zero. Example: with
                // `targetCount` 3 and three items already selected, a fourth tap returns here
                // before anything changes.
                if (!itemData.selected && activity.targetCount > 0) {
                     // Check limit
                     if (((activity.viewModel as MediaSelectorViewModel).selectedItems.value?.size ?: 0) >= activity.targetCount) {
                         return
                     }
                }

                // The flag flips before the list is updated, so the branch below sees the new
                // state; `notifyItemChanged` redraws just that row.
                itemData.selected = !itemData.selected
                adapter.notifyItemChanged(position)

                // With no list stored yet a new one is made; otherwise the existing list is
                // changed in place and then assigned back, and that assignment is what publishes
                // the change to observers.
                val list = (activity.viewModel as MediaSelectorViewModel).selectedItems.value ?: ArrayList()
                if (itemData.selected) {
                    list.add(itemData)
                } else {
                    list.remove(itemData)
                }
                (activity.viewModel as MediaSelectorViewModel).selectedItems.value = list
            }
        }
    }

    /**
     * The new points are written into the current edit data object in place. If `picEditData`
     * holds null, nothing is stored, and since `value` is not reassigned, this call alone does not
     * notify observers.
     */
    override fun onPointChange(points: Array<Point>) {
        val activity = target as PicsEditSingleActivity
        (activity.viewModel as PicsEditSingleViewModel).picEditData
            .value?.apply {
            this.pointList = points
        }
    }

    /**
     * `kind` 1 to 6 each select a target type; any other value, 0 included, falls to
     * `YuvToJpegProcessor`. Whatever the helper returns becomes the resolver's tag for the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            // `retyped` only changes the compile-time type; the same completer object is passed
            // on.
            1 -> WaitForRepeatingRequestStart.FNtdkujg(target as WaitForRepeatingRequestStart, completer.retyped())
            2 -> Camera2CameraControl.ffVwhUSdhLk(target as Camera2CameraControl, completer.retyped())
            3 -> CameraRepository.FNtdkujg(target as CameraRepository, completer.retyped())
            4 -> DeferrableSurface.UWbogCxCI(target as DeferrableSurface, completer.retyped())
            5 -> LiveDataObservable.mzxAaMy(target as LiveDataObservable<Any?>, completer.retyped())
            6 -> Futures.FNtdkujg(target as asTBHzWPtqRyx.FNtdkujg<Any?>, completer.retyped())
            else -> YuvToJpegProcessor.FNtdkujg(target as YuvToJpegProcessor, completer.retyped())
        }
    }

    /**
     * Here `target` must be a `String`; the fraction passes to `ZYvKVMXnY` unchanged and its
     * result is the interpolated value.
     */
    override fun getInterpolation(fraction: Float): Float {
        return Transition.ZYvKVMXnY(target as String, fraction)
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // The commit is handled against `target` as a `View`, and the helper's Boolean tells the
        // input connection whether the content was accepted.
        return InputConnectionCompat.FNtdkujg(target as View, inputContentInfo, flags, opts)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.FNtdkujg(target as BottomSheetDragHandleView, view, arguments)
    }

}

// One resolver serves futures of different result types.
@Suppress("UNCHECKED_CAST")
private fun <T> CallbackToFutureAdapter.Completer<Any?>.retyped(): CallbackToFutureAdapter.Completer<T> =
    this as CallbackToFutureAdapter.Completer<T>
