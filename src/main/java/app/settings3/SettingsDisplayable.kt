/*
 * Holds the seven DisplaySettings flags as a UI-facing data class. The secondary constructor
 * copies the flags in from DisplaySettings, and toDisplaySettings copies them back out.
 */
package app.settings3

import settings.DisplaySettings

data class SettingsDisplayable(
    val isMirrorReflection: Boolean,
    val isAddFrameToPhoto: Boolean,
    val isNotificationsOn: Boolean,
    val isKeepScreenOn: Boolean,
    val isHideSliders: Boolean,
    val isStartInMinimizeMode: Boolean,
    val clickYoutube: Boolean
) {
    /**
     * A new DisplaySettings flag must be added here, in this constructor and in toDisplaySettings,
     * or a round trip drops it.
     */
    constructor(settings: DisplaySettings): this (
        isMirrorReflection = settings.isMirrorReflection,
        isAddFrameToPhoto = settings.isAddFrameToPhoto,
        isNotificationsOn = settings.isNotificationsOn,
        isKeepScreenOn = settings.isKeepScreenOn,
        isHideSliders = settings.isHideSliders,
        isStartInMinimizeMode = settings.isStartInMinimizeMode,
        clickYoutube = settings.clickYoutube,
    )

    /**
     * Builds a new DisplaySettings from the current flags, for example after a copy() that changed
     * one toggle.
     */
    fun toDisplaySettings() =
        DisplaySettings(
            isMirrorReflection = isMirrorReflection,
            isAddFrameToPhoto = isAddFrameToPhoto,
            isNotificationsOn = isNotificationsOn,
            isKeepScreenOn = isKeepScreenOn,
            isHideSliders = isHideSliders,
            isStartInMinimizeMode = isStartInMinimizeMode,
            clickYoutube = clickYoutube,
        )
}
