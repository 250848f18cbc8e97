/*
 * Holds one sticker record from JSON. It has the same id, image, paid, ordering and timestamp keys
 * as a frame, plus seven Boolean flags: six app_ keys and puzzle. All properties are non-null with
 * no defaults, so every key must be supplied for construction to succeed.
 */
package com.weldevo.bestmirror.core.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class StickerRemote(
    @Json(name = "id") val id: Int,
    @Json(name = "image_1_name") val name: String,
    @Json(name = "image_1_url") val url: String,
    @Json(name = "image_1_thumbnail") val thumbnailUrl: String,
    @Json(name = "paid") val paid: Boolean,
    @Json(name = "app_classic") val isAppClassic: Boolean,
    @Json(name = "app_kittycorn") val isAppKittycorn: Boolean,
    @Json(name = "app_mirror") val isAppMirror: Boolean,
    @Json(name = "app_notes") val isAppNotes: Boolean,
    @Json(name = "app_unicorn") val isAppUnicorn: Boolean,
    @Json(name = "app_winter_princess") val isAppWinterPrincess: Boolean,
    @Json(name = "puzzle") val isPuzzle: Boolean,
    @Json(name = "sort_order") val sortOrder: Int,
    @Json(name = "created_at") val createdAt: Date,
    @Json(name = "updated_at") val updatedAt: Date,
)
