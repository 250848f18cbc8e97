/*
 * Holds the deletion-confirmation screen's backdrop, a full-size vertical gradient whose two
 * colours are fixed in the code rather than taken from resources.
 */
package com.weldevo.bestmirror.features.revision.menu.deleteconfirm.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object DeleteConfirmComposables {

    /** The screen's background: a vertical gradient. */
    @Composable
    fun Gradient() {
        // The Box is empty and only paints the brush over all the space it is given.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color(0xFF3A1C71), Color(0xFFD76D77))))
        )
    }
}
