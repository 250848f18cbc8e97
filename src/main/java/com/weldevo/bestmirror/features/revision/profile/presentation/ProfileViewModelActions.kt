package com.weldevo.bestmirror.features.revision.profile.presentation

import com.weldevo.bestmirror.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import navigation.MainNavigation
import profileui.ProfileNavEvent
import profileui.ProfileState

/** The ids of my comparisons chosen to open, one each time one is chosen. */
internal val ProfileViewModel.comparisonNavigationFlow: Flow<Long>
    get() = events.filterIsInstance<ProfileNavEvent.Navigate>().map { it.destination }

/** My profile as it stands. */
internal val ProfileViewModel.state: ProfileState get() = currentState()

/** The toolbar's back: leaves the profile. */
internal fun ProfileViewModel.onBackPressed() {
    MainNavigation.navController?.navigateUp()
}

/** The toolbar's edit: the screen that edits my name, interests and photo. */
internal fun ProfileViewModel.onEditClicked() {
    MainNavigation.navController?.navigate(R.id.profile_edit_fragment)
}

/** The toolbar's menu: the revision's menu. */
internal fun ProfileViewModel.onMenuClicked() {
    MainNavigation.navController?.navigate(R.id.revision_menu_fragment)
}

/**
 * The profile holds no network source to watch: a lost connection is met by the offline screen,
 * whose "try again" reaches the profile as TryAgainClicked and retries the load.
 */
internal fun ProfileViewModel.observeConnectionStatus() = Unit
