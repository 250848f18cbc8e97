package jsbridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import webview.AndroidBridge

/**
 * The object the survey page's JavaScript calls. Page calls arrive on a WebView thread; events are
 * passed on on the main thread.
 */
class JSWebBridge(private val bridge: AndroidBridge) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun fetchInfo(): String = bridge.fetchInfo()

    @JavascriptInterface
    fun postEvent(action: String, question: String?) {
        mainHandler.post { bridge.sendEvent(action, question) }
    }
}
