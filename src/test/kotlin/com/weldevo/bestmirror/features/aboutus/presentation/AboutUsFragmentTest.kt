package com.weldevo.bestmirror.features.aboutus.presentation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutUsFragmentTest {

    @Test
    fun facebookIconOpensTheFacebookPage() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        val fragment = AboutUsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.requireView().findViewById<android.view.View>(ViewIds.facebookIcon)!!.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(activity.getString(R.string.facebook_url), started.dataString)
    }
}
