/*
 * Converts ImageFormatsRemote to and from JSON, handing each of its two nested objects to the
 * ImageFormatRemote adapter that Moshi supplies. Unlike the adapters for required fields, fromJson
 * never throws for a missing key or a null result. It keeps whatever the nested adapter returns,
 * skips unknown keys, and builds the object after endObject. toJson always writes both keys.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageFormatsRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageFormatsRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thumbnail",
            "medium")

    /**
     * One adapter serves both thumbnail and medium, because both properties have the same type.
     */
    private val nullableImageFormatAdapter: JsonAdapter<ImageFormatRemote?> =
            moshi.adapter(ImageFormatRemote::class.java, emptySet(), "thumbnail")

    public override fun fromJson(reader: JsonReader): ImageFormatsRemote {
        var thumbnail: ImageFormatRemote? = null
        var medium: ImageFormatRemote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // No null check here: a null result is stored as is, and a key that never appears
                // leaves its local null.
                0 -> thumbnail = this.nullableImageFormatAdapter.fromJson(reader)
                1 -> medium = this.nullableImageFormatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields default to null, so an empty object {} yields ImageFormatsRemote(null,
        // null).
        return ImageFormatsRemote(
            thumbnail = thumbnail,
            medium = medium
        )
    }

    public override fun toJson(writer: JsonWriter, value: ImageFormatsRemote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnail")
        this.nullableImageFormatAdapter.toJson(writer, value.thumbnail)
        writer.name("medium")
        this.nullableImageFormatAdapter.toJson(writer, value.medium)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ImageFormatsRemote").append(')')
    }
}
