package com.weldevo.bestmirror.features.revision.owner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.features.revision.core.domain.model.OwnerParcel

/** Makes the owner screens' view model with [factory] when the owner_fragment entry holds none yet. */
class OwnerViewModelImpl(
    private val factory: OwnerViewModel.OwnerViewModelFactory,
    private val owner: OwnerParcel?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(owner) as T
}
