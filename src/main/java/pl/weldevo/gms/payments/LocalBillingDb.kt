/*
 * Declares a database type whose subclasses supply DAOs for billing clients and stored purchases.
 */
package pl.weldevo.gms.payments

import db.Database
import dao.BillingClientDao
import dao.PurchaseStoreDao

abstract class LocalBillingDb : Database() {

    abstract fun getBillingClient(): BillingClientDao

    abstract fun getPurchaseStore(): PurchaseStoreDao

    companion object {

        /**
         * Volatile makes an assignment to instance visible to reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: LocalBillingDb? = null
    }
}
