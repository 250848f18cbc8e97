/*
 * Provider that returns a new CacheStateHolder on every get, with one shared provider instance in
 * InstanceHolder.
 */
package app.state;

import javax.inject.Provider;

public final class CacheStateProvider implements Provider {

    @Override
    public final Object get() {
        return new CacheStateHolder();
    }

    /**
     * Nested holder class, so INSTANCE is created only when InstanceHolder is first accessed.
     */
    public static final class InstanceHolder {
        public static final CacheStateProvider INSTANCE = new CacheStateProvider();
    }

}
