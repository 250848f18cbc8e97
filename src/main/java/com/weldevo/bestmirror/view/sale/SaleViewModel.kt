package com.weldevo.bestmirror.view.sale

import androidx.lifecycle.ViewModel
import com.weldevo.bestmirror.data.FrameRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import library.core.billing.payments.model.SkuDetails

@HiltViewModel
class SaleViewModel @Inject constructor(
    private val repository: FrameRepository
) : ViewModel() {

    /**
     * Read once when the view model is created; setFemale writes to the repository without
     * changing this value.
     */
    val isFemale = repository.isFemale

    // Percentage saved against the regular price, rounded down
    fun calculateDiscount(
        weldevoSkuDetails: SkuDetails,
        weldevoInfoSkuDetails: SkuDetails
    ): BigDecimal {
        // Throws if either price is null. Example: 19.99 against 49.99 gives 100 − 39.988 =
        // 60.012, floored to 60.
        return (
            100 - (weldevoSkuDetails.getDoublePrice()!! / weldevoInfoSkuDetails.getDoublePrice()!!) * 100
        ).toBigDecimal().setScale(0, RoundingMode.FLOOR)
    }

    fun setFemale(isFemale: Boolean) {
        repository.setFemale(isFemale)
    }

    fun setSaleShown(isSaleShown: Boolean) {
        repository.setSaleShown(isSaleShown)
    }
}
