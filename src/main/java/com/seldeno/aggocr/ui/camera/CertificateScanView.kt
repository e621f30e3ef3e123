/*
 * Certificate scan panel that delays inflating its layout until the view is visible, then lists
 * two scan options, single-side and double-sided ID card. Every visibility change on this view is
 * copied to an internal ViewStub. The first time it turns VISIBLE, the stub inflates the layout,
 * and initViews looks up the children once, fills the adapter and wires the start button. Pressing
 * start passes the selected option's string to startMakeAction and hides the panel.
 */
package com.seldeno.aggocr.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import debug.ClickDebugTracer
import app.log.LogUtil
import com.seldeno.lib_base.ext.gone
import com.seldeno.lib_base.ext.lastClickTime
import com.seldeno.lib_base.ext.loadImage
import com.seldeno.lib_base.ext.visible
import com.seldeno.quickocr.R

class CertificateScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The first time this stub is made visible, it inflates camera_certificate_scan_lay and
     * replaces itself in this view with the inflated layout.
     */
    private val viewStub: ViewStub by lazy {
        ViewStub(context).apply {
            this.layoutResource = R.layout.camera_certificate_scan_lay
        }
    }
    /**
     * Positions in this list match the adapter positions, and these strings are what
     * startMakeAction receives.
     */
    private val scanList: MutableList<String> by lazy {
        mutableListOf<String>().apply {
            add("ACTION_SCAN_IDCARD_SIDE")
            add("ACTION_SCAN_IDCARD_DOU_SIDE")
        }
    }
    private var scanRecycler: RecyclerView? = null
    private var startMakingView: View? = null
    private var frontImage: ImageView? = null
    private var reverseImage: ImageView? = null

    /**
     * If this is unset, a start click still hides the panel.
     */
    var startMakeAction: ((String) -> Unit)? = null

    private val scanAdapter: CertificateScanAdapter by lazy {
        CertificateScanAdapter().apply {
            setOnItemClickListener(
                CertificateItemClickListener(
                    this,
                    this@CertificateScanView
                )
            )
        }
    }

    init {
        removeAllViews()
        addView(viewStub)
        // Copies the initial visibility, so a panel that starts visible inflates at once.
        viewStub.visibility = this.visibility
        initViews()
    }

    private fun initViews() {
        val parentStubVisibility = viewStub.visibility
        if (parentStubVisibility == View.VISIBLE) {
            val scanRecyclerView = this.scanRecycler
            // scanRecycler stays null until this lookup, so the block runs once per instance even
            // though initViews is called on every visibility change.
            if (scanRecyclerView == null) {
                this.scanRecycler = findViewById(R.id.certificate_scan_rv)
                this.startMakingView = findViewById(R.id.start_making)
                frontImage = findViewById(R.id.idcard_front)
                reverseImage = findViewById(R.id.idcard_reverse)
                frontImage?.loadImage(R.mipmap.icon_idcard_front)
                reverseImage?.loadImage(R.mipmap.icon_idcard_reverse)
                scanAdapter.setNewData(scanList)
                scanRecycler?.adapter = scanAdapter
                // Shows or hides the reverse image to match the adapter's initial selection.
                updateSideImage(scanAdapter.selectedPosition)
                startMakingView?.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    ClickDebugTracer.logClickDiff(
                        currentTimeMillis,
                        lastClickTime,
                        StringBuilder("setOnSingleClickListener diff time = "),
                        LogUtil,
                        "ViewExt"
                    )
                    // ignore clicks within 300 ms of the previous accepted one
                    if (currentTimeMillis - lastClickTime > 300L) {
                        val listSize = scanList.size
                        val selectedPosition = scanAdapter.selectedPosition
                        // A selection outside the list, such as -1, starts nothing and leaves the
                        // panel visible.
                        if (selectedPosition in 0 until listSize) {
                            startMakeAction?.invoke(scanList[selectedPosition])
                            this@CertificateScanView.gone()
                        }
                        // The timestamp moves only on accepted clicks; lastClickTime is shared
                        // with other listeners that import it, such as the shutter button's.
                        lastClickTime = currentTimeMillis
                    } else {
                        LogUtil.logWithTag("ViewExt", "点击过快，请稍等")
                    }
                }
            }
        }
    }

    fun updateSideImage(selectedPosition: Int) {
        if (selectedPosition < 0 || selectedPosition >= scanList.size) return
        val item = scanList[selectedPosition]
        // Single-side hides the reverse image and double-side shows it; any other value leaves it
        // unchanged.
        if (item == "ACTION_SCAN_IDCARD_SIDE") {
            reverseImage?.gone()
        } else if (item == "ACTION_SCAN_IDCARD_DOU_SIDE") {
            reverseImage?.visible()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Passing the visibility to the stub makes it inflate on the first VISIBLE, after which
        // initViews can find the children.
        viewStub.visibility = visibility
        initViews()
    }
}
