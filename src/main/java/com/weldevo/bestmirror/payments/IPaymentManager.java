/*
 * Contract a screen uses to start the no-ads purchase and to release billing resources.
 */
package com.weldevo.bestmirror.payments;

public interface IPaymentManager {
    void onNoAdsClick();
    void onDestroy();
}
