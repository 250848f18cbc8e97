/*
 * Supplies the editor's dark Material theme together with its own text sizes and spacings, passed
 * down through composition locals. AppTheme provides fresh defaults of both, and ScreenLayout
 * wraps dialog content in a dark, padded, full-width box under that theme.
 */
package theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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

/**
 * This is a static local, so changing the provided value recomposes the whole subtree rather than
 * only its readers. Code read outside AppTheme gets the default TextSizes.
 */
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
    val spacing: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
)

/**
 * Code read outside AppTheme gets the default Dimensions, whose spaceMedium is 8.dp.
 */
val LocalDimensions = staticCompositionLocalOf { Dimensions() }

/**
 * Dark material theme with the editor's text sizes and spacings.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // darkColors() with no arguments gives Material's standard dark palette.
    MaterialTheme(colors = darkColors()) {
        CompositionLocalProvider(
            LocalTextSizes provides TextSizes(),
            LocalDimensions provides Dimensions(),
            content = content,
        )
    }
}

/**
 * The dark panel a dialog's content sits on.
 */
@Composable
fun ScreenLayout(content: @Composable () -> Unit) {
    // The theme is applied first, so LocalDimensions read in the padding below resolves inside the
    // provider.
    AppTheme {
        // The backdrop is black at alpha 0xE6, which is about 90% opaque, and the content sits
        // spaceMedium in from its edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xE6000000))
                .padding(LocalDimensions.current.spaceMedium),
        ) {
            // The content draws inside the padded box and inherits the dark theme and the editor's
            // locals.
            content()
        }
    }
}
