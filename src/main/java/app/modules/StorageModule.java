package app.modules;

/**
 * Module of the application component for the app folders bindings; it holds no state.
 */
public final class StorageModule {
}
