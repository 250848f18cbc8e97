package modules;

/**
 * Module of the application component for the token storage's preferences; it holds no state.
 */
public final class PreferencesModule {
}
