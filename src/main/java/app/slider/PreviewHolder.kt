/*
 * Holds one shared composable lambda that emits nothing, for places that need some content.
 */
package app.slider

import androidx.compose.runtime.Composable

internal object PreviewHolder {
    val previewLambda: @Composable () -> Unit = {}
}
