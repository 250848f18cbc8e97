/*
 * Converts UserRemote to and from a JSON object with 17 known keys. Each property is read and
 * written through one of nine delegate adapters, all taken from the supplied Moshi in the
 * constructor. Several of these adapters serve more than one property of the same type. fromJson
 * first gathers values into nullable locals in whatever order the keys arrive, then builds
 * UserRemote after endObject and throws if a required field is missing. toJson writes all 17 keys
 * in a fixed order.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * The Moshi instance must be able to supply adapters for Date and for ImageRemote, because every
 * delegate is requested during construction; a failed lookup throws before any JSON is read.
 */
class UserRemoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserRemote>() {

    override fun toString(): String = "GeneratedJsonAdapter(UserRemote)"

    /**
     * Position in this list is the number selectName returns, so branch 0 is id and branch 16 is
     * suspended. The JSON keys confirmed, blocked and suspended map to the properties isConfirmed,
     * isBlocked and isSuspended.
     */
    private val options = JsonReader.Options.of(
        "id",
        "username",
        "provider",
        "confirmed",
        "blocked",
        "createdAt",
        "updatedAt",
        "birthDate",
        "aboutMe",
        "suspendedUntil",
        "lastWarning",
        "image",
        "interestAndCategories",
        "sexualOrientations",
        "interestedGenders",
        "gender",
        "suspended",
    )

    /**
     * Primitive long adapter for id. gender instead gets the boxed Long type and, unlike id, is
     * allowed to stay null.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        kotlin.collections.emptySet(),
        "id",
    )

    /**
     * Also used for provider, since both are strings.
     */
    private val usernameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "username",
    )

    /**
     * Shared by confirmed, blocked and suspended, all three required booleans.
     */
    private val isConfirmedAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        kotlin.collections.emptySet(),
        "isConfirmed",
    )

    /**
     * Reads and writes both createdAt and updatedAt, which are required.
     */
    private val createdAtAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        kotlin.collections.emptySet(),
        "createdAt",
    )

    /**
     * Serves birthDate, suspendedUntil and lastWarning, the three optional dates, whose null is
     * kept rather than rejected.
     */
    private val birthDateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        kotlin.collections.emptySet(),
        "birthDate",
    )

    private val aboutMeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "aboutMe",
    )

    private val imageAdapter: JsonAdapter<ImageRemote> = moshi.adapter(
        ImageRemote::class.java,
        kotlin.collections.emptySet(),
        "image",
    )

    /**
     * The element type is boxed Long because a List cannot hold primitives; this one adapter
     * serves interestAndCategories, sexualOrientations and interestedGenders.
     */
    private val interestAndCategoriesAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        kotlin.collections.emptySet(),
        "interestAndCategories",
    )

    private val genderAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaObjectType,
        kotlin.collections.emptySet(),
        "gender",
    )

    /**
     * A duplicate key overwrites the earlier value. Six properties (birthDate, aboutMe,
     * suspendedUntil, lastWarning, image, gender) end up null when their key is JSON null or
     * absent; the other eleven throw.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): UserRemote {
        // Every local starts null, so after the loop a null means either the key never appeared or
        // an optional key held null.
        var id: Long? = null
        var username: String? = null
        var provider: String? = null
        var isConfirmed: Boolean? = null
        var isBlocked: Boolean? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var birthDate: Date? = null
        var aboutMe: String? = null
        var suspendedUntil: Date? = null
        var lastWarning: Date? = null
        var image: ImageRemote? = null
        var interestAndCategories: List<Long>? = null
        var sexualOrientations: List<Long>? = null
        var interestedGenders: List<Long>? = null
        var gender: Long? = null
        var isSuspended: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A result of -1 means the key matched none of the options; selectName then leaves the
            // name unread, which is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // Guards against a null result by throwing with the Kotlin property name first
                    // and the JSON key second; the two names differ only for confirmed, blocked
                    // and suspended.
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    username = usernameAdapter.fromJson(reader)
                    username ?: throw Util.unexpectedNull("username", "username", reader)
                }

                2 -> {
                    provider = usernameAdapter.fromJson(reader)
                    provider ?: throw Util.unexpectedNull("provider", "provider", reader)
                }

                3 -> {
                    isConfirmed = isConfirmedAdapter.fromJson(reader)
                    isConfirmed ?: throw Util.unexpectedNull("isConfirmed", "confirmed", reader)
                }

                4 -> {
                    isBlocked = isConfirmedAdapter.fromJson(reader)
                    isBlocked ?: throw Util.unexpectedNull("isBlocked", "blocked", reader)
                }

                5 -> {
                    createdAt = createdAtAdapter.fromJson(reader)
                    createdAt ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }

                6 -> {
                    updatedAt = createdAtAdapter.fromJson(reader)
                    updatedAt ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }

                // Optional fields have no null check, so an explicit JSON null leaves the local
                // null exactly as an absent key does.
                7 -> {
                    birthDate = birthDateAdapter.fromJson(reader)
                }

                8 -> {
                    aboutMe = aboutMeAdapter.fromJson(reader)
                }

                9 -> {
                    suspendedUntil = birthDateAdapter.fromJson(reader)
                }

                10 -> {
                    lastWarning = birthDateAdapter.fromJson(reader)
                }

                11 -> {
                    image = imageAdapter.fromJson(reader)
                }

                12 -> {
                    // An empty array passes; only a null list is rejected.
                    interestAndCategories = interestAndCategoriesAdapter.fromJson(reader)
                    interestAndCategories ?: throw Util.unexpectedNull(
                        "interestAndCategories",
                        "interestAndCategories",
                        reader,
                    )
                }

                13 -> {
                    sexualOrientations = interestAndCategoriesAdapter.fromJson(reader)
                    sexualOrientations ?: throw Util.unexpectedNull(
                        "sexualOrientations",
                        "sexualOrientations",
                        reader,
                    )
                }

                14 -> {
                    interestedGenders = interestAndCategoriesAdapter.fromJson(reader)
                    interestedGenders ?: throw Util.unexpectedNull(
                        "interestedGenders",
                        "interestedGenders",
                        reader,
                    )
                }

                15 -> {
                    // gender is optional, and its boxed adapter lets a JSON null through as null.
                    gender = genderAdapter.fromJson(reader)
                }

                16 -> {
                    isSuspended = isConfirmedAdapter.fromJson(reader)
                    isSuspended ?: throw Util.unexpectedNull("isSuspended", "suspended", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, nested objects and arrays included, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }

        // This must follow the loop because it consumes the closing brace. The required-field
        // checks run only afterwards, which lets keys arrive in any order.
        reader.endObject()

        // Example: a body with all required keys but no gender or image yields null for both; a
        // body lacking updatedAt throws missingProperty for updatedAt.
        return UserRemote(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            isConfirmed = isConfirmed ?: throw Util.missingProperty("isConfirmed", "confirmed", reader),
            isBlocked = isBlocked ?: throw Util.missingProperty("isBlocked", "blocked", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            birthDate = birthDate,
            aboutMe = aboutMe,
            suspendedUntil = suspendedUntil,
            lastWarning = lastWarning,
            image = image,
            interestAndCategories = interestAndCategories
                ?: throw Util.missingProperty("interestAndCategories", "interestAndCategories", reader),
            sexualOrientations = sexualOrientations
                ?: throw Util.missingProperty("sexualOrientations", "sexualOrientations", reader),
            interestedGenders = interestedGenders
                ?: throw Util.missingProperty("interestedGenders", "interestedGenders", reader),
            gender = gender,
            isSuspended = isSuspended ?: throw Util.missingProperty("isSuspended", "suspended", reader),
        )
    }

    /**
     * A null value throws rather than writing JSON null; wrap the adapter with nullSafe() to get
     * that.
     */
    override fun toJson(writer: JsonWriter, value: UserRemote?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are written in the same order as options, and optional properties are passed to
        // their adapters even when null.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("username")
        usernameAdapter.toJson(writer, value.username)
        writer.name("provider")
        usernameAdapter.toJson(writer, value.provider)
        writer.name("confirmed")
        isConfirmedAdapter.toJson(writer, value.isConfirmed)
        writer.name("blocked")
        isConfirmedAdapter.toJson(writer, value.isBlocked)
        writer.name("createdAt")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        createdAtAdapter.toJson(writer, value.updatedAt)
        writer.name("birthDate")
        birthDateAdapter.toJson(writer, value.birthDate)
        writer.name("aboutMe")
        aboutMeAdapter.toJson(writer, value.aboutMe)
        writer.name("suspendedUntil")
        birthDateAdapter.toJson(writer, value.suspendedUntil)
        writer.name("lastWarning")
        birthDateAdapter.toJson(writer, value.lastWarning)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("interestAndCategories")
        interestAndCategoriesAdapter.toJson(writer, value.interestAndCategories)
        writer.name("sexualOrientations")
        interestAndCategoriesAdapter.toJson(writer, value.sexualOrientations)
        writer.name("interestedGenders")
        interestAndCategoriesAdapter.toJson(writer, value.interestedGenders)
        writer.name("gender")
        genderAdapter.toJson(writer, value.gender)
        writer.name("suspended")
        isConfirmedAdapter.toJson(writer, value.isSuspended)
        writer.endObject()
    }
}
