/*
 * Hosts the gallery pager alone in a plain activity and checks two things: selecting photos on the
 * mirror tab shows the selection bar with a count, and confirming delete takes them off.
 * GalleryTestApp and GalleryHostActivity stand in as Hilt's generated components, so the Hilt
 * fragments attach without the real graph, and every inject call does nothing. Instead, a
 * lifecycle callback puts the view models into each fragment's ViewModelStore on attach, before
 * the fragment first asks for them. The photos come from an in-memory Room database.
 */
package com.weldevo.bestmirror.features.gallery

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.mediastore.MediaStoreDatabase
import app.mirror.gallery.MirrorGalleryFragment
import app.gallery.external.usecase.GetExternalPhotosUseCase
import app.gallery.external.usecase.RemoveExternalPhotosUseCase
import app.repository.PhotoRepositoryImpl
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerFragment
import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import fragments.FragmentInjector
import gallery.usecase.ClearPhotosUseCase
import gallery.usecase.DeletePhotosUseCase
import java.io.File
import kotlinx.coroutines.runBlocking
import mirrorgallery.MirrorGalleryInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import photos.repository.ExternalPhotoRepositoryImpl
import ui.deletedialog.DeleteDialogFragment

/** An application answering Hilt's fragment context question, as the DI graph's application does. */
class GalleryTestApp : android.app.Application(), GeneratedComponentManager<Any> {
    /**
     * Hilt asks the application for this entry point when it wraps a fragment's context; an empty
     * set leaves the choice to Hilt's default.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}

/**
 * A host whose fragment component injects the gallery screens as the DI graph does; what they take
 * is set by the tests themselves.
 */
class GalleryHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    /**
     * The theme is set before super.onCreate so fragments inflating the app's layouts find its
     * attributes.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    /**
     * Hilt fragments reach their component builder through the activity's generatedComponent; this
     * builder ignores which fragment it is given and builds a fresh component each time.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            // The component implements each injector interface the gallery screens cast it to,
            // with empty inject methods, so fields keep the fragments' own defaults or what the
            // test sets.
            override fun build(): FragmentComponent = object : FragmentComponent, GeneratedComponent, FragmentInjector, MirrorGalleryInjector, externalgallery.ExternalGalleryInjector, twelfthscreen.FragmentInjector,
                DefaultViewModelFactories.FragmentEntryPoint {
                override fun inject2() {}
                override fun injectPhotoFragment(photoFragment: com.weldevo.bestmirror.features.photo.presentation.PhotoFragment) {}
                override fun injectBottomSheet(mirrorGalleryFragment: MirrorGalleryFragment) {}
                override fun injectExternalGalleryFragment(externalGalleryFragment: app.gallery.external.ExternalGalleryFragment) {}
                // Hilt's internal factory is built by reflection with no keyed view models and no
                // component builder; the test does not rely on it to build a view model, since the
                // stores are filled first.
                override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
                    DefaultViewModelFactories.InternalFactoryFactory::class.java
                        .getDeclaredConstructor(Set::class.java, ViewModelComponentBuilder::class.java)
                        .apply { isAccessible = true }
                        .newInstance(emptySet<String>(), null)
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = GalleryTestApp::class)
class GalleryPagerFragmentTest {

    @Test
    fun selectingPhotosOnAPageShowsTheSelectionAndDeleteTakesThemOff() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).allowMainThreadQueries().build()
        // Three rows in a fresh table; the selections below use ids 1 and 3, and no file is
        // written for any row.
        runBlocking { (1..3).forEach { db.photoDao.insertPhoto(PhotoCached(path = File(context.filesDir, "pager_$it.jpg").path)) } }
        val photos = PhotoRepositoryImpl(db.photoDao)
        val devicePhotos = ExternalPhotoRepositoryImpl(MediaStoreDatabase(context))
        // The view models the DI map builds are put in each fragment's store before first use.
        val viewModels = mapOf<Class<*>, ViewModel>(
            GalleryPagerFragment::class.java to GalleryPagerViewModel(analytics()),
            MirrorGalleryFragment::class.java to MirrorGalleryViewModel(ClearPhotosUseCase(photos), DeletePhotosUseCase(photos), analytics()),
            app.gallery.external.ExternalGalleryFragment::class.java to
                ExternalGalleryViewModel(GetExternalPhotosUseCase(devicePhotos), RemoveExternalPhotosUseCase(devicePhotos), analytics()),
        )
        val activity = Robolectric.buildActivity(GalleryHostActivity::class.java).setup().get()
        // Registered recursively (the true argument), so the pager's child page fragments are
        // covered too.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Looked up by exact class, so other fragments such as the dialog get nothing; the
                // get below stores the given instance under its class before the fragment reads
                // it.
                val vm = viewModels[f.javaClass] ?: return
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
                })[vm.javaClass]
            }
        }, true)
        val pager = GalleryPagerFragment()
        // commitNow runs the add synchronously, but the pages and their lists arrive later, hence
        // the wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        waitFor { (pager.childFragmentManager.findFragmentByTag("f0") as? MirrorGalleryFragment)?.adapter?.itemCount == 3 }
        val page = pager.childFragmentManager.findFragmentByTag("f0") as MirrorGalleryFragment

        // Ids 3 and 1 out of three rows, so the title should read 2/3.
        page.selectionTracker.select(3L)
        page.selectionTracker.select(1L)
        val view = pager.requireView()
        waitFor { view.findViewById<View>(R.id.selection_options)!!.visibility == View.VISIBLE }
        assertEquals("2/3", view.findViewById<TextView>(R.id.gallery_title)!!.text.toString())

        view.findViewById<View>(R.id.gallery_delete)!!.performClick()
        // The dialog is shown in the pager's child manager under this tag.
        waitFor { pager.childFragmentManager.findFragmentByTag("deleteDialog") != null }
        (pager.childFragmentManager.findFragmentByTag("deleteDialog") as DeleteDialogFragment)
            .requireView().findViewById<View>(R.id.delete)!!.performClick()

        // Deleting leaves one cell and also ends selection mode, which hides the bar.
        waitFor { page.adapter.itemCount == 1 && view.findViewById<View>(R.id.selection_options)!!.visibility == View.GONE }
        db.close()
    }
}
