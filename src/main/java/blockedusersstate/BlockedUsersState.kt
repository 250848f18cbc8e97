package blockedusersstate

import com.weldevo.bestmirror.features.revision.core.domain.model.ToCompareOwner
import uicontract.UiState

/** The blocked users screen: loading, and the users I blocked. */
data class BlockedUsersState(
    val isLoading: Boolean,
    val users: List<ToCompareOwner> = emptyList(),
) : UiState
