/*
 * Draws the login screen's full-size backdrop, blending from the primary red colour at the top to
 * the accent colour at the bottom.
 */
package com.weldevo.bestmirror.features.revision.login.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import com.weldevo.bestmirror.R

/** The login screen's background: a vertical gradient in the app's colours. */
@Composable
fun LoginBackground() {
    // The Box has no children; it only fills the space it is given with the brush.
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(colorResource(R.color.primary_red), colorResource(R.color.colorAccent))))
    )
}
