/*
 * Callbacks through which PaymentManager reports billing errors, a no-ads purchase, or the need to
 * offer purchases.
 */
package com.weldevo.bestmirror.payments;

public interface PurchaseListener {
    void showPurchasesUI();
    void onPaymentsError(int result);
    void onNoAdsPurchased();
}
