/*
 * Checks whether a stored auth token is missing or expires within the next hour, with all times in
 * epoch seconds.
 */
package installations2;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import persistence.PersistedInstallationEntry;

/**
 * Minimum validation logic for Auth Token and its expiry time values.
 */
public final class TokenValidator {

  public static final long ONE_HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);

  /**
   * Matches only input that is exactly an "A" followed by 38 word characters or hyphens, 39
   * characters in total.
   */
  public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

  public static TokenValidator instance;

  public final androidx.sqlite.db.framework.e_2 database;

  public TokenValidator(androidx.sqlite.db.framework.e_2 database) {
    this.database = database;
  }

  public final boolean isAboutToExpire(PersistedInstallationEntry installationEntry) {
    if (TextUtils.isEmpty(installationEntry.authToken)) {
      return true;
    }
    // Expiry is creation time plus lifetime. A token created at 10000 with a 7200 s lifetime
    // expires at 17200; at now 14000 the check 17200 < 17600 is true, and at 12000 it is false.
    long expiresInSecs =
        installationEntry.expiresInSecs + installationEntry.tokenCreationEpochInSecs;
    TimeUnit unit = TimeUnit.MILLISECONDS;
    long nowSecs = unit.toSeconds(System.currentTimeMillis());
    // True if token expires in the next 1 hour.
    return expiresInSecs < nowSecs + ONE_HOUR_IN_SECONDS;
  }
}
