package com.weldevo.bestmirror.features.aboutus.presentation

import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import javax.inject.Inject

/**
 * Holds no state; its only dependency is the analytics every screen logs to.
 */
class AboutUsViewModel @Inject constructor(firebaseAnalytics: FirebaseAnalytics) : BaseViewModel(firebaseAnalytics)
