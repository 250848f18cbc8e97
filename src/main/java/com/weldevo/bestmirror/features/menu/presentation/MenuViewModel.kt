package com.weldevo.bestmirror.features.menu.presentation

import app.settings.usecase.GetAppSettingsUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import lib.common.billing.core.model.SkuDetails
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * This backs the menu with the app's settings and the discount arithmetic. The frame-with-photo
 * switch is the settings screen's (the saved display settings).
 */
class MenuViewModel @Inject constructor(
    private val getAppSettingsUseCase: GetAppSettingsUseCase,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    /**
     * The discount is 100 minus the discounted price as a percent of the regular one, rounded
     * down. For 2.99 against 3.99 that is 100 - 74.94 = 25.06, giving 25. A null price throws at
     * the !! check. A regular price of zero yields an infinite Double, which toBigDecimal rejects
     * with NumberFormatException.
     */
    fun discountPercent(weldevoSkuDetails: SkuDetails, weldevoInfoSkuDetails: SkuDetails): BigDecimal =
        (
            100 - (
                    weldevoSkuDetails.getDoublePrice()!!.div(weldevoInfoSkuDetails.getDoublePrice()!!)
                        .times(100)
                    )
        )
            .toBigDecimal()
            .setScale(0, RoundingMode.FLOOR)
}
