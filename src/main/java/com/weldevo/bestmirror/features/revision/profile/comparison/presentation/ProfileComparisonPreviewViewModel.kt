package com.weldevo.bestmirror.features.revision.profile.comparison.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.core.data.remote.NoConnectionException
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.Image
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.MainNavigation
import profile.ProfileComparison
import state.ProfileComparisonPreviewState
import viewmodel.BaseViewModel

/**
 * One of my comparisons: the one the profile holds, or, when it holds none of that id, the server's.
 * Removing it removes it on the server and goes back to the profile.
 */
class ProfileComparisonPreviewViewModel(
    private val comparison: ProfileComparison?,
    private val comparisonId: Long,
    private val revisionApi: RevisionApi,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<ProfileComparisonPreviewState, ProfileComparisonPreviewEvent>(firebaseAnalytics) {

    /** Makes the view model for the comparison the screen opens with. */
    fun interface Factory {
        fun create(comparison: ProfileComparison?, comparisonId: Long): ProfileComparisonPreviewViewModel
    }

    val viewState: StateFlow<ProfileComparisonPreviewState> get() = uiStateFlow

    init {
        if (comparison == null) {
            setState { it.copy(isLoading = true) }
            viewModelScope.launch {
                runCatching { ProfileComparison(revisionApi.getToCompareMy(comparisonId).data) }
                    .onSuccess { found -> setState { it.copy(comparison = found, isLoading = false) } }
                    .onFailure { error -> setState { it.copy(isLoading = false) }; showOffline(error) }
            }
        }
    }

    override fun createInitialState() = ProfileComparisonPreviewState(
        comparison ?: ProfileComparison(comparisonId, "", Image("", "", ""), Image("", "", ""), 0, 0, false),
    )

    fun provideEvent(event: ProfileComparisonPreviewEvent) = onEvent(event)

    override fun handleEvent(event: ProfileComparisonPreviewEvent) {
        when (event) {
            is ProfileComparisonPreviewEvent.RemoveComparison -> remove()
            // the preview opens nothing further: its photos are the comparison
            is ProfileComparisonPreviewEvent.OpenCompare, is ProfileComparisonPreviewEvent.PreviewOptions -> Unit
        }
    }

    private fun remove() {
        setState { it.copy(isLoading = true) }
        viewModelScope.launch {
            runCatching { revisionApi.deleteToCompareMy(comparisonId) }
                .onSuccess { MainNavigation.navController?.navigateUp() }
                .onFailure { error -> showOffline(error) }
            setState { it.copy(isLoading = false) }
        }
    }

    private fun showOffline(error: Throwable) {
        if (error is NoConnectionException) MainNavigation.navController?.navigate(R.id.action_global_offline_fragment)
    }
}

/** Gives the screen its view model, made by [factory] for [comparison] (or only its [comparisonId]). */
class ProfileComparisonPreviewViewModelFactory(
    private val factory: ProfileComparisonPreviewViewModel.Factory,
    private val comparison: ProfileComparison?,
    private val comparisonId: Long,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(comparison, comparisonId) as T
}
