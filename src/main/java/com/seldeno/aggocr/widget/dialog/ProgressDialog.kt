/*
 * Shows a progress bar that cannot be canceled and can be fed from any thread, because every
 * update is posted to the main looper. The binding is inflated in init, so setMaxProgress works
 * before show. onCreate makes binding.root the content view. A posted update dismisses the dialog
 * once progress equals maxProgress.
 */
package com.seldeno.aggocr.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.seldeno.aggocr.databinding.DialogProgressBinding
import com.seldeno.quickocr.R
import app.log.LogUtil

class ProgressDialog @JvmOverloads constructor(
    context: Context
) : Dialog(context) {

    var message: String? = null
    /**
     * Kept equal to progressBar.max by setMaxProgress. setProgress compares against this value to
     * decide when to dismiss.
     */
    private var maxProgress: Int = 100
    private val handler: Handler = Handler(Looper.getMainLooper())
    lateinit var binding: DialogProgressBinding

    init {
        // This content is replaced by binding.root when onCreate runs.
        setContentView(R.layout.dialog_progress)
        setCanceledOnTouchOutside(false)
        binding = DataBindingUtil
            .inflate(LayoutInflater.from(context),
            R.layout.dialog_progress, null, false)
    }

    fun setMaxProgress(maxProgress: Int) {
        LogUtil.logDebug(TAG, "maxProgress = $maxProgress")
        this.maxProgress = maxProgress
        binding.progressBar.max = maxProgress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            setDimAmount(0.7f) // 设置黑色的半透明背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
        }
    }

    override fun show() {
        super.show()
        binding.titleText.text = message
    }

    /**
     * Left empty, so the back key does not close the dialog.
     */
    override fun onBackPressed() {  }

    fun setProgress(progress: Int) {
        // isShowing is checked when the runnable runs, not when it is posted, so updates arriving
        // after a dismiss are dropped.
        handler.post(Runnable {
            if (isShowing) {
                val pro: Int = progress
                binding.progressBar.progress = pro
                // Only exact equality dismisses. Example: with maxProgress 100, progress 100
                // closes the dialog, while 99 or 101 only update the bar.
                if (progress == maxProgress) {
                    dismiss()
                }
            }
        })
    }

    companion object {
        private const val ID = 0
        private const val TAG = "ProgressDialog"
    }
}
