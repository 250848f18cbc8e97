package app.di;

import android.content.Context;

import componentsupport.DefaultRetainedLifecycle;

import javax.inject.Provider;

import lifecycle.RetainedLifecycle;

import preferences.SettingsStore;

import providers.ProviderCache;

import app.registry.EntryRegistry;

import youtube.YoutubeRepository;

import youtubeapi.YoutubeApi;

import app.youtube.repository.YoutubeRepositoryImpl;

import youtubedb.YoutubeCacheDao;
import youtubedb.YoutubeChannelDao;
import youtubedb.YoutubePlaylistDao;
import youtubedb.YoutubeVideoDao;

/**
 * Parent of the activity components created from it; builds the lifecycle, YouTube repository and
 * registry bindings from the application component.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl self = this;

    public Provider<RetainedLifecycle> lifecycleProvider;

    /**
     * Holds the YoutubeRepository built by index 1.
     */
    public Provider<YoutubeRepository> dispatcherProvider;

    /**
     * Holds the EntryRegistry built by index 2.
     */
    public Provider<EntryRegistry> repositoryProvider;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;

        // Each index selects a case in ActivityRetainedProvider.get(); changing one without its
        // case yields the wrong type at use or an AssertionError.
        this.lifecycleProvider = ProviderCache.wrap(new ActivityRetainedProvider<>(appComponent, 0));
        this.dispatcherProvider = ProviderCache.wrap(new ActivityRetainedProvider<>(appComponent, 1));
        this.repositoryProvider = ProviderCache.wrap(new ActivityRetainedProvider<>(appComponent, 2));
    }

    @Override
    public final RetainedLifecycle a() {
        return lifecycleProvider.get();
    }

    @Override
    public final ComponentHolder b() {
        return new ComponentHolder(appComponent, self);
    }

    public static final class ActivityRetainedProvider<T>
            implements Provider<T> {
        public final AppComponent appComponent;

        public final int index;

        public ActivityRetainedProvider(AppComponent appComponent, int index) {
            this.appComponent = appComponent;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Index table: 0 lifecycle, 1 YouTube repository, 2 registry; any other index throws
            // AssertionError.
            switch (index) {
                case 0:
                return (T) new DefaultRetainedLifecycle();

                case 1: {
                    YoutubeApi youtubeApi = appComponent.youtubeApiProvider.get();
                    YoutubeVideoDao youtubeVideoDao = appComponent.youtubeVideoDaoProvider.get();
                    YoutubePlaylistDao youtubePlaylistDao = appComponent.youtubePlaylistDaoProvider.get();
                    YoutubeChannelDao youtubeChannelDao = appComponent.youtubeChannelDaoProvider.get();
                    YoutubeCacheDao youtubeCacheDao = appComponent.youtubeCacheDaoProvider.get();
                    Context context = appComponent.contextModule.a;
                    // Called with the context before the context is passed to the repository; its
                    // result is not kept.
                    androidx.compose.animation.core.l_2.g(context);
                    SettingsStore settingsStore = appComponent.settingsStoreProvider.get();
                    return (T) new YoutubeRepositoryImpl(youtubeApi, youtubeVideoDao, youtubePlaylistDao, youtubeChannelDao, youtubeCacheDao, context, settingsStore);
                }

                case 2:
                return (T) new EntryRegistry();

                default: throw new AssertionError(index);
            }
        }
    }
}
