/*
 * Lets navigation happen only from the screen currently shown: each method reads the class name of
 * the NavController's current fragment or dialog destination and navigates only when it matches
 * the fragment class.
 */
package motion

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeFragment
import logging.Logger
import navigation.NavDirectionsArgs

object NavigationHelper {

	fun navigateIfCurrent(
		fragment: BaseFragment,
		@IdRes actionId: Int,
		arguments: Bundle?,
	) {
		val navController = fragment.findNavController()
		// Stays null when the current destination is neither a fragment nor a dialog destination,
		// so no navigation follows.
		val destinationClassName = navController.currentDestination.let {
			(it as? FragmentNavigator.Destination)?.className
				?: (it as? DialogFragmentNavigator.Destination)?.className
		}

		// Navigate only when the given fragment is the current destination.
		val fragmentClassName = fragment.javaClass.name.takeIf {
			it == destinationClassName
		} ?: return

		navController.navigate(
			resId = actionId,
			args = arguments,
			navOptions = null,
		)
	}

	/**
	 * Compares against the YoutubeFragment class name rather than the passed instance's runtime
	 * class, and returns whether navigation ran.
	 */
	fun navigateYoutubeDirections(fragment: YoutubeFragment, directions: NavDirectionsArgs): Boolean {
		Logger.log("directions = [$directions]")

		val navController = fragment.findNavController()
		val destinationClassName = navController.currentDestination.let {
			(it as? FragmentNavigator.Destination)?.className
				?: (it as? DialogFragmentNavigator.Destination)?.className
		}

		val fragmentClassName =
			YoutubeFragment::class.java.name.takeIf { it == destinationClassName }

		if (fragmentClassName != null) {
			navController.navigate(
				/* resId = */ directions.id,
				/* args = */ directions.arguments,
				/* navOptions = */ null,
			)
			return true
		} else {
			return false
		}
	}
}
