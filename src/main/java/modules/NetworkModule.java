package modules;

/**
 * Module of the application component for the network clients bindings; it holds no state.
 */
public final class NetworkModule {
}
