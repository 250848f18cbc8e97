package app.user

import android.content.Context

/**
 * Gives the repositories access to the app's resources, such as the current language code.
 */
class ResourceProvider(val context: Context)
