/*
 * Feeds push messages straight into SaleFirebaseMessagingService and checks what the notification
 * manager received. The message helper builds a RemoteMessage from a Bundle of gcm.n keys, and it
 * is internal, so other tests in the module can use it. Before each test the mirror database
 * instance is forgotten. A message must post one notification when it has both a title and a body,
 * and none when the body is missing.
 */
package com.weldevo.bestmirror.core.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import com.weldevo.bestmirror.core.work.forgetMirrorDatabase
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push as Firebase hands it to the service: a notification message with these fields. */
internal fun message(vararg pairs: Pair<String, String>) =
    RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); pairs.forEach { putString(it.first, it.second) } })

@RunWith(RobolectricTestRunner::class)
class SaleFirebaseMessagingServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    // Robolectric's shadow of this manager lists every notification posted during the test.
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // The settings are read from the database, the process's single instance: an earlier test's go first.
    @Before
    fun freshSettings() = forgetMirrorDatabase()

    @Test
    fun messageWithTitleAndBodyPostsNotification() {
        // setupService creates the service and runs onCreate before the message arrives.
        val service = Robolectric.setupService(SaleFirebaseMessagingService::class.java)
        service.onMessageReceived(message("gcm.n.title" to "Sale", "gcm.n.body" to "-50% today"))
        val posted = shadowOf(manager).allNotifications
        // Exactly one notification, showing the title and body as its content.
        assertEquals(1, posted.size)
        assertEquals("Sale", shadowOf(posted[0]).contentTitle)
        assertEquals("-50% today", shadowOf(posted[0]).contentText)
    }

    @Test
    fun messageWithoutBodyPostsNothing() {
        val service = Robolectric.setupService(SaleFirebaseMessagingService::class.java)
        service.onMessageReceived(message("gcm.n.title" to "Sale"))
        // A title alone posts nothing.
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
