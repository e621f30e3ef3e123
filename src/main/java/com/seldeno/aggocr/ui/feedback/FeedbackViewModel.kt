/*
 * Builds cold flows that call DataRepository to add feedback, page through feedback history and
 * mark feedback read. The history flow keeps its paging state in loading and hasMore, which
 * callers read before they ask for another page. Nothing runs until a flow is collected.
 */
package com.seldeno.aggocr.ui.feedback

import app.imagescan.FeedbackRequest
import app.prefs2.MessageFormatter
import com.seldeno.aggocr.data.DataRepository
import com.seldeno.lib_base.base.BaseViewModel
import com.seldeno.lib_base.ext.logThrowable
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.flow.flow

class FeedbackViewModel : BaseViewModel() {

    var loading: Boolean = false
    /**
     * Set to false once a successful page returns fewer items than pageSize; nothing here sets it
     * back to true.
     */
    var hasMore: Boolean = true

    fun addFeedback(content: String,phoneNumber: String) = flow {
        val repository = DataRepository
        val req = FeedbackRequest(
            0,
            content,
            phoneNumber,
            1
        )
        val result = repository.addFeedback(req)
        emit(result)
    }

    fun feedbackList(pageNum: Int,pageSize: Int) = flow {
        // It is cleared only after the collector has finished handling emit.
        loading = true
        val repository = DataRepository
        val result = repository.feedbackList(pageNum,pageSize)
        if(MessageFormatter.isSuccess(result.success)) {
            val size = result.data?.feedbackList?.size ?: 0
            // With pageSize 20, a page of 12 items ends paging, while exactly 20 keeps hasMore
            // true, so the next page may come back empty.
            if(size < pageSize) {
                hasMore = false
            }
        }

        result.data?.feedbackList?.forEach {
            val date = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault()).parse(it.createTime ?: "")
            }catch (e: Throwable) {
                logThrowable(e, null)
                null
            }

            // A missing or unparseable createTime becomes 0.
            it.createTimeStamp = date?.time ?: 0
        }
        // The list is reversed in place, so the adapter shows the page in the opposite order to
        // the one the server returned.
        result.data?.feedbackList?.let { Collections.reverse(it) }
        emit(result)
        loading = false
    }

    fun readFeedback() = flow {
        val repository = DataRepository
        repository.readFeedback()
        // The local red dot count is cleared only after the server call returns without throwing.
        MessageFormatter.redDotTip = 0
        emit(Unit)
    }

    override fun refresh() {

    }
}
