/*
 * Wraps the Play Billing client to sell one in-app item that removes ads and to report owned
 * purchases back through a PurchaseListener. Construction opens the billing connection and, once
 * setup succeeds, queries owned in-app purchases; the no-ads action launches the purchase flow.
 * Requests go through executeServiceRequest, which runs them at once while the shared
 * isServiceConnected flag is set or reconnects first. Results of both the query and the purchase
 * flow end in onPurchasesUpdated, which maps each purchase to a listener callback, and onDestroy
 * closes the connection.
 */
package com.weldevo.bestmirror.payments;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class PaymentManager implements IPaymentManager, PurchasesUpdatedListener {
    private static final String TAG = "PaymentManager";

    private static final String TEST_PURCHASED = "android.test.purchased";
    private static final String TEST_CANCELED = "android.test.canceled";
    private static final String TEST_REFUNDED = "android.test.refunded";
    private static final String TEST_UNAVAILABLE = "android.test.item_unavailable";

    /**
     * Set by the setup callback on success and cleared when the service disconnects; decides
     * whether requests run directly or reconnect first.
     */
    private boolean isServiceConnected;
    private Activity activity;
    private BillingClient billingClient;
    private PurchaseListener purchaseListener;

    private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public PaymentManager(Activity activity, PurchaseListener purchaseListener) {
        // Registering this object as the listener routes results of launchBillingFlow into
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        this.activity = activity;
        this.purchaseListener = purchaseListener;

        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // The billing client is ready. You can query purchases here.
                queryPurchases();
            }
        });
    }

    /**
     * Runs a purchase query through executeServiceRequest, so if the connection dropped it
     * reconnects before querying.
     */
    private void queryPurchases() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                int responseCode = purchasesResult.getResponseCode();
                // A non-OK code is reported here, and onQueryPurchasesFinished then checks the
                // same result again before using the list.
                if (responseCode != BillingResponse.OK) {
                    Log.w(TAG, "queryPurchases() got an error response code: " + responseCode);
                    purchaseListener.onPaymentsError(responseCode);
                }
                onQueryPurchasesFinished(purchasesResult);
            }
        });
    }

    /**
     * If reconnection setup fails, the runnable is never run and the listener only receives
     * onPaymentsError with the setup code.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (isServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    private void initiatePurchase() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Requests the single no-ads item as a one-time in-app product; the outcome
                // arrives later in onPurchasesUpdated.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku("pl.weldevo.unicornmirror.noads")
                        .setType(BillingClient.SkuType.INAPP)
                        .setOldSkus(null)
                        .build();
                billingClient.launchBillingFlow(activity, flowParams);
            }
        });
    }

    /**
     * Forwards the queried list as though it were a fresh purchase update, so owned items trigger
     * the same callbacks as new purchases.
     */
    private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billingClient == null || result.getResponseCode() != BillingResponse.OK) {
            Log.w(TAG, "Billing client was null or result code (" + result.getResponseCode()
                    + ") was bad - quitting");
            purchaseListener.onPaymentsError(result.getResponseCode());
            return;
        }

        // Pass the queried list of purchases on
        onPurchasesUpdated(BillingResponse.OK, result.getPurchasesList());
    }

    /**
     * The runnable runs only after a successful setup; a null runnable just marks the connection
     * as ready.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                if (billingResponseCode == BillingResponse.OK) {
                    // The billing client is ready.
                    isServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    // Setup failure is passed straight to the listener and isServiceConnected
                    // stays unchanged.
                    purchaseListener.onPaymentsError(billingResponseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes the next executeServiceRequest reconnect before running.
                isServiceConnected = false;
            }
        });
    }

    @Override
    public void onNoAdsClick() {
        initiatePurchase();
    }

    @Override
    public void onDestroy() {
        // The client is only ended and released when it reports ready; otherwise the reference is
        // kept.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Listener that notifies when new purchase are available.
     *
     * @param purchases List of updated purchases if present.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // No purchases, whether null or empty, means nothing is owned, so the listener is asked to
        // show purchase options.
        if ((purchases == null) || (purchases.size() == 0)) {
            this.purchaseListener.showPurchasesUI();
        } else {
            // Each purchase triggers its own callback, so a list with two unknown SKUs calls
            // showPurchasesUI twice, while one no-ads purchase calls onNoAdsPurchased once.
            for (Purchase purchase : purchases) {
                switch (purchase.getSku()) {
                    case "pl.weldevo.unicornmirror.noads":
                        this.purchaseListener.onNoAdsPurchased();
                        break;
                    default:
                        this.purchaseListener.showPurchasesUI();
                        break;
                }
            }
        }
    }

}
