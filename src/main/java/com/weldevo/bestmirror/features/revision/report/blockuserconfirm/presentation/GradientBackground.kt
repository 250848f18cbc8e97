/*
 * Fills whatever area the caller's modifier gives it with a top-to-bottom two-colour gradient.
 */
package com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The confirmation's background: a vertical gradient. */
@Composable
fun GradientBackground(modifier: Modifier = Modifier) {
    // The Box has no content, so without a size from the modifier it takes up no space.
    Box(modifier = modifier.background(Brush.verticalGradient(listOf(Color(0xFF1D2671), Color(0xFFC33764)))))
}
