/*
 * Shows or hides its content with a default fade in and fade out whenever visible changes.
 */
package app.filters.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

@Composable()
fun AnimatedContainer(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    val enter = fadeIn()
    val exit = fadeOut()
    AnimatedVisibility(visible = visible, enter = enter, exit = exit) {
        content()
    }
}
