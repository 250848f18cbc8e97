package com.weldevo.bestmirror.features.revision.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import java.io.File
import server.RevisionServer
import com.weldevo.bestmirror.core.work.forgetMirrorDatabase
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionFragment
import com.weldevo.bestmirror.features.revision.menu.signInProgram
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

private val programs = mutableListOf<ActivityController<MainActivity>>()

/** The program started as Android starts it, online, with the keystore the encrypted preferences need. */
fun startProgram(online: Boolean = true): MainActivity {
    AndroidKeyStoreForTests.install()
    // WorkManager and the database are set up once per process: the program gets its own, on this test's application.
    forgetMirrorDatabase()
    for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    val context = ApplicationProvider.getApplicationContext<Context>()
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { programs += it }.get().also { ShadowLooper.idleMainLooper() }
}

val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

/** The screen the program shows. */
val MainActivity.currentFragment: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

/** The revision server on this machine, with the program's setting pointed at it; [stopProgram] stops it. */
fun startProgramServer() = RevisionServer(0, File("stubs/server/data")).apply {
    start()
    System.setProperty("bestmirror.revisionApiUrl", url())
}

/** The program started and signed in on [server] with [refreshToken], at the feed once it shows the server's comparisons. */
fun startProgramAtTheFeed(server: RevisionServer, refreshToken: String): Pair<MainActivity, RevisionFragment> {
    System.setProperty("bestmirror.revisionApiUrl", server.url())
    val activity = startProgram()
    signInProgram(server.url(), refreshToken)
    activity.navController.navigate(R.id.revision_fragment)
    ShadowLooper.idleMainLooper()
    val feed = activity.currentFragment as RevisionFragment
    waitFor { feed.viewModel.feedItems.value.isNotEmpty() }
    return activity to feed
}

/**
 * The started programs' activities are destroyed (their compositions too); Firebase and the program's database
 * outlive the test otherwise. The [server] given stops, and the program's setting goes back to its default.
 */
fun stopProgram(server: RevisionServer? = null) {
    server?.close()
    System.clearProperty("bestmirror.revisionApiUrl")
    programs.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    programs.clear()
    FirebaseApp.clearInstancesForTest()
    forgetMirrorDatabase()
}
