package com.weldevo.bestmirror.features.revision.splash.presentation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity

/** The splash leaves the back stack when it goes on, so back from start does not return to it. */
private val fromSplash: NavOptions =
    NavOptions.Builder().setPopUpTo(R.id.revision_splash_fragment, true).build()

fun NavController.navigateFromSplash() =
    navigate(R.id.start_fragment, null, fromSplash)

fun NavController.navigateFromSplashToOfflineFragment() =
    navigate(R.id.action_global_offline_fragment, null, fromSplash)

/** The navigation of the activity's nav host. */
fun MainActivity.navigationState(): NavController = findNavController(R.id.navHostFragment)
