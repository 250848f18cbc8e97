package com.weldevo.bestmirror.features.gallery

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.mirror.gallery.MirrorGalleryFragment
import app.repository.PhotoRepositoryImpl
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import gallerypager.GalleryPagerListener
import gallery.usecase.ClearPhotosUseCase
import gallery.usecase.DeletePhotosUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MirrorGalleryFragmentTest {

    @Test
    fun anEmptyPhotoTableShowsTheEmptyStateAndTellsTheHost() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).allowMainThreadQueries().build()
        val repository = PhotoRepositoryImpl(db.photoDao)
        val vm = MirrorGalleryViewModel(ClearPhotosUseCase(repository), DeletePhotosUseCase(repository), analytics())
        val emptyReports = mutableListOf<Boolean>()
        val host = object : GalleryPagerListener {
            override fun setEmpty(isEmpty: Boolean) { emptyReports += isEmpty }
            override fun updateSelectionCount(selectedCount: Int, allCount: Int) {}
            override fun setEmptyState(isEmpty: Boolean) {}
            override fun onSelectionChanged(selectedCount: Int, allCount: Int) {}
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // The view model the DI map would build is put in the fragment's store before first use.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
                })[MirrorGalleryViewModel::class.java]
            }
        }, false)
        val fragment = MirrorGalleryFragment().apply { listener = host }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        waitFor { emptyReports.lastOrNull() == true }
        val view = fragment.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_gallery_layout)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.recycler_view)!!.visibility)
        db.close()
    }
}
