package installations2;

/**
 * Installation auth token together with its timestamps.
 */
public abstract class TokenResult {

  /** Get Installation Auth Token. */
  public abstract String getToken();

  /** Get Installation Auth Token Creation Timestamp. */
  public abstract long getCreationTimestamp();

  /** Get Installation Auth Token Expiration Timestamp. */
  public abstract long getExpirationTimestamp();
}
