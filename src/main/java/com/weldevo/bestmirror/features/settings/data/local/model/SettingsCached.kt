/*
 * Maps the app's display settings to a Room row of the settings table and back. The secondary
 * constructor builds the row to write, and toSettings turns a row that was read into display
 * settings.
 */
package com.weldevo.bestmirror.features.settings.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import settings.DisplaySettings

/**
 * The single row of the settings table; the app reads and writes it under id 0.
 */
@Entity(tableName = "settings")
data class SettingsCached(
    @PrimaryKey
    val id: Int,
    val isMirrorReflection: Boolean,
    val isAddFrameToPhoto: Boolean,
    val isNotificationsOn: Boolean,
    val isKeepScreenOn: Boolean,
    val isHideSliders: Boolean,
    val isStartInMinimizeMode: Boolean,
    val clickYoutube: Boolean
) {
    /**
     * Copies each of the seven flags, clickYoutube included, one to one.
     */
    constructor(settings: DisplaySettings) : this(
        0,
        settings.isMirrorReflection,
        settings.isAddFrameToPhoto,
        settings.isNotificationsOn,
        settings.isKeepScreenOn,
        settings.isHideSliders,
        settings.isStartInMinimizeMode,
        settings.clickYoutube
    )

    /**
     * Drops only the id. The seven flags come back unchanged, so a round trip through the table
     * keeps every value.
     */
    fun toSettings() = DisplaySettings(
        isMirrorReflection = isMirrorReflection,
        isAddFrameToPhoto = isAddFrameToPhoto,
        isNotificationsOn = isNotificationsOn,
        isKeepScreenOn = isKeepScreenOn,
        isHideSliders = isHideSliders,
        isStartInMinimizeMode = isStartInMinimizeMode,
        clickYoutube = clickYoutube
    )
}
