package com.weldevo.bestmirror.features.revision.owner.presentation

import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.ToCompareByUserRemote
import com.weldevo.bestmirror.features.revision.core.domain.model.OwnerParcel

/** Another user's profile: who it is, their comparisons from the server, and whether they are loading or failed to load. */
data class OwnerState(
    val user: OwnerParcel,
    val comparisons: List<ToCompareByUserRemote>,
    val isLoading: Boolean,
    val isFailed: Boolean,
) : UiState
