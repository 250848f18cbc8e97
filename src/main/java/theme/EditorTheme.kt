package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Font of the editor's labels.
 */
val AppFontFamily: FontFamily = FontFamily.Default

/**
 * Text sizes of the editor screens.
 */
data class TextSizes(
    val small: TextUnit = 12.sp,
    val medium: TextUnit = 14.sp,
    val large: TextUnit = 18.sp,
    val labelSize: TextUnit = 10.sp,
)

val LocalTextSizes = staticCompositionLocalOf { TextSizes() }

/**
 * Spacings of the editor screens.
 */
data class Dimensions(
    val framePadding: Dp = 2.dp,
    val textPadding: Dp = 2.dp,
    val spaceSmall: Dp = 4.dp,
    val spaceMedium: Dp = 8.dp,
    val spaceLarge: Dp = 16.dp,
)

val LocalDimensions = staticCompositionLocalOf { Dimensions() }
