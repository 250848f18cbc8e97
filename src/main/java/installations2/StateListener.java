/*
 * Callbacks for installation entries and exceptions, each answering with a boolean.
 */
package installations2;

import persistence.PersistedInstallationEntry;

public interface StateListener {

    boolean handleStateReceived(PersistedInstallationEntry prefs);

    boolean handleException(Exception ex);
}
