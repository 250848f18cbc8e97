/*
 * Shows the two photos of the comparison preview as full-size, cropped images loaded from local
 * file paths. Each composable reads its path from the state of the fragment's view model.
 */
package com.weldevo.bestmirror.features.revision.comparisonpreview.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import java.io.File

/** The top photo of the previewed comparison. */
@Composable
fun TopComparisonContent(fragment: ComparisonPreviewFragment) {
    // collectAsState on the StateFlow starts from its current value and recomposes this photo
    // whenever the state changes.
    val state by fragment.provideViewModel().uiStateFlow.collectAsState()
    ComparisonPhoto(state.photos.top)
}

/** The bottom photo of the previewed comparison. */
@Composable
fun BottomComparisonContent(fragment: ComparisonPreviewFragment) {
    val state by fragment.provideViewModel().uiStateFlow.collectAsState()
    ComparisonPhoto(state.photos.bottom)
}

@Composable
private fun ComparisonPhoto(path: String) {
    // The path is wrapped in a File so Coil loads it from local storage. Crop fills the bounds and
    // cuts off whatever overflows.
    AsyncImage(
        model = File(path),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxSize(),
    )
}
