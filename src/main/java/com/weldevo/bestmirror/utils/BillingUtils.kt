package com.weldevo.bestmirror.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import library.core.billing.Billing
import library.core.billing.payments.model.SkuDetails

/**
 * Store details of this app's products, named by their suffix such as ".noads".
 */
object BillingUtils {

    @JvmStatic
    fun skuDetailsLiveData(billing: Billing, suffix: String): LiveData<SkuDetails?> =
        MutableLiveData(billing.querySkuDetails(billing.packageName + suffix))
}
