package com.weldevo.bestmirror.features.menu.presentation

import androidx.lifecycle.LiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import com.weldevo.bestmirror.data.FrameRepository
import lib.common.billing.core.model.SkuDetails
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * This backs the menu with the frame-with-photo setting and the discount arithmetic.
 */
class MenuViewModel @Inject constructor(
    private val repository: FrameRepository,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    /**
     * The live value comes directly from the repository.
     */
    val frameWithPhoto: LiveData<Boolean> = repository.frameWithPhotoState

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

    fun setFrameWithPhoto(value: Boolean) = repository.setFrameWithPhoto(value)
}
