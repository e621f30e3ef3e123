/*
 * Container that inflates one layout resource at a time into itself and drops its children when
 * hidden, recording in layoutId which layout is present.
 */
package com.seldeno.aggocr.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

class CertificateScanModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    fun setLayout(@LayoutRes layoutId: Int) {
        // If the same layout is already shown, this returns early, so repeated calls do not
        // reinflate and lose child state.
        if (this.layoutId == layoutId) {
            return
        }
        this.layoutId = layoutId
        if (childCount > 0) {
            removeAllViews()
        }
        LayoutInflater.from(context).inflate(this.layoutId, this, true)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Only GONE clears children; INVISIBLE keeps them. Resetting layoutId to -1 makes the next
        // setLayout reinflate, even for the same id.
        val isGone = this.visibility == GONE
        if (isGone && childCount > 0) {
            removeAllViews()
            layoutId = -1
        }
    }

    var layoutId: Int = -1
}
