/*
 * Holds an AnalyticsBridge provider alongside a HashMap cache that starts out empty.
 */
package registry;

import android.content.Context;

import analytics.AnalyticsBridge;

import inject.InstanceProvider;

import java.util.HashMap;

public final class ComponentRegistry {
    public final InstanceProvider<AnalyticsBridge> provider;

    public final HashMap cache = new HashMap();

    public ComponentRegistry(Context context, InstanceProvider<AnalyticsBridge> provider) {
        this.provider = provider;
    }
}
