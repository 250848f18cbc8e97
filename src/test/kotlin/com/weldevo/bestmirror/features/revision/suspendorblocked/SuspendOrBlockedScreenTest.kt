/*
 * Tests the account status screen reached through the program's real nav host: a suspended status
 * shows the suspend title and its exit button finishes the activity, and a blocked status shows
 * the blocked title. open sets up Firebase's init provider, starts MainActivity, navigates to the
 * status destination with the UserStatusType as its argument and returns the view of the nav
 * host's primary fragment, which the tests read by id.
 */
package com.weldevo.bestmirror.features.revision.suspendorblocked

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.UserStatusType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SuspendOrBlockedScreenTest {

    /** The program's start sets up Firebase; later tests set up their own. */
    @After
    fun forgetFirebase() = FirebaseApp.clearInstancesForTest()

    private fun open(status: UserStatusType): Pair<MainActivity, View> {
        // Set up before the activity is built, with the provider's authority under the app's
        // package.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling after setup and again after navigate lets the nav host commit its fragments, so
        // the primary navigation fragment is the status screen when its view is taken.
        ShadowLooper.idleMainLooper()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The status goes under the suspend_or_blocked_type key; Suspend carries a date string,
        // Blocked nothing.
        navHost.navController.navigate(R.id.suspend_or_blocked_fragment, bundleOf("suspend_or_blocked_type" to status))
        ShadowLooper.idleMainLooper()
        return activity to navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun aSuspendedAccountSeesItsScreenAndExitClosesTheApp() {
        val (activity, view) = open(UserStatusType.Suspend("01 January 2027"))
        assertEquals(activity.getString(R.string.suspend_user_title), view.findViewById<TextView>(R.id.title).text.toString())

        view.findViewById<View>(R.id.exit_button).performClick()
        ShadowLooper.idleMainLooper()
        // isFinishing becomes true once the exit click has run on the looper, even though the
        // activity isn't destroyed yet.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBlockedAccountSeesTheBlockedTitle() {
        val (activity, view) = open(UserStatusType.Blocked)
        assertEquals(activity.getString(R.string.blocked_user_title), view.findViewById<TextView>(R.id.title).text.toString())
    }
}
