package modules;

/**
 * Module of the application component for the app database bindings; it holds no state.
 */
public final class RoomModule {
}
