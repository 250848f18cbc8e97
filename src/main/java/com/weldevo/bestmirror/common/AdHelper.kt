package com.weldevo.bestmirror.common

import android.app.Activity
import lib.core.monetization.ads.AdProvider

/**
 * The ads of the main activity.
 */
class AdHelper(val activity: Activity) : AdProvider
