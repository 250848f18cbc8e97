package com.weldevo.bestmirror.features.revision.home

import android.content.Context
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.preferences.SharedPreferencesManager
import app.network.NetworkClientProvider
import app.registry.EntryRegistry
import app.repository.AppPreferences
import app.revision.state.ObserveRevisionStateUseCase
import app.revision.state.RefreshRevisionStateUseCase
import app.revision.usecase2.GetToCompareListUseCase
import app.revision.usecase2.IncrementToCompareSwipeForwardCountUseCase
import app.revision.usecase2.IsAfterLastSwipeTimeUseCase
import app.revision.usecase2.ObserveNewBlockedToCompareUseCase
import app.revision.usecase2.ObserveToCompareSwipeCountUseCase
import app.revision.usecase2.ResetToCompareSwipeCountUseCase
import app.user.BlockedToCompareRepositoryImpl
import app.user.InterestAndCategoryRepositoryImpl
import app.user.InterestAndCategoryResolver
import app.user.JwtStorageImpl
import app.user.ResourceProvider
import app.user.ToCompareRepositoryImpl
import app.user.Tokens
import app.user.UserRepositoryImpl
import app.usecase2.GetUserUseCase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionFragment
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.RevisionServer

@RunWith(RobolectricTestRunner::class)
class RevisionScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = RevisionServer(0, File("stubs/server/data")).apply { start() }
    private val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).build()
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
    private val settings = AppPreferences(SharedPreferencesManager(context))

    @After
    fun stop() {
        db.close()
        server.close()
        System.clearProperty("bestmirror.revisionApiUrl")
        // The program's start sets up Firebase; later tests set up their own.
        FirebaseApp.clearInstancesForTest()
    }

    /** tom's client, signed in with his refresh token. */
    private fun api(): RevisionApi {
        val storage = JwtStorageImpl(context.getSharedPreferences("jwt-feed", Context.MODE_PRIVATE))
        val expired = listOf("""{"alg":"none"}""", """{"exp":1}""").joinToString(".") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        } + ".sig"
        storage.saveTokens(Tokens(expired, "refresh-tom"))
        System.setProperty("bestmirror.revisionApiUrl", server.url())
        val tokens = NetworkClientProvider(OkHttpClient.Builder(), moshi, storage)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(request.newBuilder().header("Authorization", "Bearer " + tokens.getValidToken(request.url)).build())
        }.build()
        return Retrofit.Builder().baseUrl(server.url()).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(RevisionApi::class.java)
    }

    private fun feedViewModel(api: RevisionApi): RevisionViewModel {
        val resources = ResourceProvider(context)
        val resolver = InterestAndCategoryResolver(InterestAndCategoryRepositoryImpl(resources, db.interestCategoryDao), resources)
        val registry = EntryRegistry()
        return RevisionViewModel(
            GetUserUseCase(UserRepositoryImpl(db.userDao, api, resolver)),
            GetToCompareListUseCase(ToCompareRepositoryImpl(api, resolver)),
            ObserveToCompareSwipeCountUseCase(settings),
            IncrementToCompareSwipeForwardCountUseCase(settings),
            ResetToCompareSwipeCountUseCase(settings),
            ObserveRevisionStateUseCase(registry),
            RefreshRevisionStateUseCase(registry),
            IsAfterLastSwipeTimeUseCase(settings),
            ObserveNewBlockedToCompareUseCase(BlockedToCompareRepositoryImpl(db.blockedToCompareDao)),
            FirebaseAnalytics.getInstance(context),
        )
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(true, condition())
    }

    @Test
    fun theFeedShowsTheServersPairsAndAVoteReachesItAndMovesOn() = runBlocking {
        val newest = server.addToCompare(1, "Dot or square?", "stickers/dot.png", "frames/square.png")
        val viewModel = feedViewModel(api())

        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The screen is built and injected by the program; only its view model is this test's, on the stand-in server.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f !is RevisionFragment) return
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
                })[RevisionViewModel::class.java]
            }
        }, true)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navHost.navController.navigate(R.id.revision_fragment)
        ShadowLooper.idleMainLooper()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as RevisionFragment
        val pager = fragment.binding.toComparePager
        val pages = pager.getChildAt(0) as RecyclerView

        // ola's two comparisons, newest first
        waitFor { pages.adapter!!.itemCount == 2 && pages.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf(newest, 10L), viewModel.feedItems.value.map { it.remoteId })

        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.top_image).performClick()
        waitFor { server.answerOf(newest, 2) == 0 }
        waitFor { pager.currentItem == 1 && runBlocking { settings.observeTheme().first() } == 1 }
    }
}
