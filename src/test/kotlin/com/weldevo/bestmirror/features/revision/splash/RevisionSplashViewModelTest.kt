package com.weldevo.bestmirror.features.revision.splash

import com.weldevo.bestmirror.features.gallery.analytics
import com.weldevo.bestmirror.features.revision.splash.presentation.RevisionSplashViewModel
import connectivity.NetworkStateProvider
import com.weldevo.bestmirror.features.gallery.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.SplashNavigator
import repository.SplashRepository
import splashstate.SplashEvent

@RunWith(RobolectricTestRunner::class)
class RevisionSplashViewModelTest {

    private fun eventWhen(online: Boolean): SplashEvent {
        val network = object : NetworkStateProvider {
            override fun isNetworkAvailable() = online
        }
        val viewModel = RevisionSplashViewModel(SplashRepository(network), SplashNavigator(), analytics())
        val events = mutableListOf<SplashEvent>()
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.event.collect { events += it } }
        waitFor { events.isNotEmpty() }
        collecting.cancel()
        return events.single()
    }

    @Test
    fun leadsToStartWhenOnline() {
        assertEquals(SplashEvent.ShowStart, eventWhen(online = true))
    }

    @Test
    fun leadsToOfflineWithoutNetwork() {
        assertEquals(SplashEvent.ShowOffline, eventWhen(online = false))
    }
}
