package app.modules;

/**
 * Module of the application component for the device photos bindings; it holds no state.
 */
public final class DataModule {
}
