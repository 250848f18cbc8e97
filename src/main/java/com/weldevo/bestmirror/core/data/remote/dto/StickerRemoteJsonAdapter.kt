/*
 * Converts StickerRemote to and from a JSON object with fifteen keys. fromJson reads the object in
 * one pass, in any key order. Each matched key's value goes into a nullable local through a shared
 * per-type adapter, and unknown keys are skipped. Once the object closes, every local must be
 * non-null or a missing-property error is thrown, and only then is StickerRemote built. toJson
 * emits the same fifteen keys in the order options lists them. Both directions rely on the Moshi
 * instance passed to the constructor for the Int, String, Boolean and Date adapters.
 */
package com.weldevo.bestmirror.core.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

/**
 * The adapters are built once in the constructor from the given Moshi and reused for every call.
 */
class StickerRemoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StickerRemote>() {

    /**
     * Each name's position is the index selectName returns, so "puzzle" maps to branch 11 and
     * "updated_at" to branch 14. Adding or reordering a key means renumbering the when branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "image_1_name",
        "image_1_url",
        "image_1_thumbnail",
        "paid",
        "app_classic",
        "app_kittycorn",
        "app_mirror",
        "app_notes",
        "app_unicorn",
        "app_winter_princess",
        "puzzle",
        "sort_order",
        "created_at",
        "updated_at",
    )
    /**
     * Shared by id and sort_order, since both are Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by the name, url and thumbnail fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by paid and all seven flag fields. A flag sent as a string or number, not a JSON
     * boolean, is rejected by this adapter rather than coerced here.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "paid")

    /**
     * This class defines no Date format. created_at and updated_at are parsed and written by
     * whatever Date adapter the Moshi instance supplies.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): StickerRemote {
        // Nullable locals let the loop tell "not yet seen" apart from a real value. Checking for
        // null after the loop is what detects absent keys.
        var id: Int? = null
        var name: String? = null
        var url: String? = null
        var thumbnailUrl: String? = null
        var paid: Boolean? = null
        var isAppClassic: Boolean? = null
        var isAppKittycorn: Boolean? = null
        var isAppMirror: Boolean? = null
        var isAppNotes: Boolean? = null
        var isAppUnicorn: Boolean? = null
        var isAppWinterPrincess: Boolean? = null
        var isPuzzle: Boolean? = null
        var sortOrder: Int? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null

        reader.beginObject()
        // Keys may come in any order. If a key repeats, its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "image_1_name",
                    reader,
                )

                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "image_1_url",
                    reader,
                )

                3 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "thumbnailUrl",
                    "image_1_thumbnail",
                    reader,
                )

                4 -> paid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paid", "paid", reader)
                // A present key with a JSON null value throws here immediately. The error carries
                // both the Kotlin name isAppClassic and the JSON key app_classic, so either side
                // can be traced.
                5 -> isAppClassic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isAppClassic",
                    "app_classic",
                    reader,
                )

                6 -> isAppKittycorn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isAppKittycorn",
                    "app_kittycorn",
                    reader,
                )

                7 -> isAppMirror = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isAppMirror",
                    "app_mirror",
                    reader,
                )

                8 -> isAppNotes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isAppNotes",
                    "app_notes",
                    reader,
                )

                9 -> isAppUnicorn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isAppUnicorn",
                    "app_unicorn",
                    reader,
                )

                10 -> isAppWinterPrincess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isAppWinterPrincess",
                    "app_winter_princess",
                    reader,
                )

                11 -> isPuzzle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isPuzzle",
                    "puzzle",
                    reader,
                )

                12 -> sortOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sortOrder",
                    "sort_order",
                    reader,
                )

                13 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdAt",
                    "created_at",
                    reader,
                )

                14 -> updatedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatedAt",
                    "updated_at",
                    reader,
                )

                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key. Without skipName, the unconsumed name would be read again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. After this, the reader stands just past the sticker object,
        // ready for whatever follows it in the enclosing array or object.
        reader.endObject()

        // Missing keys are reported one at a time, in argument order. For example, an object that
        // lacks both paid and puzzle fails on paid.
        return StickerRemote(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "image_1_name", reader),
            url = url ?: throw Util.missingProperty("url", "image_1_url", reader),
            thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty(
                "thumbnailUrl",
                "image_1_thumbnail",
                reader,
            ),
            paid = paid ?: throw Util.missingProperty("paid", "paid", reader),
            isAppClassic = isAppClassic ?: throw Util.missingProperty(
                "isAppClassic",
                "app_classic",
                reader,
            ),
            isAppKittycorn = isAppKittycorn ?: throw Util.missingProperty(
                "isAppKittycorn",
                "app_kittycorn",
                reader,
            ),
            isAppMirror = isAppMirror ?: throw Util.missingProperty("isAppMirror", "app_mirror", reader),
            isAppNotes = isAppNotes ?: throw Util.missingProperty("isAppNotes", "app_notes", reader),
            isAppUnicorn = isAppUnicorn ?: throw Util.missingProperty("isAppUnicorn", "app_unicorn", reader),
            isAppWinterPrincess = isAppWinterPrincess ?: throw Util.missingProperty(
                "isAppWinterPrincess",
                "app_winter_princess",
                reader,
            ),
            isPuzzle = isPuzzle ?: throw Util.missingProperty("isPuzzle", "puzzle", reader),
            sortOrder = sortOrder ?: throw Util.missingProperty(
                "sortOrder",
                "sort_order",
                reader,
            ),
            createdAt = createdAt ?: throw Util.missingProperty(
                "createdAt",
                "created_at",
                reader,
            ),
            updatedAt = updatedAt ?: throw Util.missingProperty(
                "updatedAt",
                "updated_at",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StickerRemote?) {
        // Refuses to write null so the output always has all fifteen keys. Wrap the adapter with
        // nullSafe() where a null sticker must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, matching the JSON key names used when
        // reading, so output from toJson parses back through fromJson.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("image_1_name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("image_1_url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("image_1_thumbnail")
        this.stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("paid")
        this.booleanAdapter.toJson(writer, value_.paid)
        writer.name("app_classic")
        this.booleanAdapter.toJson(writer, value_.isAppClassic)
        writer.name("app_kittycorn")
        this.booleanAdapter.toJson(writer, value_.isAppKittycorn)
        writer.name("app_mirror")
        this.booleanAdapter.toJson(writer, value_.isAppMirror)
        writer.name("app_notes")
        this.booleanAdapter.toJson(writer, value_.isAppNotes)
        writer.name("app_unicorn")
        this.booleanAdapter.toJson(writer, value_.isAppUnicorn)
        writer.name("app_winter_princess")
        this.booleanAdapter.toJson(writer, value_.isAppWinterPrincess)
        writer.name("puzzle")
        this.booleanAdapter.toJson(writer, value_.isPuzzle)
        writer.name("sort_order")
        this.intAdapter.toJson(writer, value_.sortOrder)
        writer.name("created_at")
        this.dateAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        this.dateAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact result length: 21 characters of prefix, 13 for StickerRemote
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("StickerRemote")
        append(')')
    }
}
