/*
 * Immutable value holding an auth token with its creation and expiration timestamps, exposed
 * through the TokenResult getters. Equality and hashing use all three fields, so two results match
 * only when the token text and both timestamps agree.
 */
package installations2;

/**
 * {@link TokenResult} holding an installation auth token and its timestamps.
 */
public final class InstallationTokenResult extends TokenResult {

  public final String token;

  public final long tokenExpirationTimestamp;

  public final long tokenCreationTimestamp;

  /** Create a {@link InstallationTokenResult} object. */
  public InstallationTokenResult(
      String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.tokenCreationTimestamp = tokenCreationTimestamp;
  }

  /** Get Installation Auth Token. */
  @Override
  public final String getToken() {
    return token;
  }

  /** Get Installation Auth Token Creation Timestamp. */
  @Override
  public final long getCreationTimestamp() {
    return tokenCreationTimestamp;
  }

  /** Get Installation Auth Token Expiration Timestamp. */
  @Override
  public final long getExpirationTimestamp() {
    return tokenExpirationTimestamp;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TokenResult, not just this class, and compares through its getters, so another
    // implementation holding the same three values counts as equal.
    if (o instanceof TokenResult) {
      TokenResult that = (TokenResult) o;
      String otherToken = that.getToken();
      return token.equals(otherToken)
              && tokenExpirationTimestamp == that.getExpirationTimestamp()
              && tokenCreationTimestamp == that.getCreationTimestamp();
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Folds the three fields with the multiplier 1000003. Each long becomes an int by XOR-ing its
    // high 32 bits into its low ones, so a timestamp of (1L << 32) + 2 contributes 1 ^ 2 = 3.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= token.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((tokenExpirationTimestamp >>> 32) ^ tokenExpirationTimestamp);
    h$ *= 1000003;
    h$ ^= (int) ((tokenCreationTimestamp >>> 32) ^ tokenCreationTimestamp);
    return h$;
  }

  @Override
  public final String toString() {
    // Produces text such as InstallationTokenResult{token=abc, tokenExpirationTimestamp=3600,
    // tokenCreationTimestamp=0}, with the token printed in full.
    return ("InstallationTokenResult{"
            + "token="
            + token
            + ", "
            + "tokenExpirationTimestamp="
            + tokenExpirationTimestamp
            + ", "
            + "tokenCreationTimestamp="
            + tokenCreationTimestamp)
        + "}";
  }
}
