/*
 * Lists the reported user's comparisons, each as two thumbnails and its description, so one can be
 * chosen for the report. The list comes from the owner profile's view model. A tap goes to the
 * select-comparison view model as ComparisonSelected with that comparison's id. This composable
 * never navigates itself.
 */
package com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerState
import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerViewModel
import kp.SelectComparisonEvent

/** The reported user's comparisons (the owner profile's view model holds them); tapping one chooses it. */
@Composable
fun SelectComparisonToReportContent(viewModel: SelectComparisonToReportViewModel, ownerViewModel: OwnerViewModel) {
    // The state is cast to OwnerState, so the owner view model must hold that type or this throws.
    val state by ownerViewModel.state.collectAsState()
    Column {
        (state as OwnerState).comparisons.forEach { comparison ->
            Row(
                Modifier.fillMaxWidth().padding(16.dp).clickable {
                    viewModel.onEvent(SelectComparisonEvent.ComparisonSelected(comparison.id))
                }
            ) {
                // A missing image passes null to AsyncImage rather than skipping the slot, so each
                // row keeps two 64 dp places.
                listOf(comparison.firstImage, comparison.secondImage).forEach { image ->
                    AsyncImage(image?.toImage()?.thumbnailUrl, null, Modifier.size(64.dp), contentScale = ContentScale.Crop)
                }
                Text(comparison.description, Modifier.padding(start = 8.dp))
            }
        }
    }
}
