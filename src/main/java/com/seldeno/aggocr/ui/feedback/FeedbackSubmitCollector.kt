/*
 * Handles an emitted feedback submission result. It hides the loading indicator, clears both
 * inputs, closes the feedback screen and shows a success toast.
 */
package com.seldeno.aggocr.ui.feedback

import android.widget.Toast
import app.imagescan.ApiResponse
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.quickocr.R
import kotlinx.coroutines.flow.FlowCollector

class FeedbackSubmitCollector(private val activity: FeedbackActivity) : FlowCollector<ApiResponse?> {

    override suspend fun emit(value: ApiResponse?) {
        val binding = activity.binding
        dismissLoading()
        binding.contentInput.setText("")
        binding.phoneNumberInput.setText("")
        activity.finish()
        val message = activity.getString(R.string.submit_success)
        // The application context lets the toast outlive the activity that was just finished.
        Toast.makeText(activity.applicationContext, message,Toast.LENGTH_SHORT).show()
    }
}
