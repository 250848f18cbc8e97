package com.weldevo.bestmirror.core.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import playlists.PlaylistMigrationRunner

class SaleFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var playlistMigrationRunner: PlaylistMigrationRunner

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification.let {

        }
        val title = remoteMessage.notification?.title
        val text = remoteMessage.notification?.body

        // A notification is posted only when both title and body are present; data-only messages
        // show nothing.
        if (title != null && text != null) {
            NotificationHelper.showNotification(applicationContext, title, text)
        }
    }

    override fun onNewToken(token: String) {
        Log.e("FIREBASE", "Refreshed token received")
    }
}
