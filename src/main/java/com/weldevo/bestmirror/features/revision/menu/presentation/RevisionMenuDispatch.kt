package com.weldevo.bestmirror.features.revision.menu.presentation

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import menustate.RevisionMenuEvent
import menustate.RevisionMenuState
import revisionmenu.RevisionMenuAction
import revisionmenu.RevisionMenuNavigation

/** Applies [action] to the menu's state: loading and closing both wait for the server. */
internal fun RevisionMenuViewModel.dispatchAction(action: RevisionMenuAction) = updateState {
    (this as RevisionMenuState).copy(isLoading = true, isFailed = false)
}

/** The screen's events: going back leaves the menu, the others go to the view model. */
fun RevisionMenuViewModel.dispatchEvent(event: RevisionMenuEvent) {
    if (event == RevisionMenuEvent.RevisionNavigateBackEvent) {
        viewModelScope.launch { navigationChannel.send(Unit) }
    } else {
        onEvent(event)
    }
}

/**
 * Follows the menu's navigation while the view exists: back leaves the menu, a link opens outside
 * the app, a deleted account shows the deletion's confirmation. The activity's [mainViewModel] is
 * handed on by the screen; none of the menu's events goes to it.
 */
suspend fun RevisionMenuFragment.collectNavigationEvents(
    @Suppress("UNUSED_PARAMETER") mainViewModel: MainViewModel,
) = coroutineScope {
    launch { provideViewModel().navigationEvents.collect { findNavController().navigateUp() } }
    provideViewModel().events.collect { event ->
        when (event) {
            is RevisionMenuNavigation.OpenLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            RevisionMenuNavigation.AccountDeleted -> findNavController().navigate(R.id.delete_confirm_fragment)
        }
    }
}
