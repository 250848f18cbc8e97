package register

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.weldevo.bestmirror.features.revision.register.presentation.RegisterViewModel

/** The toolbar's progress bar: shown while the registration is being sent. */
@Composable
internal fun RegisterProgressBar(viewModel: RegisterViewModel) {
    val state by viewModel.uiStateFlow.collectAsState()
    if (state.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
}
