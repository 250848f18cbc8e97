package webview

import android.content.Context
import pl.weldevo.coreapi.survey.SurveyEvent

/**
 * What the survey page may ask of the app: the app's identity, and the events it reports, which
 * go to [onEvent].
 */
class AndroidBridge(private val onEvent: (SurveyEvent) -> Unit, private val context: Context) {

    /** The package name the page files its answers under. */
    fun fetchInfo(): String = context.packageName

    fun sendEvent(action: String, question: String?) {
        onEvent(SurveyEvent.of(action, question))
    }
}
