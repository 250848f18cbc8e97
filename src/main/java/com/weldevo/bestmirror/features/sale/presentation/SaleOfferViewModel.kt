package com.weldevo.bestmirror.features.sale.presentation

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import gallery.data.SettingsStore
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import library.core.billing.payments.model.SkuDetails
import preferences.PreferencesProvider

@HiltViewModel
class SaleViewModel @Inject constructor(
    private val repository: SettingsStore,
    private val preferencesStore: PreferencesProvider
) : ViewModel() {

    /**
     * Read once when the view model is created; setFemale writes to the preferences without
     * changing this value.
     */
    val isFemale = preferencesStore.preferences()?.getBoolean("sale_is_female_key", false) ?: false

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
        preferencesStore.preferences()?.edit { putBoolean("sale_is_female_key", isFemale) }
    }

    // The store keeps this under should_show_sale_key (its method names are misleading)
    fun setSaleShown(isSaleShown: Boolean) {
        repository.setSoundEnabled(isSaleShown)
    }
}
