package com.weldevo.bestmirror.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.telriro.ads.AdManager
import com.telriro.ads.FullScreenAdCallback
import com.weldevo.bestmirror.R

/**
 * A locked mirror feature, built of premium-feature rows: watching a rewarded ad unlocks it, and
 * where [onBuyPremium] is given, a second row buys premium. Its callbacks are kept by the instance.
 */
open class PremiumFeatureDialog : DialogFragment() {

    /** The ad was watched to its end. */
    var onRewarded: () -> Unit = {}

    /** No ad could be shown. */
    var onAdFailed: () -> Unit = {}

    /** The user chose to watch the ad. */
    var onWatchAd: () -> Unit = {}

    /** The user chose to buy premium; null hides that row. */
    var onBuyPremium: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_premium_feature, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.watch_ad_feature).setOnClickListener {
            onWatchAd()
            AdManager.showRewardedAd(requireActivity(), onRewarded, object : FullScreenAdCallback() {
                override fun onAdFailedToShow() = onAdFailed()
            })
            dismiss()
        }
        view.findViewById<View>(R.id.buy_premium_feature).apply {
            isVisible = onBuyPremium != null
            setOnClickListener {
                onBuyPremium?.invoke()
                dismiss()
            }
        }
    }
}
