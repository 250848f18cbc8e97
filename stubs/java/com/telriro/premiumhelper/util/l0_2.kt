// Stand-in for the premium/ads/rating SDK's utilities (not served): writing to the app's support.
package com.telriro.premiumhelper.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

object l0_2 {
    /** Opens the mail app with a message to [email]. */
    @JvmStatic
    fun o(activity: Activity, email: String?) {
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email ?: ""))))
    }
}
