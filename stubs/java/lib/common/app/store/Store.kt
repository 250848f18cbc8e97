// Stand-in for the developer's own support library (lib.common, not served): opens an app's
// store page or a web address in whatever app handles it.
package lib.common.app.store

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** The store app's page of [packageName], or its web page when no store app is installed. */
fun openStore(activity: Activity, packageName: String) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        openUrl(activity, "https://play.google.com/store/apps/details?id=$packageName")
    }
}

fun openUrl(activity: Activity, url: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
