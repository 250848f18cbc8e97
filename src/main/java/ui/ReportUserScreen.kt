/*
 * Lists the report-user reasons as radio rows drawn from the view model's state. Tapping a row
 * rewrites the options so that exactly the tapped reason is selected.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import com.weldevo.bestmirror.features.revision.report.reportuser.presentation.ReportUserViewModel
import model.ReportUserState

/** The reasons a user can be reported for; tapping one chooses it (and only it). */
@Composable
fun ReportUserScreen(viewModel: ReportUserViewModel) {
    // Collecting the state here means each updateState redraws the rows. The state must be a
    // ReportUserState, or the casts throw.
    val state by viewModel.state.collectAsState()
    Column {
        (state as ReportUserState).options.forEach { option ->
            Row(
                Modifier.fillMaxWidth().padding(16.dp).clickable {
                    // Selection matches by id, not by position. For example, with options 1, 2 and
                    // 3 and a tap on 2, only 2 ends with selected true, and a previous choice is
                    // cleared.
                    viewModel.updateState {
                        (this as ReportUserState).copy(options = options.map { it.copy(selected = it.id == option.id) })
                    }
                }
            ) {
                // With onClick null, the radio button takes no taps itself, so the row's clickable
                // handles the whole row.
                RadioButton(selected = option.selected, onClick = null)
                Text(option.label, Modifier.padding(start = 8.dp))
            }
        }
    }
}
