package installations2;

import com.google.android.gms.tasks.Task;

/**
 * Asynchronous access to the installation's auth token and identifier, each through a Task.
 */
public interface InstallationsApi {

  /**
   * Method for getting the Firebase Installation token.
   */
  public Task getAuthToken();

  /**
   * Method for getting the installation's unique identifier.
   *
   * @return Task with the unique identifier.
   */
  public Task<String> getId();
}
