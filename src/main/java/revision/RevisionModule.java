package revision;

/**
 * Module of the application component for the comparison repository bindings; it holds no state.
 */
public final class RevisionModule {
}
