/*
 * Draws the registration toolbar's progress bar from the register view model's UI state, redrawing
 * it each time a new state is collected.
 */
package register

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.weldevo.bestmirror.features.revision.register.presentation.RegisterViewModel

/** The toolbar's progress bar: full while the registration is being sent, empty otherwise. */
@Composable
internal fun RegisterProgressBar(viewModel: RegisterViewModel) {
    // collectAsState recomposes on every new state, and the progress lambda reads isLoading then,
    // so true gives 1f.
    val state by viewModel.uiStateFlow.collectAsState()
    LinearProgressIndicator(progress = { if (state.isLoading) 1f else 0f }, modifier = Modifier.fillMaxWidth())
}
