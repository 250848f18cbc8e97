/*
 * Holds the objects that share the activity-retained scope: a retained lifecycle, a
 * YoutubeRepositoryImpl and an EntryRegistry. Each is created on first request by
 * ActivityRetainedProvider, chosen by index, and memoized through DoubleCheck. The component also
 * produces ComponentHolder builders, which create the activity components beneath it with this
 * component as their parent.
 */
package app.di;

import android.content.Context;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;


import connectivity.NetworkStateProvider;


import app.registry.EntryRegistry;

import domain.YoutubeRepository;

import youtubeapi.YoutubeApi;

import app.youtube.repository.YoutubeRepositoryImpl;

import app.cache.dao.SyncChannel;
import app.cache.dao.SyncListener;
import app.cache.dao.SyncSource;
import app.cache.dao.SyncStore;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl self = this;

    public Provider<ActivityRetainedLifecycle> lifecycleProvider;

    /**
     * Yields the YoutubeRepositoryImpl built by case 1 of ActivityRetainedProvider.get.
     */
    public Provider<YoutubeRepository> dispatcherProvider;

    /**
     * Yields the EntryRegistry built by case 2 of ActivityRetainedProvider.get.
     */
    public Provider<EntryRegistry> repositoryProvider;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;

        // Indices 0, 1 and 2 pick the switch cases in ActivityRetainedProvider.get. The
        // DoubleCheck wrapper makes repeated get calls on this component return the same instance.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedProvider<>(appComponent, 0));
        this.dispatcherProvider = DoubleCheck.provider(new ActivityRetainedProvider<>(appComponent, 1));
        this.repositoryProvider = DoubleCheck.provider(new ActivityRetainedProvider<>(appComponent, 2));
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the same RetainedLifecycleImpl on every call, because the provider is memoized.
        return lifecycleProvider.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // A new builder per call; it needs the activity set before build, and receives this
        // component as the retained parent.
        return new ComponentHolder(appComponent, self);
    }

    public static final class ActivityRetainedProvider<T>
            implements Provider<T> {
        public final AppComponent appComponent;

        /**
         * Selects the object that get builds; only 0, 1 and 2 are valid, and any other value
         * throws AssertionError on the first get.
         */
        public final int index;

        public ActivityRetainedProvider(AppComponent appComponent, int index) {
            this.appComponent = appComponent;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (index) {
                case 0:
                return (T) new RetainedLifecycleImpl();

                case 1: {
                    // Each dependency is pulled from the app component's providers at first use.
                    // The context comes directly from the context module and is checked for null,
                    // so a missing context fails here with a NullPointerException before the
                    // repository is built.
                    YoutubeApi youtubeApi = appComponent.youtubeApiProvider.get();
                    SyncStore youtubeVideoDao = appComponent.youtubeVideoDaoProvider.get();
                    SyncChannel youtubePlaylistDao = appComponent.youtubePlaylistDaoProvider.get();
                    SyncSource youtubeChannelDao = appComponent.youtubeChannelDaoProvider.get();
                    SyncListener youtubeCacheDao = appComponent.youtubeCacheDaoProvider.get();
                    Context context = appComponent.contextModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    NetworkStateProvider settingsStore = appComponent.settingsStoreProvider.get();
                    return (T) new YoutubeRepositoryImpl(youtubeApi, youtubeVideoDao, youtubePlaylistDao, youtubeChannelDao, youtubeCacheDao, context, settingsStore);
                }

                case 2:
                return (T) new EntryRegistry();

                default: throw new AssertionError(index);
            }
        }
    }
}
