package modules;

/**
 * Module of the application component for the JSON mapper bindings; it holds no state.
 */
public final class MoshiModule {
}
