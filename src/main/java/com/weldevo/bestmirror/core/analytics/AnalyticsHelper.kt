package com.weldevo.bestmirror.core.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/** The app's analytics, as the login screen takes it (it sends nothing through it). */
class AnalyticsHelper @Inject constructor(
    val firebaseAnalytics: FirebaseAnalytics,
)
