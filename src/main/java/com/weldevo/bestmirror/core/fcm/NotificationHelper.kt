/*
 * Shows a push message as a local notification on one channel, always under the same id. Each new
 * message therefore replaces the one still shown. When the app has a launch intent, tapping the
 * notification opens that activity and dismisses it.
 */
package com.weldevo.bestmirror.core.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.weldevo.bestmirror.R

/**
 * Posts the push messages of the sale offer as local notifications; a tap opens the app.
 */
object NotificationHelper {

    private const val CHANNEL_ID = "discount-premium-offer"
    private const val NOTIFICATION_ID = 1

    fun showNotification(context: Context, title: String, text: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels only exist from Android 8; creating the channel again on later calls does not
        // add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_premium_frame)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
        // Without a launch intent, the notification is still posted but has no tap action.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE))
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }
}
