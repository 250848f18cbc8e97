/*
 * Drives the whole program under Robolectric, starting from MainActivity with the application's
 * real Hilt graph, and checks where the mirror screen's buttons, sliders, swipes and menus lead.
 * Each test first calls start or startOnTheMirror. Start sets the front-camera feature, registers
 * the Firebase init provider, builds the activity and keeps its NavHostFragment, which the later
 * helpers read. The database belongs to the application's component, so rows a test inserts before
 * start are the ones the screens load, and clearDatabase empties it after each test. Where answers
 * come from other threads, idleUntil polls the main looper rather than idling once.
 */
package com.weldevo.bestmirror.features.mirror

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.core.data.local.room.model.FrameCached
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The mirror, its handlers and the screens it leads to, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class HandlersTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The application is cast to Hilt's GeneratedComponentManager and its component to
     * AppComponent, so this is the very Room database the activity's screens read, not a separate
     * copy.
     */
    private val database = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).mirrorRoomDatabaseProvider.get()
    /**
     * Both are set only by start; a helper that reads them before start has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    private lateinit var navHost: NavHostFragment

    /** The database is the process's single instance: what a test stored goes with it. */
    @After
    fun clearDatabase() = kotlin.concurrent.thread { database.clearAllTables() }.join()

    /** Starts the program, which reaches the mirror, or the front-camera screen without a front camera. */
    private fun start(frontCamera: Boolean = true): MirrorFragment? {
        // Set before the activity is built, because the start destination depends on it: with
        // false the program lands on the front-camera screen and the cast at the end yields null.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, frontCamera)
        // Registers Firebase's init provider under the program's authority, so Firebase is
        // initialised before MainActivity is created, as the manifest's provider would do on a
        // device.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets navigation posted during setup finish before the nav host and its current
        // destination are read.
        ShadowLooper.idleMainLooper()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The safe cast gives null when the shown destination is not the mirror, which is how the
        // front-camera test gets past this line.
        return navHost.childFragmentManager.primaryNavigationFragment as? MirrorFragment
    }

    /**
     * Turns a null from start into a NullPointerException, so a test that expects the mirror fails
     * at once if the program ended elsewhere.
     */
    private fun startOnTheMirror() = start()!!

    /** Runs the main looper until [done], while the database answers on its own threads. */
    private fun idleUntil(done: () -> Boolean) {
        // At most 1000 rounds with a 10 ms sleep each, about ten seconds; if done never turns true
        // the loop just ends, and the assertion that follows reports the failure.
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Throws if the controller has no destination yet.
     */
    private fun destination() = navHost.navController.currentDestination!!.id

    /**
     * Looks the view up inside the mirror's own view and idles once, so the click's posted work
     * and any navigation run before the test checks.
     */
    private fun MirrorFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth first over the view tree: each TextView adds its text, other leaves add nothing, so a
     * group with no text yields an empty list.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun everyMirrorMessageShowsAboveTheLampConsole() {
        val mirror = startOnTheMirror()
        // Messages are searched for only inside this holder, which is what ties them to the place
        // above the lamp console.
        val holder = mirror.requireView().findViewById<View>(R.id.cl_snackbar_holder)
        // no camera is bound: the capture says so
        mirror.click(R.id.iv_capture)
        assertTrue(texts(holder).contains(app.getString(R.string.error_camera_setup)))
        // Pauses first, so the frames button that follows answers with the unpause hint instead of
        // opening the strip.
        mirror.click(R.id.iv_pause)
        mirror.click(R.id.iv_frames)
        assertTrue(texts(holder).contains(app.getString(R.string.click_unpause)))
    }

    @Test
    fun withTheCameraPermissionTheMirrorOpens() {
        // Granted before start, so the mirror finds the permission already held when it is
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val mirror = startOnTheMirror()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.mirror_fragment, destination())
        assertTrue(mirror.isResumed)
    }

    @Test
    fun zoomAndBrightnessComeBackAfterARestart() {
        val binding = startOnTheMirror().binding
        binding.barIcon.setProgress(80)
        binding.barCon.setProgress(40)
        ShadowLooper.idleMainLooper()
        // Finishing the activity ends this instance; the next start builds a fresh activity and
        // mirror, which can only show 80 and 40 if they were stored.
        activity.finish()

        val restarted = startOnTheMirror().binding
        val bar = { widget: View -> widget.findViewById<android.widget.SeekBar>(R.id.seekBar).progress }
        assertEquals(80, bar(restarted.barIcon))
        assertEquals(40, bar(restarted.barCon))
        // The brightness overlay's alpha is restored along with the slider positions, not only the
        // slider thumbs.
        assertEquals(0.6f, restarted.brightLevel.alpha, 0.001f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDisplaySettingsTakeEffectOnTheMirror() {
        // A 2x2 red PNG in the files folder, used below as both of the frame's paths, so the frame
        // really decodes when it is drawn.
        val framePath = File(app.filesDir, "red.png").apply {
            outputStream().use { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        // Frame 1 is stored marked as bought before the program starts, so selecting it later is
        // accepted.
        runBlocking { database.frameDao.insertFrame(FrameCached(1, framePath, framePath, true, 0L, 1, 0L)) }
        startOnTheMirror().click(R.id.iv_menu)
        // The menu item with this id is the one that opens the settings screen.
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(ViewIds.frameWithPhotoItem).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.settings_fragment, destination())
        val settings = navHost.childFragmentManager.primaryNavigationFragment!!
        // Each switch is clicked and then awaited until it reads checked, because the stored value
        // comes back through the database on another thread.
        for (id in listOf(R.id.add_frame_switch, R.id.keep_screen_on_switch, R.id.hide_sliders_switch, R.id.minimize_mode_switch)) {
            val switch = settings.requireView().findViewById<com.weldevo.bestmirror.widget.menu.MenuItemWidget>(id)
            switch.performClick()
            idleUntil { switch.switchIsChecked }
        }
        // Pops back to the existing mirror entry instead of creating a new mirror screen.
        navHost.navController.popBackStack(R.id.mirror_fragment, false)
        ShadowLooper.idleMainLooper()
        val mirror = navHost.childFragmentManager.primaryNavigationFragment as MirrorFragment
        // Minimize mode is the last switch flipped, so once it reaches the mirror's state the
        // earlier switches have been applied too.
        idleUntil { mirror.viewModel.currentState().settings.isStartInMinimizeMode }
        assertTrue(mirror.binding.root.keepScreenOn)
        // With sliders hidden and minimize mode on, the zoom bar and the lamp console are both
        // gone.
        assertEquals(View.GONE, mirror.binding.barIcon.visibility)
        assertEquals(View.GONE, mirror.binding.lampConsole.visibility)
        // the photo of a framed mirror wears the frame
        mirror.onFrameSelected(1)
        idleUntil { mirror.viewModel.currentState().selectedFrameId == 1 }
        var saved = ""
        // A 4x4 blue photo; its path arrives through the callback once the save finishes.
        mirror.viewModel.savePhoto(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }) { saved = it }
        idleUntil { saved.isNotEmpty() }
        val pixel = File(saved).inputStream().use { BitmapFactory.decodeStream(it) }.getPixel(2, 2)
        // The centre pixel of the saved file is red, not blue, so the red frame was drawn over the
        // photo.
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60)
    }

    @Test
    fun theMirrorsVideosButtonOpensTheVideos() {
        startOnTheMirror().click(R.id.iv_youtube)
        assertEquals(R.id.youtube_fragment, destination())
        // the videos screen's view model comes from the program's graph
        val videos = navHost.childFragmentManager.primaryNavigationFragment as com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeFragment
        assertEquals(com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeViewModel::class.java, videos.viewModel.javaClass)
    }

    @Test
    fun theFrontCameraScreensButtonClosesTheApp() {
        start(frontCamera = false)
        assertEquals(R.id.front_camera_fragment, destination())
        // The close button on the front-camera screen finishes the activity rather than
        // navigating.
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btn_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMenusSettingsItemOpensSettingsOnceAndASecondTapIsSwallowed() {
        startOnTheMirror().click(R.id.iv_menu)
        val item = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(ViewIds.frameWithPhotoItem)
        // The first tap starts navigation to settings; the second lands while settings is the
        // current destination.
        item.performClick()
        // the menu's action no longer applies from settings: the handler swallows it
        item.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.settings_fragment, destination())
        // One pop returns to the menu, so settings was pushed only once despite the two taps.
        navHost.navController.popBackStack()
        assertEquals(R.id.menu_fragment, destination())
    }

    @Test
    fun aSwipeOnThePreviewChangesTheFrameExceptWhilePaused() {
        runBlocking {
            // Two frames with ids 1 and 2, both marked as bought so either can be selected.
            database.frameDao.insertFrame(FrameCached(1, "/f/one.png", "/t/one.png", true, 0L, 1, 0L))
            database.frameDao.insertFrame(FrameCached(2, "/f/two.png", "/t/two.png", true, 0L, 2, 0L))
        }
        val mirror = startOnTheMirror()
        idleUntil { mirror.viewModel.currentState().frames.size == 2 }
        // A right-to-left drag from x 400 to 100 at a fixed height, 300 pixels over 20 ms.
        val swipe = {
            val preview = mirror.binding.previewView
            val time = SystemClock.uptimeMillis()
            preview.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 400f, 300f, 0))
            preview.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 300f, 300f, 0))
            preview.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100f, 300f, 0))
            ShadowLooper.idleMainLooper()
        }
        // Read fresh on each call, since the state changes as swipes are handled.
        val selected = { mirror.viewModel.currentState().selectedFrameId }
        swipe()
        // newest first: the swipe takes the first frame of the strip
        idleUntil { selected() == 2 }
        assertEquals(2, selected())
        mirror.click(R.id.iv_pause)
        swipe()
        // While paused the swipe leaves frame 2 selected.
        assertEquals(2, selected())
        mirror.click(R.id.iv_pause)
        swipe()
        // After unpausing, the same swipe moves on from frame 2 to frame 1.
        idleUntil { selected() == 1 }
        assertEquals(1, selected())
    }
}
