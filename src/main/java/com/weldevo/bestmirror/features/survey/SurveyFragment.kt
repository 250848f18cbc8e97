/*
 * Hosts a web survey in a WebView and turns the page's survey events into Firebase Analytics
 * events. setupWebView enables JavaScript and exposes a JSWebBridge under the name Android. It
 * builds the survey URL from the package name, a fixed version string and the device language,
 * loads that URL and installs a SurveyWebViewClient. One SurveyEventHandler is shared by the
 * bridge and the client; each event is logged as survey_ plus its lowercased action, and a Close
 * event triggers back navigation.
 */
package com.weldevo.bestmirror.features.survey

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.weldevo.bestmirror.R
import java.util.Locale
import jsbridge.JSWebBridge
import logging.Logger
import pl.weldevo.coreapi.survey.SurveyEvent
import webview.AndroidBridge
import webview.SurveyWebViewClient

class SurveyFragment : Fragment() {

    /**
     * Inner class so it can reach the fragment's context and activity. As a plain function type it
     * can be passed to the bridge and the client as a callback.
     */
    inner class SurveyEventHandler : (SurveyEvent) -> Unit {
        override fun invoke(event: SurveyEvent) {
            Logger.d("xxx.+surveyAction = [$event]")
            // Locale.US keeps the lowercasing independent of the device locale, so the same action
            // always yields the same event name.
            val eventAction = event.action.lowercase(Locale.US)
            val name = "survey_$eventAction"
            // Only the two quit events carry the question as a parameter; every other event is
            // logged with an empty bundle.
            val params = when (event) {
                is SurveyEvent.QuitNo -> {
                    bundleOf("question" to event.question)
                }
                is SurveyEvent.QuitYes -> {
                    bundleOf("question" to event.question)
                }
                else -> {
                    Bundle()
                }
            }
            // Logging is skipped when the fragment is detached and has no context.
            context?.let { FirebaseAnalytics.getInstance(it).logEvent(name, params) }

            // Closing the survey leaves the screen
            when (event) {
                is SurveyEvent.Close -> requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.survey_fragment, container, false).apply {
            // onViewCreated calls setupWebView again on this same view, so the bridge is added and
            // the URL loaded twice per view.
            setupWebView(this)
            val analytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString("screen_class", "SurveyFragment")
            analytics.logEvent("screen_view", bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupWebView(view)
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun setupWebView(view: View) {
        val baseUrl = "https://api.mirrorapp.example/survey-webview"
        // The !! throws if the layout has no view with id webView.
        view.findViewById<WebView>(R.id.webView)!!.apply {
            val surveyEventHandler = SurveyEventHandler()
            val fetchInfo = AndroidBridge(surveyEventHandler, context)

            with(this.settings) {
                javaScriptEnabled = true
            }

            // Exposes survey events from the page's JavaScript
            addJavascriptInterface(JSWebBridge(fetchInfo), "Android")
            val packageName = context.packageName
            // The version is a fixed string, not read from the package info.
            val versionName = "6.1.33"
            val wm = context.resources
            var locale = wm.displayMetrics
            var configuration: Configuration = wm.configuration
            // Only the language code goes into the URL; the country part of the locale is dropped.
            val language = configuration.locale.language

            // For example
            // ?packageName=com.weldevo.bestmirror&appVersion=6.1.33&platform=android&locale=en.
            val url = "$baseUrl?packageName=$packageName&appVersion=$versionName&platform=android&locale=$language"
            loadUrl(url)
            // The cast throws if the WebView has no ViewGroup parent.
            val parent = parent as ViewGroup
            // The client is set after loadUrl and gets the same handler and URL that were used for
            // the bridge and the load.
            webViewClient = SurveyWebViewClient(this, context, surveyEventHandler, url, parent)
        }
    }
}
