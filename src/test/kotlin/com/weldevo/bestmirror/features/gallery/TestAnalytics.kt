/*
 * Gives the view models under test the Firebase analytics instance for the test application
 * context.
 */
package com.weldevo.bestmirror.features.gallery

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics

fun analytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
