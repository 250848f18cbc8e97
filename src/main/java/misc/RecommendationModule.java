package misc;

/**
 * Module of the application component for the user repository bindings; it holds no state.
 */
public final class RecommendationModule {
}
