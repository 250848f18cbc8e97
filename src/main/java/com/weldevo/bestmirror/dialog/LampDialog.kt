package com.weldevo.bestmirror.dialog

/** The locked lamp: a rewarded ad unlocks it for a day, or premium is bought. */
class LampDialog : PremiumFeatureDialog() {
    companion object {
        fun newInstance(
            onRewarded: () -> Unit,
            onAdFailed: () -> Unit,
            onWatchAd: () -> Unit,
            onBuyPremium: () -> Unit
        ) = LampDialog().also {
            it.onRewarded = onRewarded
            it.onAdFailed = onAdFailed
            it.onWatchAd = onWatchAd
            it.onBuyPremium = onBuyPremium
        }
    }
}
