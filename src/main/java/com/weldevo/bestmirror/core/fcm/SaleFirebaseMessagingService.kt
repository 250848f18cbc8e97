package com.weldevo.bestmirror.core.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import messaging.MessagingServiceInjector
import playlists.PlaylistMigrationRunner

class SaleFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var playlistMigrationRunner: PlaylistMigrationRunner

    /** The service's fields are set by the app's service component before the service starts. */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as MessagingServiceInjector).injectMessagingService(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification.let {

        }
        val title = remoteMessage.notification?.title
        val text = remoteMessage.notification?.body

        // A notification is posted only when both title and body are present and the notifications
        // setting is on; data-only messages show nothing. Messages arrive on the service's own thread.
        val isNotificationsOn = runBlocking { playlistMigrationRunner.settingsRepository.getSettings().first().isNotificationsOn }
        if (title != null && text != null && isNotificationsOn) {
            NotificationHelper.showNotification(applicationContext, title, text)
        }
    }

    override fun onNewToken(token: String) {
        Log.e("FIREBASE", "Refreshed token received")
    }
}
