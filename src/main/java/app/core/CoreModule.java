package app.core;

/**
 * Module of the application component for the revision database bindings; it holds no state.
 */
public final class CoreModule {
}
