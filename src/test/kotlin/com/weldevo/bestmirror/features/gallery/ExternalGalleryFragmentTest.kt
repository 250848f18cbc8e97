package com.weldevo.bestmirror.features.gallery

import android.Manifest
import android.app.Activity
import android.content.Context
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.gallery.external.ExternalGalleryFragment
import app.gallery.external.usecase.GetExternalPhotosUseCase
import app.gallery.external.usecase.RemoveExternalPhotosUseCase
import app.mediastore.MediaStoreDatabase
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photos.repository.ExternalPhotoRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class ExternalGalleryFragmentTest {

    @Test
    fun withoutPermissionAsksForItThenListsTheDevicePhotosOnceGrantedInSettings() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        val repository = ExternalPhotoRepositoryImpl(MediaStoreDatabase(context))
        val vm = ExternalGalleryViewModel(GetExternalPhotosUseCase(repository), RemoveExternalPhotosUseCase(repository), analytics())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
                })[ExternalGalleryViewModel::class.java]
            }
        }, false)
        val fragment = ExternalGalleryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        waitFor { view.findViewById<View>(R.id.permission_not_granted_layout)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.empty_gallery_layout)!!.visibility)

        // The user grants the permission in the app's settings and comes back.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        view.findViewById<View>(R.id.permission)!!.performClick()
        val shadowActivity = shadowOf(activity)
        shadowActivity.receiveResult(shadowActivity.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        waitFor { fragment.adapter.itemCount == 3 }
        assertEquals(View.GONE, view.findViewById<View>(R.id.permission_not_granted_layout)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.recycler_view)!!.visibility)
    }
}
