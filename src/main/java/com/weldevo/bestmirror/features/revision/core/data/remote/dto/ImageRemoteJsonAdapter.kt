/*
 * Reads and writes ImageRemote as JSON, where id and url are required and formats is optional.
 * fromJson collects fields in any key order, skips unknown keys, and builds the object only after
 * endObject. A null id or url throws unexpectedNull, and an absent one throws missingProperty. The
 * nested formats object goes to Moshi's ImageFormatsRemote adapter, which in turn uses the
 * ImageFormatRemote adapter, so parsing one image walks three levels of adapters. toJson writes
 * id, url and formats in that fixed order.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url",
            "formats")

    /**
     * Looked up by the primitive long type, which matches the non-null id property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    private val nullableImageFormatsRemoteAdapter: JsonAdapter<ImageFormatsRemote?>
            = moshi.adapter(ImageFormatsRemote::class.java, emptySet(), "formats")

    public override fun fromJson(reader: JsonReader): ImageRemote {
        var id: Long? = null
        var url: String? = null
        var formats: ImageFormatsRemote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                // No null check: a missing or null formats stays null, and toImage later replaces
                // it with url fallbacks.
                2 -> formats = this.nullableImageFormatsRemoteAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before url, so an object lacking both reports id as the missing property.
        return ImageRemote(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            formats = formats
        )
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ImageRemote").append(')')
    }

    public override fun toJson(writer: JsonWriter, value: ImageRemote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("formats")
        this.nullableImageFormatsRemoteAdapter.toJson(writer, value.formats)
        writer.endObject()
    }
}
