/*
 * Takes the device-photos tab from the permission prompt to a filled list. The gallery opens
 * without the read-images permission, and the prompt layout shows while the empty layout stays
 * hidden. The permission is then granted, and the settings screen's result is fed back. The tab is
 * expected to reload and list the three images that TestMediaProvider holds.
 */
package com.weldevo.bestmirror.features.gallery

import android.Manifest
import android.app.Activity
import android.view.View
import app.gallery.external.ExternalGalleryFragment
import androidx.viewpager2.widget.ViewPager2
import com.weldevo.bestmirror.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalGalleryFragmentTest {

    @Test
    fun withoutPermissionAsksForItThenListsTheDevicePhotosOnceGrantedInSettings() {
        val program = ProgramGallery()
        val pager = program.open()
        // Position 1 is the device-photos tab; ViewPager2 creates that page lazily, hence the wait
        // for its view before the cast.
        pager.requireView().findViewById<ViewPager2>(R.id.gallery_view_pager)!!.currentItem = 1
        waitFor { program.page(pager, 1)?.view != null }
        val fragment = program.page(pager, 1) as ExternalGalleryFragment
        val view = fragment.requireView()
        waitFor { view.findViewById<View>(R.id.permission_not_granted_layout)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.empty_gallery_layout)!!.visibility)

        // The user grants the permission in the app's settings and comes back.
        shadowOf(program.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        view.findViewById<View>(R.id.permission)!!.performClick()
        val shadowActivity = shadowOf(program.activity)
        // The result code is cancelled, so the list below only appears if the fragment checks the
        // permission again on return rather than reading the code.
        shadowActivity.receiveResult(shadowActivity.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        waitFor { fragment.adapter.itemCount == 3 }
        assertEquals(View.GONE, view.findViewById<View>(R.id.permission_not_granted_layout)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.recycler_view)!!.visibility)
    }
}
