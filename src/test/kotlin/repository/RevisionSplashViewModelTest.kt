/*
 * Checks which first event RevisionSplashViewModel emits under Robolectric's shadowed
 * connectivity: ShowStart when the active network reports internet capability, ShowOffline when it
 * reports none. Each firstEvent call builds a fresh view model over the real network provider, a
 * token store on a preferences file nothing writes to, and Firebase Analytics. It then pumps the
 * main looper until an event arrives.
 */
package repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.splash.presentation.RevisionSplashViewModel
import connectivity.NetworkStateProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import splashstate.SplashEvent

@RunWith(RobolectricTestRunner::class)
class RevisionSplashViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun firstEvent(): SplashEvent? {
        val viewModel = RevisionSplashViewModel(
            SplashRepository(NetworkStateProviderImpl(context)), SplashNavigator(app.user.JwtStorageImpl(context.getSharedPreferences("no-session", Context.MODE_PRIVATE))),
            FirebaseAnalytics.getInstance(context)
        )
        var event: SplashEvent? = null
        // Main.immediate on the test's main thread starts collecting right away instead of on a
        // later looper turn.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.event.collect { event = it } }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for at most ten seconds; on timeout null is returned, and the assertion then
        // reports it as a mismatch.
        while (event == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // Cancelling stops the collector, so this call's view model writes nothing more once the
        // event is returned.
        scope.cancel()
        return event
    }

    @Test
    fun onlineLeadsToStartAndOfflineToTheOfflineScreen() {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, online)
        assertEquals(SplashEvent.ShowStart, firstEvent())
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertEquals(SplashEvent.ShowOffline, firstEvent())
    }
}
