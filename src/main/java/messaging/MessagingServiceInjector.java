package messaging;

import com.weldevo.bestmirror.core.fcm.SaleFirebaseMessagingService;

/**
 * Injects the push message service.
 */
public interface MessagingServiceInjector {
    void injectMessagingService(SaleFirebaseMessagingService saleFirebaseMessagingService);
}
