/*
 * Tests MirrorFragment and MirrorViewModel apart from the program's Hilt graph. HiltTestApp and
 * HiltHostActivity answer only the lookups a Hilt fragment makes, and newViewModel wires the view
 * model by hand to an in-memory Room database and the real preference classes. launch builds the
 * host activity and adds the fragment with a factory that calls newViewModel, then idles the main
 * looper. Room runs queries on the calling thread here, so one idle settles each step, and the
 * tests read stored settings straight from MirrorSettingsPreferences. The premium SDK's singleton
 * is set up in init, before any fragment is created.
 */
package com.weldevo.bestmirror.features.mirror.presentation

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.FrameApi
import app.mirror.panel.PanelState.MirrorMode
import app.mirror.state.MirrorAction
import app.mirror.usecase.*
import app.core.preferences.SharedPreferencesManager
import app.preferences.GetPreferencesUseCase
import app.preferences.UpdatePreferencesUseCase
import app.repository.AppPreferences
import app.repository.FrameRepositoryImpl
import app.settings.data.SettingsLocalDataSource
import app.usecase.GetDataUseCase
import app.usecase.SetEnabledUseCase
import app.repository.PhotoRepositoryImpl
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.local.room.model.FrameCached
import com.weldevo.bestmirror.features.gallery.analytics
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.mirror.utils.camera.TorchManager
import dagger.hilt.android.components.FragmentComponent
import features.mirror.frames.FramesAdapter
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import mirror.ui.MirrorFragmentInjector
import java.io.File
import java.util.Calendar
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit

/** An application answering Hilt's fragment context question, as the DI graph's application does. */
class HiltTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Implements only the entry point that Hilt's fragment code looks up through the application;
     * it returns an empty set of flags.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}

/** A host whose fragment component injects the mirror's torch and photo folder, as the DI graph does. */
class HiltHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    // The application's theme, which the manifest would give it.
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, so the fragment's views, inflated later in this
        // activity, resolve the program's theme attributes.
        setTheme(com.weldevo.bestmirror.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    /**
     * The builder remembers the fragment handed to fragment(), and build returns a component that
     * can inject only MirrorFragment.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            lateinit var fragment: Fragment
            override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
            override fun build(): FragmentComponent = object : FragmentComponent, MirrorFragmentInjector {
                override fun inject(hiltInternalUnsafeVariable: MirrorFragment) {
                    // Only torchManager and photoDir are set here; the view model comes separately
                    // through the viewModelFactory that launch assigns.
                    hiltInternalUnsafeVariable.torchManager = TorchManager(fragment)
                    // The photo folder is the app's files folder; the capture test finds its
                    // picture in a photoMirror folder under it.
                    hiltInternalUnsafeVariable.photoDir = fragment.requireContext().filesDir
                }
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApp::class)
class MirrorScreenTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Runs each task on the calling thread; with allowMainThreadQueries below, a DAO call finishes
     * before it returns.
     */
    private val direct = Executor { it.run() }
    /**
     * JUnit makes a new instance of the class for each test, so each test gets an empty in-memory
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor(direct).setTransactionExecutor(direct).build()
    /**
     * One SharedPreferencesManager backs the mirror settings and the app preferences, so within a
     * test a second launch sees what the first one stored.
     */
    private val preferences = SharedPreferencesManager(context)
    private val settings = MirrorSettingsPreferences(preferences)
    private val appPreferences = AppPreferences(preferences)
    private val displaySettings = SettingsLocalDataSource(db.settingsDao)

    /**
     * Runs when the test instance is created, so the singleton is there before launch adds any
     * frame tile.
     */
    init {
        // The frame tiles ask the premium SDK's singleton, which the application creates.
        premium.AppPreferences.initialize(premium.AppPreferences(context, PremiumHelperConfiguration(
            Any::class.java, null, null, IntArray(0), IntArray(0), null, null, IntArray(0), IntArray(0),
            false, false, false, null, Bundle(), emptyMap(),
        )))
    }

    private fun newViewModel(): MirrorViewModel {
        // The frame API is built against a local base URL; the frames these tests use come from
        // the rows they insert.
        val frames = FrameRepositoryImpl(
            db.frameDao,
            Retrofit.Builder().baseUrl("http://localhost/").build().create(FrameApi::class.java),
            context.filesDir, context.filesDir
        )
        // Arguments are positional and must match the view model's constructor order; one slot is
        // passed as null.
        return MirrorViewModel(
            ObserveFramesUseCase(frames), ObserveMirrorSettingsUseCase(settings), SelectFrameUseCase(frames, settings),
            SaveZoomUseCase(settings), GetPreferencesUseCase(displaySettings), SaveBrightnessUseCase(settings),
            GetDataUseCase(appPreferences), SetEnabledUseCase(appPreferences), SaveFlipUseCase(settings),
            SaveLightUseCase(settings), SaveFilterUseCase(settings), SaveGridUseCase(settings),
            SavePhotoUseCase(context), UnlockFrameUseCase(frames), SaveTutorialShownUseCase(settings),
            SaveRateShownUseCase(settings), SaveMirrorPhotoUseCase(PhotoRepositoryImpl(db.photoDao)),
            null, UpdatePreferencesUseCase(displaySettings), analytics()
        )
    }

    private fun launch(): MirrorFragment {
        // Each create call returns a new view model whatever modelClass asks for, so this factory
        // serves only MirrorViewModel.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = newViewModel() as T
        }
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        // The factory is set before the fragment is added, since the fragment reaches its view
        // model while it is created.
        val fragment = MirrorFragment().apply { viewModelFactory = factory }
        // commitNow makes the fragment's view exist by the time launch returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Closes this test's in-memory database once the test ends.
     */
    @After
    fun closeDatabase() = db.close()

    @Test
    fun mirrorStoresZoomAndBrightnessGatesLampAndLockedFramesAndShowsTutorialOnce() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        runBlocking {
            // Frame 1 is stored as bought; frame 2 as not bought with a time one day ahead.
            db.frameDao.insertFrame(FrameCached(1, "/f/bought.png", "/t/bought.png", true, 0L, 1, 0L))
            db.frameDao.insertFrame(FrameCached(2, "/f/locked.png", "/t/locked.png", false, System.currentTimeMillis() + day, 2, 0L))
        }
        val fragment = launch()
        val binding = fragment.binding

        // first use: the tutorial shows until it is dismissed
        assertEquals(View.VISIBLE, binding.tutorialView.visibility)
        binding.tutorialView.performClick()
        idle()
        // Dismissing the tutorial also leaves vibration enabled in the app preferences.
        assertTrue(appPreferences.isVibrationEnabled())

        binding.barIcon.setProgress(80)
        binding.barCon.setProgress(40)
        idle()
        // barIcon sets the brightness (an Int) and barCon the zoom (a Float), 80 and 40.
        assertEquals(80, settings.observeMirrorSettings().value.brightness)
        assertEquals(40f, settings.observeMirrorSettings().value.zoom)

        // never unlocked, not premium: the lamp stays off
        binding.ivLamp.performClick()
        idle()
        // The lamp stays off: no unlock date stored and no premium.
        assertEquals(MirrorMode.DEFAULT, fragment.mirrorMode)
        // unlocked an hour ago: it opens
        settings.saveLampUnlockDate(Calendar.getInstance().apply { add(Calendar.HOUR, -1) })
        // Lets the stored unlock date reach the view model before the lamp is tapped again.
        idle()
        binding.ivLamp.performClick()
        idle()
        assertEquals(MirrorMode.LAMP, fragment.mirrorMode)
        assertEquals(View.VISIBLE, binding.lampView.visibility)

        // a locked frame is refused, a bought one is taken
        fragment.onFrameSelected(2)
        idle()
        // Locked frame 2 is refused, and the selected id stays at its default of 0.
        assertEquals(0, settings.observeMirrorSettings().value.selectedFrameId)
        fragment.onFrameSelected(1)
        idle()
        assertEquals(1, settings.observeMirrorSettings().value.selectedFrameId)

        // second use: no tutorial
        assertFalse(launch().binding.tutorialView.visibility == View.VISIBLE)
    }

    @Test
    fun aLockedFrameOrLampOpensThePremiumDialogWhoseAdUnlocksItAndWhoseBuyLeavesItLocked() {
        runBlocking {
            db.frameDao.insertFrame(FrameCached(2, "/f/locked.png", "/t/locked.png", false, System.currentTimeMillis() + 24 * 60 * 60 * 1000L, 2, 0L))
        }
        val fragment = launch()
        // Looked up again on each call, because every opening of the premium dialog adds a new
        // fragment under this tag.
        val dialog = { fragment.childFragmentManager.findFragmentByTag("premiumFrameDialog")!!.requireView() }
        fragment.onFrameSelected(2)
        idle()
        // a frame is not sold on its own: the ad row only
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.buy_premium_feature).visibility)
        // Starting the ad only puts the ad on screen; the frame is unlocked when that ad dialog is
        // dismissed below.
        dialog().findViewById<View>(R.id.watch_ad_feature).performClick()
        idle()
        // the ad is on screen: nothing is unlocked yet
        assertEquals(0, settings.observeMirrorSettings().value.selectedFrameId)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(2, settings.observeMirrorSettings().value.selectedFrameId)
        // The frame is marked bought in the view model's state as well, not only selected.
        assertTrue(fragment.viewModel.currentState().frames.single { it.id == 2 }.isBought)

        fragment.binding.ivLamp.performClick()
        idle()
        // the store sells nothing here: the lamp stays locked
        dialog().findViewById<View>(R.id.buy_premium_feature).performClick()
        idle()
        assertEquals(MirrorMode.DEFAULT, fragment.mirrorMode)
        assertFalse(premium.PremiumHelper.getInstance().hasActivePurchase())
        fragment.binding.ivLamp.performClick()
        idle()
        // A second try through the ad row unlocks the lamp once the ad dialog is dismissed.
        dialog().findViewById<View>(R.id.watch_ad_feature).performClick()
        idle()
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(MirrorMode.LAMP, fragment.mirrorMode)
    }

    @Test
    fun thePlusAndMinusButtonsMoveZoomAndBrightnessByAFifth() {
        val binding = launch().binding
        // One press each, plus on the zoom bar and minus on the brightness bar.
        binding.barCon.findViewById<View>(com.weldevo.bestmirror.R.id.icon_more).performClick()
        binding.barIcon.findViewById<View>(com.weldevo.bestmirror.R.id.icon_less).performClick()
        idle()
        // Zoom is expected at 20 and brightness at 30 after that single step each.
        assertEquals(20f, settings.observeMirrorSettings().value.zoom)
        assertEquals(30, settings.observeMirrorSettings().value.brightness)
    }

    /**
     * Taps the centre of the tile at this adapter position; findViewByPosition returns null, and
     * the !! throws, if the tile is not laid out.
     */
    private fun tap(strip: RecyclerView, position: Int) {
        val tile = strip.layoutManager!!.findViewByPosition(position)!!
        val x = tile.left + tile.width / 2f
        val y = tile.top + tile.height / 2f
        val time = SystemClock.uptimeMillis()
        // DOWN and UP at the same point 50 ms apart, so the strip sees a tap and not a scroll.
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun theFrameStripListsTheTableAndATapTakesABoughtFrameButNotALockedOne() {
        runBlocking {
            db.frameDao.insertFrame(FrameCached(1, "/f/bought.png", "/t/bought.png", true, 0L, 1, 0L))
            db.frameDao.insertFrame(FrameCached(2, "/f/locked.png", "/t/locked.png", false, System.currentTimeMillis() + 24 * 60 * 60 * 1000L, 2, 0L))
        }
        val fragment = launch()
        fragment.binding.ivFrames.performClick()
        idle()
        val strip = fragment.binding.rvFrames
        // the table's order: newest id first
        assertEquals(listOf(2, 1), (strip.adapter as FramesAdapter).currentList.map { it.frameId })
        // only the locked tile wears the premium mark
        val premiumMarks = (0..1).map { strip.layoutManager!!.findViewByPosition(it)!!.findViewById<View>(com.weldevo.bestmirror.R.id.premium_icon).visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE), premiumMarks)

        // Tapping the locked frame leaves the selection at 0; tapping the bought one selects 1.
        tap(strip, 0)
        assertEquals(0, settings.observeMirrorSettings().value.selectedFrameId)
        tap(strip, 1)
        assertEquals(1, settings.observeMirrorSettings().value.selectedFrameId)
    }

    @Test
    fun premiumOpensLampAndLockedFramesAndAPassedUnlockDateOpensAFrame() {
        val day = 24 * 60 * 60 * 1000L
        runBlocking {
            // Frame 2's unlock time lies a day ahead; frame 3 is not bought but its time has
            // already passed.
            db.frameDao.insertFrame(FrameCached(2, "/f/locked.png", "/t/locked.png", false, System.currentTimeMillis() + day, 2, 0L))
            db.frameDao.insertFrame(FrameCached(3, "/f/free.png", "/t/free.png", false, System.currentTimeMillis() - day, 3, 0L))
        }
        // Used without a fragment: events go straight to the view model, and idle runs its work.
        val viewModel = newViewModel()
        idle()
        viewModel.sendEvent(MirrorAction.SelectedFrameChanged(3))
        idle()
        // Frame 3 is accepted even though it was never bought, because its time has passed.
        assertEquals(3, settings.observeMirrorSettings().value.selectedFrameId)

        // With no-ads active, both the lamp and the still-locked frame 2 are allowed.
        viewModel.sendEvent(MirrorAction.SetNoAdsActive(true))
        viewModel.sendEvent(MirrorAction.SetPanelState(MirrorMode.LAMP))
        viewModel.sendEvent(MirrorAction.SelectedFrameChanged(2))
        idle()
        assertEquals(MirrorMode.LAMP, viewModel.currentState().panelState.mirrorMode)
        assertEquals(2, settings.observeMirrorSettings().value.selectedFrameId)
    }

    @Test
    fun aCapturedPictureIsSavedToThePhotoFolderAndThePhotosTable() {
        val viewModel = newViewModel()
        var saved = ""
        // A blank 4x4 bitmap; the callback receives the saved file's path.
        viewModel.savePhoto(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)) { saved = it }
        idle()
        assertEquals("photoMirror", File(saved).parentFile!!.name)
        assertTrue(File(saved).length() > 0)
        // The photos table holds exactly one row, whose path is the saved file.
        assertEquals(listOf(saved), runBlocking { db.photoDao.getAllPhotos().first().map { it.path } })
    }
}
