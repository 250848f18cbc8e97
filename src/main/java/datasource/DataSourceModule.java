package datasource;

/**
 * Module of the application component for the photo data source bindings; it holds no state.
 */
public final class DataSourceModule {
}
