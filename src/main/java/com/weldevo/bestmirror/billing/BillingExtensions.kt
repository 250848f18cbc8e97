package com.weldevo.bestmirror.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lib.common.billing.core.BillingManager
import lib.common.billing.core.model.SkuDetails

/**
 * The store details of this app's product named by [suffix], e.g. ".noads".
 */
fun BillingManager.skuDetails(suffix: String): LiveData<SkuDetails?> =
    MutableLiveData(querySkuDetails(packageName + suffix))
