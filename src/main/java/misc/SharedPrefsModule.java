package misc;

/**
 * Module of the application component for the token storage bindings; it holds no state.
 */
public final class SharedPrefsModule {
}
