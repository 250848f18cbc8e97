package com.weldevo.bestmirror.features.revision.owner.presentation

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the owner graph's view model with [factory] when the graph entry holds none yet. */
class OwnerViewModelImpl(
    private val factory: OwnerViewModel.OwnerViewModelFactory,
    private val owner: Parcelable?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(owner) as T
}
