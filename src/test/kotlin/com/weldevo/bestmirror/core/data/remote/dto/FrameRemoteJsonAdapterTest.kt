/*
 * Checks that FrameRemoteJsonAdapter maps the frame list's snake_case keys onto FrameRemote
 * fields, and that a missing required key fails parsing.
 */
package com.weldevo.bestmirror.core.data.remote.dto

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.Date

class FrameRemoteJsonAdapterTest {
    /**
     * The created_at and updated_at values need a Date adapter, so RFC 3339 parsing is registered.
     */
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()
    private val adapter = FrameRemoteJsonAdapter(moshi)

    @Test
    fun readsTheFrameListKeysAndRejectsAMissingOne() {
        val json = """{"id":7,"image_1_name":"gold","image_1_url":"/f/gold.png","image_1_thumbnail":"/t/gold.png",
            "paid":true,"sort_order":2,"created_at":"2024-01-02T03:04:05Z","updated_at":"2024-02-03T04:05:06Z"}"""
        val frame = adapter.fromJson(json)!!
        assertEquals(7, frame.id)
        assertEquals("/t/gold.png", frame.thumbnailUrl)
        assertEquals(true, frame.paid)
        // The expected date is parsed by the same RFC 3339 adapter, so both sides treat the Z time
        // zone alike.
        assertEquals(Rfc3339DateJsonAdapter().fromJson("\"2024-02-03T04:05:06Z\""), frame.updatedAt)
        // Dropping paid makes parsing throw rather than give the field a default.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(json.replace("\"paid\":true,", "")) }
    }
}
