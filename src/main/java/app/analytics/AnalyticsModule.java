package app.analytics;

/**
 * Module of the application component for the analytics bindings; it holds no state.
 */
public final class AnalyticsModule {
}
