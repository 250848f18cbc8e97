package webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import pl.weldevo.coreapi.survey.SurveyEvent

/**
 * Keeps the survey inside [webView]: links to other hosts open in the browser, and when the survey
 * page itself fails to load the web view is taken out of [parent] and the survey is closed.
 */
class SurveyWebViewClient(
    private val webView: WebView,
    private val context: Context,
    private val onEvent: (SurveyEvent) -> Unit,
    private val url: String,
    private val parent: ViewGroup
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.url.host == Uri.parse(url).host) return false
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
        return true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            parent.removeView(webView)
            onEvent(SurveyEvent.Close)
        }
    }
}
