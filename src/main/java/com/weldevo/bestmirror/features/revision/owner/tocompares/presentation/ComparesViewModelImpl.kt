package com.weldevo.bestmirror.features.revision.owner.tocompares.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the owner's comparisons screen's view model with [factory], starting on page [initialPosition]. */
class ComparesViewModelImpl(
    private val factory: ComparesViewModel.ComparesViewModelFactory,
    private val initialPosition: Int,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(initialPosition) as T
}
