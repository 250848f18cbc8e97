/*
 * Runnable that calls c on its installation object, with forceRefresh fixed to false by the only
 * constructor.
 */
package installations2;

import com.google.firebase.installations.a_2;

public final class TokenRefreshRunnable implements Runnable {
    public final a_2 installation;
    public final boolean forceRefresh;

    public TokenRefreshRunnable(a_2 installation) {
        this.installation = installation;
        this.forceRefresh = false;
    }

    @Override
    public final void run() {
        installation.c(forceRefresh);
    }
}
