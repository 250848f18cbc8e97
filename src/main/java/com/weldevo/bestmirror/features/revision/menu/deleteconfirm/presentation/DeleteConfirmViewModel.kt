/*
 * Backs the delete-confirmation screen with a default state and passes FirebaseAnalytics only up
 * to BaseViewModel.
 */
package com.weldevo.bestmirror.features.revision.menu.deleteconfirm.presentation

import app.base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import deleteconfirm.DeleteConfirmEvent
import deleteconfirm.DeleteConfirmState
import javax.inject.Inject

@HiltViewModel
class DeleteConfirmViewModel @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel<DeleteConfirmState, DeleteConfirmEvent>(firebaseAnalytics) {

    override fun createInitialState(): DeleteConfirmState =
        DeleteConfirmState()

    /**
     * Events are accepted but have no effect, since the screen's only action goes to
     * MainViewModel.
     */
    override fun handleEvent(event: DeleteConfirmEvent) {
    }
}
