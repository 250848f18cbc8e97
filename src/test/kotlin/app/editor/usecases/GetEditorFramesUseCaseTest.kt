/*
 * Runs GetEditorFramesUseCase over a fake FrameRepository whose cached list holds a bought frame
 * and a non-bought one, and checks the order of the result and each frame's isAvailable for a free
 * user and a premium user.
 */
package app.editor.usecases

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.repository.FramesFlow
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.weldevo.bestmirror.core.data.local.room.model.FrameCached
import com.weldevo.bestmirror.core.data.remote.dto.FrameRemote
import gallery.data.FrameRepository
import java.io.File
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import models.Frame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import premium.AppPreferences
import premium.PremiumHelper

@RunWith(RobolectricTestRunner::class)
class GetEditorFramesUseCaseTest {

    /**
     * One week ahead in epoch milliseconds. The L on the last factor makes the product a Long, so
     * 604,800,000 ms is added to now.
     */
    private val nextWeek = System.currentTimeMillis() + 7 * 24 * 3600 * 1000L

    private val repository = object : FrameRepository {
        override val localDataSource = FramesFlow(
            flowOf(
                listOf(
                    FrameCached(2, "/frames/locked.png", "/frames/locked_t.png", false, nextWeek, 5, 0L),
                    FrameCached(1, "/frames/bought.png", "/frames/bought_t.png", true, nextWeek, 1, 0L),
                )
            )
        )
        // Every other member throws through error, so a test fails if the use case reaches
        // anything but localDataSource.
        override suspend fun fetchFrameDetail(frameUrl: String, fileName: String): File = error("unused")
        override suspend fun getFrameById(id: Int): Frame = error("unused")
        override suspend fun saveFrame(frame: Frame) = error("unused")
        override suspend fun syncFrame(frameUrl: String, fileName: String): File = error("unused")
        override suspend fun getRemoteFrames(): List<FrameRemote> = error("unused")
        override suspend fun convertFrame(frame: Frame) = error("unused")
    }

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val configuration = PremiumHelperConfiguration(
            Any::class.java, null, null, IntArray(0), IntArray(0), null, null, IntArray(0), IntArray(0),
            false, false, false, null, Bundle(), emptyMap(),
        )
        // AppPreferences is set up before each test on a configuration whose options are all
        // empty, null or false.
        AppPreferences.initialize(AppPreferences(context, configuration))
    }

    @After
    fun tearDown() {
        // PremiumHelper is a shared instance, so the purchased flag set by the premium test is
        // cleared before the next test runs.
        PremiumHelper.getInstance().setPurchasedForTest(false)
    }

    @Test
    fun freeUserGetsOnlyBoughtOrUnlockedFramesInSortOrder() = runBlocking {
        val frames = GetEditorFramesUseCase(repository).invoke(Unit)
        // The flow lists frame 2 first, yet the result starts with frame 1, whose sort order 1 is
        // below frame 2's 5.
        assertEquals(listOf(1, 2), frames.map { it.id })
        // Frame 1, marked bought, is available; frame 2, not bought, is returned but unavailable.
        assertEquals(listOf(true, false), frames.map { it.isAvailable })
    }

    @Test
    fun premiumUserGetsEveryFrame() = runBlocking {
        PremiumHelper.getInstance().setPurchasedForTest(true)
        val frames = GetEditorFramesUseCase(repository).invoke(Unit)
        assertEquals(listOf(true, true), frames.map { it.isAvailable })
    }
}
