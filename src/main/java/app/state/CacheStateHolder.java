package app.state;

/** Holds the cache state of one scope; CacheStateProvider makes a new one for each request. */
public final class CacheStateHolder {
}
