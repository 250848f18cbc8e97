/*
 * Counts the bytes read from a wrapped OkHttp response body and reports each read to a listener.
 * source builds the counting wrapper once and hands the same buffered source to every caller, so
 * each byte is counted once.
 */
package com.telriro.storagehelper.utils

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/** Wraps a response body and tells [progressListener] how many bytes of it have been read. */
class ProgressResponseBody(
    private val responseBody: ResponseBody?,
    private val progressListener: ProgressListener
) : ResponseBody() {

    fun interface ProgressListener {
        fun update(bytesRead: Long, contentLength: Long, done: Boolean)
    }

    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? = responseBody?.contentType()

    override fun contentLength(): Long = responseBody?.contentLength() ?: 0L

    override fun source(): BufferedSource {
        val current = bufferedSource
        if (current != null) {
            return current
        }
        val created = source(responseBody!!.source()).buffer()
        bufferedSource = created
        return created
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // End of stream returns -1 and adds nothing: reads of 8192 and 4096 bytes, then
                // -1, report totals 8192, 12288, 12288.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                // done is true only on the read that reaches the end.
                progressListener.update(totalBytesRead, responseBody!!.contentLength(), bytesRead == -1L)
                return bytesRead
            }
        }
    }
}
