package settings

/**
 * The user's display settings. Notifications are on by default, as the settings table's column
 * default says; every other flag starts off.
 */
data class DisplaySettings(
    val isMirrorReflection: Boolean = false,
    val isAddFrameToPhoto: Boolean = false,
    val isNotificationsOn: Boolean = true,
    val isKeepScreenOn: Boolean = false,
    val isHideSliders: Boolean = false,
    val isStartInMinimizeMode: Boolean = false,
    val clickYoutube: Boolean = false
)
