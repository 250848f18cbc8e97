package app.mirror.usecase

import java.util.Calendar

/**
 * The mirror's settings. Brightness starts at the midpoint 50; a lamp unlock date at the epoch
 * means the lamp was never unlocked.
 */
data class MirrorSettings(
    val zoom: Float = 0f,
    val brightness: Int = 50,
    val isFlipped: Boolean = false,
    val filter: Int = 0,
    val isGridOn: Boolean = false,
    val selectedFrameId: Int = 0,
    val lampUnlockDate: Calendar = Calendar.getInstance().apply { timeInMillis = 0 },
    val isTutorialShown: Boolean = false,
    val isRateShown: Boolean = false
)
