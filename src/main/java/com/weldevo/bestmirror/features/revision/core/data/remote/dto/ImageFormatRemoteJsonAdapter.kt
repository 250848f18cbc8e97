/*
 * Converts ImageFormatRemote to and from JSON with Moshi's streaming reader and writer. fromJson
 * reads keys in any order into locals and builds the object only after endObject. Unknown keys are
 * skipped, and a null or absent name, mime or url throws. toJson writes all three fields back in a
 * fixed order.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageFormatRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageFormatRemote>() {
    /**
     * Positions here must match the when branches in fromJson: name is 0, mime 1, url 2, and
     * selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "mime",
            "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    public override fun fromJson(reader: JsonReader): ImageFormatRemote {
        var name: String? = null
        var mime: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for a key that is present fails at once, before the missing-property
                // checks at the end are reached.
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                1 -> mime = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mime", "mime", reader)
                2 -> url = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the object is closed, and checked in the order name, mime, url; for
        // example, an object holding only name and url throws missingProperty for mime.
        return ImageFormatRemote(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            mime = mime ?: throw Util.missingProperty("mime", "mime", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ImageFormatRemote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("mime")
        this.stringAdapter.toJson(writer, value.mime)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ImageFormatRemote").append(')')
    }
}
