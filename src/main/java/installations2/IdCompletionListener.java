/*
 * Completes a task with the installation ID once a persisted entry reaches UNREGISTERED,
 * REGISTERED or REGISTER_ERROR; exceptions never complete it.
 */
package installations2;

import com.google.android.gms.tasks.TaskCompletionSource;

import persistence.PersistedInstallation;
import persistence.PersistedInstallationEntry;

public final class IdCompletionListener implements StateListener {
    public final TaskCompletionSource<String> idTaskSource;

    public IdCompletionListener(TaskCompletionSource<String> idTaskSource) {
        this.idTaskSource = idTaskSource;
    }

    @Override
    public final boolean handleStateReceived(PersistedInstallationEntry prefs) {
        // Only these three statuses set the result and return true, while any other status returns
        // false and leaves the task pending. trySetResult ignores a task that is already complete,
        // so a repeated call does not throw.
        if (prefs.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED || prefs.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED || prefs.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            idTaskSource.trySetResult(prefs.firebaseInstallationId);
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleException(Exception ex) {
        return false;
    }
}
