// Stand-in for the premium/ads/rating SDK's ad manager (ads are not served): a full-screen ad is a
// plain placeholder dialog saying which ad it stands for. It reports shown when it comes up and
// closed when the user closes it; a rewarded ad counts as watched once its placeholder is closed.
// A premium user sees no ads.
package com.telriro.ads

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import premium.PremiumHelper

/** What a full-screen ad reports to its caller. */
open class FullScreenAdCallback {
    open fun onAdShown() {}
    open fun onAdClosed() {}
    open fun onAdFailedToShow() {}
}

object AdManager {

    fun showInterstitialAd(activity: Activity, callback: FullScreenAdCallback?) =
        showPlaceholder(activity, "Interstitial ad", callback, null)

    fun showRewardedAd(activity: Activity, onUserEarnedReward: () -> Unit, callback: FullScreenAdCallback?) =
        showPlaceholder(activity, "Rewarded ad", callback, onUserEarnedReward)

    private fun showPlaceholder(activity: Activity, label: String, callback: FullScreenAdCallback?, onReward: (() -> Unit)?) {
        if (activity.isFinishing || activity.isDestroyed || PremiumHelper.getInstance().hasActivePurchase()) {
            callback?.onAdFailedToShow()
            return
        }
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(TextView(activity).apply { text = label; setOnClickListener { dialog.dismiss() } })
        dialog.setOnDismissListener {
            onReward?.invoke()
            callback?.onAdClosed()
        }
        dialog.show()
        callback?.onAdShown()
    }
}
