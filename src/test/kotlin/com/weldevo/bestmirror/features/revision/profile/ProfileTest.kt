/*
 * Tests tom's own profile screens in the started program against the program server. myProfile
 * starts the program, copies tom's session in, sets up MainNavigation and opens the profile.
 * toolbarItem fires a toolbar menu item on the current fragment and drains the main looper. One
 * test lists tom's comparisons and removes one, then checks the server's list. The other edits
 * name, interests and photo and refuses a blank name, checking each result through tom's separate
 * API client.
 */
package com.weldevo.bestmirror.features.revision.profile

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.core.data.local.model.InterestAndCategoryCached
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.login.currentFragment
import com.weldevo.bestmirror.features.revision.login.navController
import com.weldevo.bestmirror.features.revision.login.startProgram
import com.weldevo.bestmirror.features.revision.menu.signInProgram
import com.weldevo.bestmirror.features.revision.login.startProgramServer
import com.weldevo.bestmirror.features.revision.login.stopProgram
import com.weldevo.bestmirror.features.revision.menu.revisionRetrofit
import com.weldevo.bestmirror.features.revision.profile.comparison.presentation.ProfileComparisonPreviewFragment
import com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileEditEvent
import com.weldevo.bestmirror.features.revision.profile.edit.presentation.ProfileEditFragment
import com.weldevo.bestmirror.features.revision.profile.photo.presentation.ProfilePhotoFragment
import com.weldevo.bestmirror.features.revision.profile.presentation.ProfileFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import navigation.MainNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profilephoto.ProfilePhotoEvent
import profileui.ProfileEvent

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Declared before api, which needs its URL. Kotlin runs property initializers in order, so a
     * new server exists for each test instance's client.
     */
    private val server = startProgramServer()

    /** tom's own client of the server, to see what reached it. */
    private val api = revisionRetrofit(server.url(), "refresh-tom").create(RevisionApi::class.java)

    @After
    fun stop() {
        stopProgram(server)
    }

    /** The program signed in as tom (his client's session), showing his profile. */
    private fun myProfile(): Pair<MainActivity, ProfileFragment> {
        val activity = startProgram()
        signInProgram(server.url(), "refresh-tom")
        // what the revision's splash does on the way to the feed
        MainNavigation.setup(activity.navController, activity)
        // Navigated only after MainNavigation is set up on the same controller.
        activity.navController.navigate(R.id.profile_fragment)
        // Drains the main looper so the profile fragment is current before the cast, which throws
        // otherwise.
        ShadowLooper.idleMainLooper()
        return activity to activity.currentFragment as ProfileFragment
    }

    private fun MainActivity.toolbarItem(id: Int) {
        // performIdentifierAction runs the item's handler as a tap would. Idling afterwards lets
        // any navigation it starts settle.
        currentFragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun myProfileShowsMyComparisonsAndOpensOneThatCanBeRemoved() {
        // The comparison is added for owner 2. The expected list treats that owner as tom, with
        // the new comparison placed before his existing comparison 11.
        val newest = server.addToCompare(2, "Dot or square?", "stickers/dot.png", "frames/square.png")
        val (activity, profile) = myProfile()
        val comparisons = { profile.viewModel.currentState().comparisons.map { it.id } }
        // Also waits for tom's user to load, so both parts of the profile state are ready before
        // navigating.
        waitFor { comparisons() == listOf(newest, 11L) && profile.viewModel.currentState().user?.username == "tom" }

        profile.viewModel.onEvent(ProfileEvent.Navigate(11))
        waitFor { activity.navController.currentDestination!!.id == R.id.profile_comparison_preview_fragment }
        val preview = activity.currentFragment as ProfileComparisonPreviewFragment
        // The preview must hold the comparison chosen by the Navigate event.
        assertEquals(11L, preview.viewModel.viewState.value.comparison.id)

        activity.toolbarItem(R.id.remove)
        // Removal must both pop back to the profile and drop 11 from its list before the server is
        // asked.
        waitFor { activity.navController.currentDestination!!.id == R.id.profile_fragment && comparisons() == listOf(newest) }
        assertEquals(listOf(newest), runBlocking { api.getToComparesMy(10, true).data.map { it.id } })
    }

    @Test
    fun editingNameInterestsAndPhotoSticksAndAnEmptyNameIsRefused() {
        val (activity, _) = myProfile()
        // Two cached interests are inserted, matching the two the edit screen is awaited to show.
        runBlocking {
            MirrorRoomDatabase.getInstance(context).interestCategoryDao.insertAll(listOf(InterestAndCategoryCached(1, "Fashion", "en"), InterestAndCategoryCached(2, "Hair", "en")))
        }
        // Edit is opened only once the profile has its user.
        waitFor { (activity.currentFragment as ProfileFragment).viewModel.currentState().user != null }
        activity.toolbarItem(R.id.edit)
        val edit = activity.currentFragment as ProfileEditFragment
        // Waits for the name loaded from tom's profile and for both cached interests.
        waitFor { edit.viewModel.currentState.name == "tom" && edit.viewModel.currentState.interests.size == 2 }

        edit.viewModel.sendEvent(ProfileEditEvent.NameChanged("Tomek"))
        edit.viewModel.sendEvent(ProfileEditEvent.InterestClicked(1))
        waitFor { edit.viewModel.currentState.isSaveEnabled }
        activity.toolbarItem(R.id.save)
        // After a successful save, the saved name becomes the edit state's initial profile and
        // save turns off again. Both are awaited before the server is read.
        waitFor { edit.viewModel.currentState.initialProfile.name == "Tomek" && !edit.viewModel.currentState.isSaveEnabled }
        val saved = runBlocking { api.getUserProfile().user }
        // After the click on interest 1, the server must hold interests 1 and 2 together with the
        // new name.
        assertEquals("Tomek" to listOf(1L, 2L), saved.username to saved.interestAndCategories)

        // A name of one space must not be saved. Once loading ends, the server still has Tomek.
        edit.viewModel.sendEvent(ProfileEditEvent.NameChanged(" "))
        activity.toolbarItem(R.id.save)
        waitFor { !edit.viewModel.currentState.isLoading }
        assertEquals("Tomek", runBlocking { api.getUserProfile().user.username })

        // An image click with an empty URL opens the photo screen.
        edit.viewModel.sendEvent(ProfileEditEvent.ImageClicked(""))
        waitFor { activity.navController.currentDestination!!.id == R.id.profile_photo_fragment }
        val photo = activity.currentFragment as ProfilePhotoFragment
        // A file from the server's data folder is selected as the new photo.
        photo.viewModel.onEvent(ProfilePhotoEvent.PhotoSelected(File("stubs/server/data/files/stickers/dot.png").absolutePath))
        activity.toolbarItem(R.id.save)
        // Waits for the return to the edit screen with an image URL set, then compares it with the
        // URL the server stores.
        waitFor { activity.navController.currentDestination!!.id == R.id.profile_edit_fragment && edit.viewModel.currentState.imageUrl != null }
        assertEquals(edit.viewModel.currentState.imageUrl, runBlocking { api.getUserProfile().user.image?.url })
    }
}
