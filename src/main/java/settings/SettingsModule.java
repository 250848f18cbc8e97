package settings;

/**
 * Module of the application component for the network state and video API bindings; it holds no state.
 */
public final class SettingsModule {
}
