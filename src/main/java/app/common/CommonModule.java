package app.common;

/**
 * Module of the application component for the notifications bindings; it holds no state.
 */
public final class CommonModule {
}
