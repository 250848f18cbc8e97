/*
 * Contract for reading an installation id, getting a token asynchronously as a Task, and deleting.
 */
package installations;

import com.google.android.gms.tasks.Task;

public interface InstallationIdClient {
    String getId();

    Task<String> getToken();

    void delete();
}
