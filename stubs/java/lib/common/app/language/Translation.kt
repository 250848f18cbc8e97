// Stand-in for the developer's own support library (lib.common, not served): applies the
// language picked in the app, through AppCompat's per-app locales.
package lib.common.app.language

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

fun applyTranslation(tag: String, activity: Activity) {
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
}
