/*
 * Lets a ViewModelProvider build the suspended-or-blocked view model for one status through the
 * injected factory.
 */
package com.weldevo.bestmirror.features.revision.suspendorblocked.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.UserStatusType

class SuspendOrBlockedViewModelFactory(
    private val factory: SuspendOrBlockedViewModel.Factory,
    private val userStatusType: UserStatusType,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. Each call builds a new view model for userStatusType.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(userStatusType) as T
}
