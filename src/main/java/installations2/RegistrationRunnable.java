/*
 * Runs one registration pass for the installation object it holds. It first reads the stored entry
 * under locks, then picks an update step from the entry's registration status and the refresh
 * flag. Finally it passes the updated entry and its outcome back to that object. An exception from
 * either step is passed to i and ends the pass. A pass with nothing to do returns without any
 * further call.
 */
package installations2;

import androidx.appcompat.widget.l_2;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.a_2;

import java.io.IOException;

import appcore.AppInstance;
import persistence.PersistedInstallation;
import persistence.PersistedInstallationEntry;

public final class RegistrationRunnable implements Runnable {
    public final a_2 installation;
    public final boolean forceRefresh;

    public RegistrationRunnable(a_2 installation, boolean forceRefresh) {
        this.installation = installation;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        a_2 installation = this.installation;
        boolean forceRefresh = this.forceRefresh;
        PersistedInstallationEntry prefs;
        // The read happens while holding the monitor of a_2.m. The object from l_2.a has g()
        // called in the finally block, even when c() throws, and a null from l_2.a is skipped.
        synchronized (a_2.m) {
            AppInstance firebaseApp = installation.a;
            firebaseApp.verifyState();
            l_2 crossProcessLock = l_2.a(firebaseApp.context);
            try {
                prefs = installation.c.c();
            } finally {
                if (crossProcessLock != null) {
                    crossProcessLock.g();
                }
            }
        }
        PersistedInstallationEntry updatedPrefs;
        try {
            // Entries that are unregistered or failed before go through h. Any other status goes
            // through d only when a refresh is forced or d.isAboutToExpire reports true; otherwise
            // the pass ends here with no callbacks.
            if (prefs.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR || prefs.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                updatedPrefs = installation.h(prefs);
            } else if (forceRefresh || installation.d.isAboutToExpire(prefs)) {
                updatedPrefs = installation.d(prefs);
            } else {
                return;
            }
        } catch (FirebaseInstallationsException e) {
            installation.i(e);
            return;
        }
        // The new entry goes to e, and then l receives both the old and the new entry.
        installation.e(updatedPrefs);
        installation.l(prefs, updatedPrefs);
        if (updatedPrefs.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED) {
            installation.k(updatedPrefs.firebaseInstallationId);
        }
        // After the update, REGISTER_ERROR is reported to i as a BAD_CONFIG exception.
        // NOT_GENERATED or ATTEMPT_MIGRATION is reported as an IOException asking for a retry. Any
        // other status goes to j.
        if (updatedPrefs.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            FirebaseInstallationsException.a_2 errorCode = FirebaseInstallationsException.a_2.BAD_CONFIG;
            installation.i(new FirebaseInstallationsException(errorCode));
        } else if (updatedPrefs.registrationStatus == PersistedInstallation.RegistrationStatus.NOT_GENERATED || updatedPrefs.registrationStatus == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
            installation.i(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
        } else {
            installation.j(updatedPrefs);
        }
    }
}
