/*
 * Runs one of several unrelated actions chosen by the code OqKXpVhpo, casting the stored object
 * nLMioABLB to the type that action needs. Codes 0 to 9 each map to a fixed call, and any other
 * code invokes the object as a VoidCallback. The cast happens only inside run, so a code paired
 * with the wrong object type throws a ClassCastException when run executes, not when the instance
 * is built.
 */
package androidx.activity

import callback.VoidCallback
import com.seldeno.aggocr.ui.feedback.FeedbackHistoryActivity
import com.seldeno.aggocr.ui.scanIDCard.ScanIDCardAc
import com.seldeno.aggocr.widget.DocTextScrollPanel
import com.seldeno.lib_base.ext.setMarginLeft
import com.seldeno.lib_base.ext.setMarginTop
import com.seldeno.lib_base.ext.setSize
import future.ListenableFuture

class FNtdkujg(@JvmField val OqKXpVhpo: Int, @JvmField val nLMioABLB: Any) : Runnable {
    override fun run() {
        when (OqKXpVhpo) {
            0 -> (nLMioABLB as ComponentActivity).invalidateMenu()
            1 -> (nLMioABLB as androidx.camera.core.impl.CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            2 -> androidx.camera.core.impl.DeferrableSurfaces.FNtdkujg(nLMioABLB as ListenableFuture<*>)
            3 -> androidx.camera.core.processing.SettableSurface.KWyEmn(nLMioABLB as androidx.camera.core.processing.SettableSurface)
            4 -> androidx.camera.core.processing.SurfaceProcessorNode.UWbogCxCI(nLMioABLB as androidx.camera.core.processing.SurfaceProcessorNode)
            5 -> androidx.constraintlayout.helper.widget.Carousel.FNtdkujg(nLMioABLB as androidx.constraintlayout.helper.widget.Carousel)
            6 -> androidx.core.app.ActivityCompat.FNtdkujg(nLMioABLB as android.app.Activity)
            7 -> {
                val activity = nLMioABLB as FeedbackHistoryActivity
                // Scrolls to the last adapter item; with an empty adapter the position passed is
                // -1.
                activity.binding.historyRecycler.smoothScrollToPosition(activity.adapter.itemCount - 1)
            }
            8 -> {
                // Scale the card frame from image coordinates to the measured view and place the tap areas
                val ac = nLMioABLB as ScanIDCardAc
                val binding = ac.mBinding
                val viewModel = ac.viewModel
                // Each size is multiplied by the container size before dividing by the image size:
                // a 1000 px wide container, imageWidth 2000 and cardWidth 1600 give boxWidth 800
                // and marginLeft 1000 * 200 / 2000 = 100.
                val boxWidth = binding.imageContainer.measuredWidth * viewModel.cardWidth() / viewModel.imageWidth
                val boxHeight = binding.imageContainer.measuredHeight * viewModel.cardHeight() / viewModel.imageHeight
                // halfHeight is half the image height scaled to the container: container height
                // 1200 and imageHeight 3000 give 600, and with cardHeight 1000 boxHeight is 400
                // and marginTop is (600 - 400) / 2 = 100.
                val halfHeight = binding.imageContainer.measuredHeight * (viewModel.imageHeight / 2) / viewModel.imageHeight
                val marginLeft = binding.imageContainer.measuredWidth * ((viewModel.imageWidth - viewModel.cardWidth()) / 2) / viewModel.imageWidth
                val marginTop = (halfHeight - boxHeight) / 2
                // A one-sided scan with exactly one bitmap gets a single box centred in the full
                // height, so with the numbers above its top margin is (1200 - 400) / 2 = 400.
                if (ac.action == "ACTION_SCAN_IDCARD_SIDE" && viewModel.bitmapList.size == 1) {
                    binding.clickImg1.setSize(boxWidth, boxHeight)
                    binding.clickImg1.setMarginLeft(marginLeft)
                    binding.clickImg1.setMarginTop((halfHeight * 2 - boxHeight) / 2)
                } else if (ac.action == "ACTION_SCAN_IDCARD_DOU_SIDE" && viewModel.bitmapList.size == 2) {
                    binding.clickImg1.setSize(boxWidth, boxHeight)
                    binding.clickImg1.setMarginLeft(marginLeft)
                    binding.clickImg1.setMarginTop(marginTop)
                    binding.clickImg2.setSize(boxWidth, boxHeight)
                    binding.clickImg2.setMarginLeft(marginLeft)
                    binding.clickImg2.setMarginTop(marginTop + halfHeight)
                }
            }
            9 -> DocTextScrollPanel.applyPanelMaxHeight(nLMioABLB as DocTextScrollPanel)
            else -> (nLMioABLB as VoidCallback).invoke()
        }
    }
}
