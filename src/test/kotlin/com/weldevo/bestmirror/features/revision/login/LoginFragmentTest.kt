/*
 * Signs in through LoginFragment in the full program against a local revision server that is
 * created per test and stopped by the After hook. signInWith opens the login destination if
 * needed, clicks a provider button and accepts the consent dialog. The Facebook test checks for a
 * stored JWT with a subject, exactly one unique "InitRevisionData" work, and three tables filled
 * by that worker. The Google test passes through splash and start, runs the sign-in page and hands
 * its result back, reaches the feed, and compares subjects with a fresh login. With a failing
 * server, the user stays on login with no token and the loading view gone.
 */
package com.weldevo.bestmirror.features.revision.login

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import app.security.CryptoModule
import app.user.JwtStorageImpl
import com.auth0.android.jwt.JWT
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.work.InitRevisionDataWorker
import com.weldevo.bestmirror.core.work.workerParameters
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.menu.revisionRetrofit
import com.weldevo.bestmirror.features.revision.login.presentation.LoginFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = startProgramServer()

    @After
    fun stop() {
        stopProgram(server)
    }

    /** The program at the login screen, where the user chose [button] and accepted the consent. */
    private fun signInWith(button: Int, activity: MainActivity = startProgram()): Pair<MainActivity, LoginFragment> {
        // Navigates only when login is not already shown, so no second login entry is pushed.
        if (activity.navController.currentDestination!!.id != R.id.login_fragment) activity.navController.navigate(R.id.login_fragment)
        ShadowLooper.idleMainLooper()
        // The cast throws if another screen is current.
        val login = activity.currentFragment as LoginFragment
        login.requireView().findViewById<View>(button).performClick()
        ShadowLooper.idleMainLooper()
        // The cast throws if the button click did not show the consent dialog.
        val consent = login.childFragmentManager.findFragmentByTag("gdrpConsentDialog") as DialogFragment
        (consent.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity to login
    }

    /**
     * The table name is put straight into the SQL; the only caller passes three fixed names.
     * moveToFirst is needed before getInt can read the single count row.
     */
    private fun count(db: MirrorRoomDatabase, table: String): Int =
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun theFacebookAccountSignsInTheSessionIsKeptAndTheInitWorkFillsTheTables() {
        // An account without a user id: the id would go to Crashlytics, which the manifest does not
        // register yet.
        AccessToken.setCurrentAccessToken(AccessToken("fb-token-test", null))
        val (activity, _) = signInWith(R.id.facebook_login)
        // Leaving the login destination marks the end of sign-in.
        waitFor { activity.navController.currentDestination!!.id != R.id.login_fragment }

        // The encrypted preferences depend on the in-memory keystore that startProgram installed.
        val token = JwtStorageImpl(CryptoModule.provideEncryptedPreferences(context)).getToken()
        assertNotNull(JWT(token!!).subject)
        // get() blocks until WorkManager returns the infos for the unique work name.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("InitRevisionData").get()
        assertEquals(1, work.size)
        // The worker runs directly through doWork instead of waiting for WorkManager to schedule
        // it, and must return success.
        runBlocking { assertEquals(ListenableWorker.Result.success(), InitRevisionDataWorker(context, workerParameters()).doWork()) }
        val db = MirrorRoomDatabase.getInstance(context)
        for (table in listOf("interest_and_categories", "reported_to_compare_reason", "reported_user_reason")) {
            assert(count(db, table) > 0) { "$table is empty" }
        }
    }

    @Test
    fun theGoogleAccountOfTheSignInPageSignsInOnTheServerAndTheUserGoesOnToTheFeed() {
        val activity = startProgram()
        val nav = activity.navController
        // The destination shown at launch; at the end, popping the feed must return to it.
        val before = nav.currentDestination!!.id
        nav.navigate(R.id.revision_splash_fragment)
        // Navigating to the splash is expected to lead on to the start screen.
        waitFor { nav.currentDestination!!.id == R.id.start_fragment }
        ShadowLooper.idleMainLooper()
        // Skip on the start screen leads on to the login screen.
        activity.currentFragment.requireView().findViewById<View>(R.id.skip).performClick()
        signInWith(R.id.google_login, activity)
        // The screen started the sign-in page; under Robolectric the test starts it and hands its result back.
        waitFor { shadowOf(activity).lastIntentSenderRequest != null }
        // nextStartedActivity is the intent the program started; building SignInHubActivity with
        // it runs the sign-in page and yields its result code and intent.
        val page = Robolectric.buildActivity(SignInHubActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup().get()
        // Dispatching with the request's own code delivers the page's result to the launcher the
        // screen registered.
        activity.activityResultRegistry.dispatchResult(
            shadowOf(activity).lastIntentSenderRequest.requestCode, shadowOf(page).resultCode, shadowOf(page).resultIntent
        )
        waitFor { nav.currentDestination!!.id == R.id.revision_fragment }

        val session = JwtStorageImpl(CryptoModule.provideEncryptedPreferences(context))
        // The id token of the account the sign-in page signed in.
        val idToken = GoogleSignIn.getLastSignedInAccount(context)!!.idToken!!
        // A second login with the same id token, through a client built from the stored refresh
        // token; matching subjects show the stored session belongs to the same user.
        val again = runBlocking {
            revisionRetrofit(server.url(), session.getRefreshToken()!!).create(RevisionApi::class.java)
                .login(mapOf("provider" to "google", "accessToken" to idToken))
        }
        assertEquals(JWT(again.accessToken).subject, JWT(session.getToken()!!).subject)
        // The feed took the place of the start screen.
        nav.popBackStack()
        assertEquals(before, nav.currentDestination!!.id)
    }

    @Test
    fun whenTheBackendFailsTheLoadingEndsOnTheLoginScreenWithoutASession() {
        // Switched before sign-in, so the login request itself meets the failing server.
        server.setFailing(true)
        val (activity, login) = signInWith(R.id.facebook_login)
        // A log entry under tag "Login" marks that the failure was handled; idling then runs the
        // remaining UI updates.
        waitFor { ShadowLog.getLogsForTag("Login").isNotEmpty() }
        ShadowLooper.idleMainLooper()

        // The loading view must be gone once the failure is handled.
        assertEquals(View.GONE, login.requireView().findViewById<View>(R.id.loading).visibility)

        assertEquals(R.id.login_fragment, activity.navController.currentDestination!!.id)
        assertNull(JwtStorageImpl(CryptoModule.provideEncryptedPreferences(context)).getToken())
    }
}
