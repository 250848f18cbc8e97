/*
 * Tests the survey fragment alone in a plain AppCompatActivity: it loads the survey page with the
 * app's package name and locale in the URL, and a Close event posted through the page's Android
 * JavaScript interface removes the fragment. Firebase is set up by hand with options built in the
 * test, since no program start runs here.
 */
package com.weldevo.bestmirror.features.survey

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.weldevo.bestmirror.R
import jsbridge.JSWebBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class SurveyFragmentTest {

    @Test
    fun surveyPageLoadsForThisAppAndItsCloseEventLeavesTheScreen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, so the fragment's views inflate with
        // the app theme.
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        FirebaseApp.initializeApp(
            activity,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build()
        )
        // Added under a tag and on the back stack, so the tag lookup shows whether the close event
        // removed it.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SurveyFragment(), "survey").addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()
        val webView = activity.findViewById<WebView>(R.id.webView)!!

        assertEquals(
            "https://api.mirrorapp.example/survey-webview?packageName=${activity.packageName}&appVersion=6.1.33&platform=android&locale=en",
            shadowOf(webView).lastLoadedUrl
        )

        (shadowOf(webView).getJavascriptInterface("Android") as JSWebBridge).postEvent("Close", null)
        // Idles the main looper so that any work the event posted runs before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.supportFragmentManager.findFragmentByTag("survey"))
    }
}
