/*
 * Builds a premium-feature dialog with only the ad row: newInstance sets the three ad callbacks
 * and leaves onBuyPremium null, which hides the buy row.
 */
package com.weldevo.bestmirror.dialog

/** A locked frame: a rewarded ad unlocks it. */
class FrameDialog : PremiumFeatureDialog() {
    companion object {
        fun newInstance(
            onRewarded: () -> Unit,
            onAdFailed: () -> Unit,
            onWatchAd: () -> Unit
        ) = FrameDialog().also {
            it.onRewarded = onRewarded
            it.onAdFailed = onAdFailed
            it.onWatchAd = onWatchAd
        }
    }
}
