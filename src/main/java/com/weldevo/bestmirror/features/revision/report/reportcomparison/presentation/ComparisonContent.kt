/*
 * Lists the report reasons as radio rows and keeps only the tapped one selected. A tap changes the
 * view model's state directly through setState, with no event. The rows then recompose from the
 * collected state.
 */
package com.weldevo.bestmirror.features.revision.report.reportcomparison.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The reasons a comparison can be reported for; tapping one chooses it (and only it). */
@Composable
fun ComparisonContent(viewModel: ReportComparisonViewModel) {
    val state by viewModel.uiStateFlow.collectAsState()
    Column {
        state.items.forEach { item ->
            Row(
                Modifier.fillMaxWidth().padding(16.dp).clickable {
                    // Every item is copied with isSelected true only where the ids match. With ids
                    // 1, 2 and 3, a tap on 2 leaves only 2 selected.
                    viewModel.setState { it.copy(items = it.items.map { other -> other.copy(isSelected = other.id == item.id) }) }
                }
            ) {
                // onClick is null, so the whole row takes the tap rather than the button.
                RadioButton(selected = item.isSelected, onClick = null)
                Text(item.title, Modifier.padding(start = 8.dp))
            }
        }
    }
}
