package repository;

/**
 * Module of the application component for the frame and feed repositories bindings; it holds no state.
 */
public final class RepositoryModule {
}
