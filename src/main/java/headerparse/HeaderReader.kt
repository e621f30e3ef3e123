// addLenient is internal to OkHttp
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package headerparse

import java.io.EOFException
import okhttp3.Headers
import okio.BufferedSource

class HeaderReader(
    val source: BufferedSource
) {
    private val maxHeaderLimit = 256 * 1024L
    /**
     * Budget shared by all lines and never reset, so one instance reads at most about 256 KiB of
     * headers.
     */
    var bytesRemaining = maxHeaderLimit

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        while (true) {
            // Throws EOFException when the source ends or no line break falls within the remaining
            // budget.
            val line = source.readUtf8LineStrict(bytesRemaining).also {
                bytesRemaining -= it.length.toLong()
            }
            // A blank line ends the header block.
            if (line.isEmpty()) break
            headers.addLenient(line)
        }
        return headers.build()
    }
}
