/*
 * Runs the whole program under Robolectric, from the main activity to the gallery screen. It
 * checks both tabs, the photo viewer, sharing, deleting with undo, and the empty state's button.
 * ProgramGallery holds the shared steps: it clears the app's database, writes mirror photos as
 * files plus rows, registers the content providers, starts the main activity and navigates to the
 * gallery. Each test then polls through waitFor until the lazily created pager pages and their
 * adapters reach the expected counts.
 */
package com.weldevo.bestmirror.features.gallery

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.gallery.external.ExternalGalleryFragment
import app.mirror.gallery.MirrorGalleryFragment
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.App
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerFragment
import com.weldevo.bestmirror.features.photo.presentation.PhotoFragment
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The program as Android starts it, taken to the gallery. */
class ProgramGallery {
    val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * The application implements Hilt's component manager, so the test can fetch the database and
     * photo folder from the program's own component.
     */
    val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    val photoDao = component.mirrorRoomDatabaseProvider.get().photoDao
    /**
     * Both are set by open; reading either one before open throws.
     */
    lateinit var activity: MainActivity
    lateinit var navHost: NavHostFragment

    /**
     * Room's clearAllTables refuses to run on the main thread, hence the short-lived thread that
     * is joined before the constructor returns.
     */
    init {
        // The database is the process's single instance: an earlier test's photos go first.
        kotlin.concurrent.thread { component.mirrorRoomDatabaseProvider.get().clearAllTables() }.join()
    }

    /** Photos taken in the mirror: files in the photo folder with their rows. */
    fun takePhotos(count: Int): List<File> = (1..count).map { i ->
        File(component.photoDirProvider.get(), "mirror_$i.jpg").apply { writeText("jpg") }
            .also { runBlocking { photoDao.insertPhoto(PhotoCached(path = it.path)) } }
    }

    /**
     * Paths of the photo table as one snapshot: first() takes the flow's first emission and stops
     * collecting.
     */
    fun rows() = runBlocking { photoDao.getAllPhotos().first().map { it.path } }

    fun open(): GalleryPagerFragment {
        // Android runs the manifest's content providers before the launcher activity; the device's
        // photo store is the test's.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        // setup drives the activity through create, start and resume; idling then runs whatever
        // that posted before the nav host is looked up.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Where the menu's gallery item leads (the menu screen does not take its view model from the DI graph on this branch yet).
        navHost.navController.navigate(R.id.gallery_fragment)
        // The navigation lands through the nav host's child fragment manager, so the gallery
        // fragment is polled for rather than read at once.
        waitFor { shown() is GalleryPagerFragment }
        return shown() as GalleryPagerFragment
    }

    /**
     * The primary navigation fragment is the destination on screen; the !! throws if none is set
     * yet.
     */
    fun shown() = navHost.childFragmentManager.primaryNavigationFragment!!

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which equals the position under
     * the default getItemId; the result is null until that page is created.
     */
    fun page(pager: GalleryPagerFragment, position: Int) =
        pager.childFragmentManager.findFragmentByTag("f$position")
}

@RunWith(RobolectricTestRunner::class)
class GalleryFromStartTest {

    @Test
    fun mirrorPhotosAndDevicePhotosShowInTheirTabs() {
        val program = ProgramGallery()
        program.takePhotos(2)
        // Granted before open so the device tab can list at once; the 3 below is
        // TestMediaProvider's image count.
        shadowOf(program.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val pager = program.open()

        waitFor { (program.page(pager, 0) as? MirrorGalleryFragment)?.adapter?.itemCount == 2 }
        pager.requireView().findViewById<ViewPager2>(R.id.gallery_view_pager)!!.currentItem = 1
        waitFor { (program.page(pager, 1) as? ExternalGalleryFragment)?.adapter?.itemCount == 3 }
    }

    @Test
    fun aPhotoOpensInTheViewerWhichSwipesToTheNext() {
        val program = ProgramGallery()
        val files = program.takePhotos(3)
        val pager = program.open()
        waitFor { (program.page(pager, 0) as? MirrorGalleryFragment)?.adapter?.itemCount == 3 }
        // The mirror tab is page f0, and its grid is the recycler view the click goes to.
        val grid = program.page(pager, 0)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // The newest first: the second cell is the second photo.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { program.shown() is PhotoFragment }
        val viewer = program.shown().requireView().findViewById<ViewPager>(R.id.view_pager)!!
        // Clicking the cell at position 1 is expected to open the viewer at that same index, over
        // all three photos.
        waitFor { viewer.adapter!!.count == 3 && viewer.currentItem == 1 }

        // arrowScroll moves one page right, from 1 to 2; with newest first, index 2 is the oldest
        // photo, the first file written.
        viewer.arrowScroll(View.FOCUS_RIGHT)
        ShadowLooper.idleMainLooper()
        assertEquals(2, viewer.currentItem)
        assertEquals(files[0].path, (viewer.adapter as com.weldevo.bestmirror.features.photo.presentation.PhotoPagerAdapter).getPhoto(2).path)
    }

    @Test
    fun selectedPhotosAreSharedThenDeletedWithUndoThenForGood() {
        val program = ProgramGallery()
        val files = program.takePhotos(3)
        val pager = program.open()
        waitFor { (program.page(pager, 0) as? MirrorGalleryFragment)?.adapter?.itemCount == 3 }
        val page = program.page(pager, 0) as MirrorGalleryFragment
        val bar = pager.requireView()
        // Adapter ids newest first: [0] and [2] are the first and last cells.
        val ids = page.adapter.currentList.map { it.id.toLong() }
        // Selecting through the tracker replaces long presses; the pager's selection bar shows
        // once the selection reaches it.
        fun selectFirstAndLast() {
            page.selectionTracker.select(ids[0])
            page.selectionTracker.select(ids[2])
            waitFor { bar.findViewById<View>(R.id.selection_options)!!.visibility == View.VISIBLE }
        }
        // Opens the confirmation dialog in the pager's child manager and confirms it; the grid
        // drops to one cell, while files and rows stay until the undo window ends.
        fun delete() {
            bar.findViewById<View>(R.id.gallery_delete)!!.performClick()
            waitFor { pager.childFragmentManager.findFragmentByTag("deleteDialog")?.view != null }
            pager.childFragmentManager.findFragmentByTag("deleteDialog")!!.requireView().findViewById<View>(R.id.delete)!!.performClick()
            waitFor { page.adapter.itemCount == 1 }
        }

        selectFirstAndLast()
        bar.findViewById<View>(R.id.gallery_share)!!.performClick()
        // Share starts a chooser, and its extra intent is the actual send carrying both selected
        // photos.
        val chooser = shadowOf(program.activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        assertEquals(2, shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)

        delete()
        // The snackbar sits in the activity's view tree, so it is found from the root view; its
        // action undoes the delete, giving back three cells, three rows and all files.
        page.requireView().rootView.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        waitFor { page.adapter.itemCount == 3 }
        assertEquals(3, program.rows().size)
        assertEquals(true, files.all { it.exists() })

        selectFirstAndLast()
        delete()
        // The snackbar times out: the delete becomes final.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { !files[0].exists() && !files[2].exists() }
        waitFor { program.rows() == listOf(files[1].path) }
        assertFalse(files[0].exists())
    }

    @Test
    fun theEmptyGallerysButtonLeadsToTheMirror() {
        val program = ProgramGallery()
        // No photos are taken and the table was cleared, so the mirror tab is empty and the
        // pager's action button should show.
        val pager = program.open()
        val button = pager.requireView().findViewById<View>(R.id.gallery_action)!!
        waitFor { button.visibility == View.VISIBLE }

        button.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.mirror_fragment, program.navHost.navController.currentDestination!!.id)
    }
}
