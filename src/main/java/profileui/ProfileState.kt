package profileui

import com.weldevo.bestmirror.features.revision.core.domain.model.User
import profile.ProfileComparison

/** My profile: my user (once known) and my comparisons loaded so far. */
data class ProfileState(
    val isLoading: Boolean = false,
    val revisions: List<ProfileRevisionUiState> = emptyList(),
    val user: User? = null,
) {
    val comparisons: List<ProfileComparison> get() = revisions.map { it.comparison }
}
