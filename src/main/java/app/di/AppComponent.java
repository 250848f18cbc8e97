/*
 * Wires the app's object graph by hand: the constructor stores the module objects, then initialize
 * wraps one SwitchProvider per dependency in a DoubleCheck, so each object is built on its first
 * get and reused after that. SwitchProvider.get picks what to build from its numeric id and pulls
 * its own inputs through the other provider fields. For example, asking for the frames repository
 * (id 13) first builds the Room database, the frames API, Moshi and the two frame directories.
 * injectApp gives the App a worker factory map and an image loader, and the builder methods pass
 * this component to view-model and service builders. The constructor sets every provider field
 * before any get can run.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.analytics.AnalyticsModule;
import app.common.CommonModule;
import app.core.CoreModule;
import app.modules.DataModule;
import app.modules.StorageModule;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import api.FrameApi;
import api.StickerApi;
import app.cache.dao.SyncStore;
import com.weldevo.bestmirror.core.data.remote.ServerSettings;
import appcontext.ContextModule;
import app.network.NetworkClientProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.weldevo.bestmirror.core.app.App;
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase;
import com.weldevo.bestmirror.core.work.DownloadFramesWorker;
import com.weldevo.bestmirror.core.work.DownloadStickersWorker;
import com.weldevo.bestmirror.core.work.FetchAndSaveBlockedToCompareMyWorker;
import com.weldevo.bestmirror.core.work.HideUserWorker;
import com.weldevo.bestmirror.core.work.InitRevisionDataWorker;
import com.weldevo.bestmirror.core.work.PostComparisonAnswerWorker;
import com.weldevo.bestmirror.features.youtube.database.YoutubeDatabase;
import com.weldevo.bestmirror.features.youtube.database.YoutubeModule;
import com.telriro.premiumhelper.util.a0_2;

import app.user.BlockedToCompareRepository;
import app.user.InterestAndCategoryRepository;
import app.user.JwtStorage;
import app.user.ToCompareRepository;
import app.user.UserRepository;
import app.user.BlockedToCompareRepositoryImpl;
import app.user.InterestAndCategoryRepositoryImpl;
import app.user.JwtStorageImpl;
import app.user.ToCompareRepositoryImpl;
import app.user.UserRepositoryImpl;
import connectivity.NetworkStateProvider;
import connectivity.NetworkStateProviderImpl;
import datasource.DataSourceModule;
import app.list.NameListProvider;
import editor.emoji.EmojiRepositoryImpl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import imageloading.OkHttpImageLoaderFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import json.adapter.MoshiConverterFactory;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;

import app.mediastore.MediaStoreDatabase;
import gallery.data.FrameRepository;
import gallery.data.MirrorLocalDataSource;
import gallery.data.SettingsStore;
import gallery.data.StickerRepository;
import app.repository.FrameRepositoryImpl;
import app.repository.AppPreferences;
import app.repository.StickerRepositoryImpl;
import misc.RecommendationModule;
import misc.SharedPrefsModule;
import modules.DiaryApiModule;
import modules.MoshiModule;
import modules.NetworkModule;
import app.security.CryptoModule;
import modules.PreferencesModule;
import modules.RoomModule;
import networking.OkHttpModule;
import app.repository.PhotoRepositoryImpl;
import photos.PhotoProvider;
import photos.repository.ExternalPhotoRepositoryImpl;
import settings.SettingsRepository;
import app.settings.data.SettingsLocalDataSource;
import premium.PremiumHelper;
import app.core.preferences.SharedPreferencesManager;
import remote.RequestInterceptor;
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi;
import repository.RepositoryModule;
import app.user.InterestAndCategoryResolver;
import app.user.ResourceProvider;
import revision.RevisionModule;
import androidx.room.Room;
import settings.SettingsModule;
import stickers.StickersRepositoryModule;
import worker.AppWorkerFactory;
import workfactory.WorkerCreator;
import youtubeapi.YoutubeApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Overrides the injection and builder hooks of ApplicationComponentBase. Every public field is
 * reachable from the nested SwitchProvider through its component reference.
 */
public final class AppComponent extends ApplicationComponentBase {
  /**
   * Each of the six worker providers (ids 0 to 5) yields one stateless WorkerCreator, and
   * injectApp places them in the worker map.
   */
  public Provider<WorkerCreator> downloadFramesWorkerFactory;

  public Provider<WorkerCreator> downloadStickersWorkerFactory;

  public Provider<WorkerCreator> fetchBlockedWorkerFactory;

  public Provider<WorkerCreator> hideUserWorkerFactory;

  public Provider<WorkerCreator> initRevisionWorkerFactory;

  public Provider<WorkerCreator> postComparisonWorkerFactory;

  public Provider<PremiumHelper> premiumHelperProvider;

  public Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Yields the AppPreferences that case 7 builds on top of the SharedPreferencesManager from case
   * 8.
   */
  public Provider<SettingsStore> settingsRepositoryProvider;

  public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public Provider<File> photoDirProvider;

  public Provider<MirrorRoomDatabase> mirrorRoomDatabaseProvider;

  /**
   * Yields a PhotoRepositoryImpl over the Room photo DAO (case 11), not a bare DAO.
   */
  public Provider<MirrorLocalDataSource> downloadsDaoProvider;

  public Provider<FrameApi> frameApiProvider;

  public Provider<Moshi> moshiProvider;

  public Provider<File> framesDirProvider;

  public Provider<File> framesThumbnailsDirProvider;

  public Provider<FrameRepository> framesRepositoryProvider;

  public Provider<StickerApi> stickerApiProvider;

  public Provider<File> stickersDirProvider;

  public Provider<File> stickersThumbnailsDirProvider;

  public Provider<StickerRepository> stickersRepositoryProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<MediaStoreDatabase> mediaStoreDatabaseProvider;

  /**
   * Yields the JwtStorageImpl of case 24, which is backed by the preferences of case 25. Cases 28
   * and 300 both use this one memoized instance.
   */
  public Provider<JwtStorage> authInterceptorProvider;

  /**
   * Yields the NetworkStateProviderImpl of case 29. It feeds the network-state interceptor of the
   * clients built in cases 28 and 300.
   */
  public Provider<NetworkStateProvider> settingsStoreProvider;

  public Provider<RevisionApi> revisionApiProvider;

  public Provider<InterestAndCategoryResolver> interestAndCategoryResolverProvider;

  public Provider<InterestAndCategoryRepository> categoryApiProvider;

  public Provider<PhotoProvider> mediaStoreRepositoryProvider;

  public Provider<BlockedToCompareRepository> revisionStoreProvider;

  public Provider<File> tmpCacheDirProvider;

  public Provider<ToCompareRepository> revisionRepositoryProvider;

  public Provider<NameListProvider> inAppProvider;

  public Provider<SettingsRepository> playlistRepositoryProvider;

  public Provider<YoutubeApi> youtubeApiProvider;

  public Provider<YoutubeDatabase> youtubeDatabaseProvider;

  /**
   * These four providers return DAOs from the single YoutubeDatabase built in case 37.
   */
  public Provider<SyncStore> youtubeVideoDaoProvider;

  public Provider<app.cache.dao.SyncChannel> youtubePlaylistDaoProvider;

  public Provider<app.cache.dao.SyncSource> youtubeChannelDaoProvider;

  public Provider<app.cache.dao.SyncListener> youtubeCacheDaoProvider;

  /**
   * Yields the UserRepositoryImpl of case 41, which combines the user DAO, RevisionApi and
   * category resolver.
   */
  public Provider<UserRepository> recommendationRepositoryProvider;

  public Provider<blockedusersdomain.BlockedUsersApi> blockedUsersApiProvider;

  /**
   * Module objects come from the constructor and are not checked there. SwitchProvider
   * dereferences a module just before the provision it guards, so a null module fails with
   * NullPointerException at the first get.
   */
  public final ContextModule contextModule;

  public final NetworkModule networkModule;

  public final OkHttpModule okHttpModule;

  public final AnalyticsModule analyticsModule;

  public final RoomModule roomModule;

  public final StorageModule fileModule;

  public final DataSourceModule dataSourceModule;

  public final RepositoryModule framesRepositoryModule;

  public final DiaryApiModule diaryApiModule;

  public final MoshiModule moshiModule;

  public final DataModule mediaStoreModule;

  public final StickersRepositoryModule stickersModule;

  public final SharedPrefsModule sharedPrefsModule;

  public final PreferencesModule preferencesModule;

  public final RevisionModule revisionModule;

  public final SettingsModule settingsModule;

  public final a0_2 premiumModule;

  public final CommonModule notificationsModule;

  public final CoreModule revisionRoomModule;

  public final RepositoryModule feedModule;

  public final YoutubeModule youtubeModule;

  public final RecommendationModule recommendationModule;

  /**
   * Reference to this component, passed to every SwitchProvider and builder so they all read the
   * same provider fields.
   */
  public final AppComponent self = this;

  public AppComponent(ContextModule contextModuleParam,
      CoreModule revisionRoomModuleParam, CommonModule notificationsModuleParam,
      DataModule mediaStoreModuleParam, StorageModule fileModuleParam,
      AnalyticsModule analyticsModuleParam, RepositoryModule framesRepositoryModuleParam,
      NetworkModule networkModuleParam, a0_2 premiumModuleParam,
      DiaryApiModule diaryApiModuleParam, MoshiModule moshiModuleParam,
      DataSourceModule dataSourceModuleParam, RoomModule roomModuleParam,
      OkHttpModule okHttpModuleParam, PreferencesModule preferencesModuleParam,
      RepositoryModule feedModuleParam, StickersRepositoryModule stickersModuleParam,
      RevisionModule revisionModuleParam, SharedPrefsModule sharedPrefsModuleParam,
      RecommendationModule recommendationModuleParam, SettingsModule settingsModuleParam,
      YoutubeModule youtubeModuleParam) {
    // The providers read modules lazily, so the order of these assignments does not matter. What
    // matters is that all of them finish before any get.
    this.networkModule = networkModuleParam;
    this.contextModule = contextModuleParam;
    this.okHttpModule = okHttpModuleParam;
    this.analyticsModule = analyticsModuleParam;
    this.roomModule = roomModuleParam;
    this.fileModule = fileModuleParam;
    this.dataSourceModule = dataSourceModuleParam;
    this.framesRepositoryModule = framesRepositoryModuleParam;
    this.diaryApiModule = diaryApiModuleParam;
    this.moshiModule = moshiModuleParam;
    this.stickersModule = stickersModuleParam;
    this.mediaStoreModule = mediaStoreModuleParam;
    this.sharedPrefsModule = sharedPrefsModuleParam;
    this.preferencesModule = preferencesModuleParam;
    this.revisionModule = revisionModuleParam;
    this.settingsModule = settingsModuleParam;
    this.premiumModule = premiumModuleParam;
    this.notificationsModule = notificationsModuleParam;
    this.revisionRoomModule = revisionRoomModuleParam;
    this.feedModule = feedModuleParam;
    this.youtubeModule = youtubeModuleParam;
    this.recommendationModule = recommendationModuleParam;

    // Runs last, after every module field is set, because the providers it creates resolve their
    // inputs through this component.
    initialize();
  }

  /**
   * Creates every provider without building anything. DoubleCheck.provider memoizes the first
   * result and locks around it, so concurrent first calls still yield one instance. A
   * SwitchProvider looks up its inputs through component fields only inside get, so ids can be
   * assigned out of numeric order, such as 8 before 7 or 12 before 11.
   */
  private void initialize() {
    this.downloadFramesWorkerFactory = DoubleCheck.provider(new SwitchProvider<>(self, 0));
    this.downloadStickersWorkerFactory = DoubleCheck.provider(new SwitchProvider<>(self, 1));
    this.fetchBlockedWorkerFactory = DoubleCheck.provider(new SwitchProvider<>(self, 2));
    this.hideUserWorkerFactory = DoubleCheck.provider(new SwitchProvider<>(self, 3));
    this.initRevisionWorkerFactory = DoubleCheck.provider(new SwitchProvider<>(self, 4));
    this.postComparisonWorkerFactory = DoubleCheck.provider(new SwitchProvider<>(self, 5));
    this.premiumHelperProvider = DoubleCheck.provider(new SwitchProvider<>(self, 6));
    this.sharedPreferencesManagerProvider = DoubleCheck.provider(new SwitchProvider<>(self, 8));
    this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchProvider<>(self, 7));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchProvider<>(self, 9));
    this.photoDirProvider = DoubleCheck.provider(new SwitchProvider<>(self, 10));
    this.mirrorRoomDatabaseProvider = DoubleCheck.provider(new SwitchProvider<>(self, 12));
    this.downloadsDaoProvider = DoubleCheck.provider(new SwitchProvider<>(self, 11));
    this.moshiProvider = DoubleCheck.provider(new SwitchProvider<>(self, 15));
    this.frameApiProvider = DoubleCheck.provider(new SwitchProvider<>(self, 14));
    this.framesDirProvider = DoubleCheck.provider(new SwitchProvider<>(self, 16));
    this.framesThumbnailsDirProvider = DoubleCheck.provider(new SwitchProvider<>(self, 17));
    this.framesRepositoryProvider = DoubleCheck.provider(new SwitchProvider<>(self, 13));
    this.stickerApiProvider = DoubleCheck.provider(new SwitchProvider<>(self, 19));
    this.stickersDirProvider = DoubleCheck.provider(new SwitchProvider<>(self, 20));
    this.stickersThumbnailsDirProvider = DoubleCheck.provider(new SwitchProvider<>(self, 21));
    this.stickersRepositoryProvider = DoubleCheck.provider(new SwitchProvider<>(self, 18));
    this.mediaStoreDatabaseProvider = DoubleCheck.provider(new SwitchProvider<>(self, 23));
    this.mediaStoreRepositoryProvider = DoubleCheck.provider(new SwitchProvider<>(self, 22));
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchProvider<>(self, 25));
    this.authInterceptorProvider = DoubleCheck.provider(new SwitchProvider<>(self, 24));
    this.tmpCacheDirProvider = DoubleCheck.provider(new SwitchProvider<>(self, 26));
    this.settingsStoreProvider = DoubleCheck.provider(new SwitchProvider<>(self, 29));
    this.revisionApiProvider = DoubleCheck.provider(new SwitchProvider<>(self, 28));
    this.categoryApiProvider = DoubleCheck.provider(new SwitchProvider<>(self, 31));
    this.interestAndCategoryResolverProvider = DoubleCheck.provider(new SwitchProvider<>(self, 30));
    this.revisionRepositoryProvider = DoubleCheck.provider(new SwitchProvider<>(self, 27));
    this.inAppProvider = DoubleCheck.provider(new SwitchProvider<>(self, 32));
    this.revisionStoreProvider = DoubleCheck.provider(new SwitchProvider<>(self, 33));
    this.playlistRepositoryProvider = DoubleCheck.provider(new SwitchProvider<>(self, 34));
    this.youtubeApiProvider = DoubleCheck.provider(new SwitchProvider<>(self, 35));
    this.youtubeDatabaseProvider = DoubleCheck.provider(new SwitchProvider<>(self, 37));
    this.youtubeVideoDaoProvider = DoubleCheck.provider(new SwitchProvider<>(self, 36));
    this.youtubePlaylistDaoProvider = DoubleCheck.provider(new SwitchProvider<>(self, 38));
    this.youtubeChannelDaoProvider = DoubleCheck.provider(new SwitchProvider<>(self, 39));
    this.youtubeCacheDaoProvider = DoubleCheck.provider(new SwitchProvider<>(self, 40));
    this.recommendationRepositoryProvider = DoubleCheck.provider(new SwitchProvider<>(self, 41));
    // Id 300 lies outside the run from 0 to 41. An id without a matching case reaches the default
    // branch and throws.
    this.blockedUsersApiProvider = DoubleCheck.provider(new SwitchProvider<>(self, 300));
  }

  /**
   * Each call builds a new map, AppWorkerFactory, RequestInterceptor and OkHttpClient. Only the
   * six WorkerCreator objects come from memoized providers and are shared.
   */
  @Override
  public void injectApp(App app) {
    // Each key is the fully-qualified name of the worker class that the mapped factory creates.
    // LinkedHashMap keeps the insertion order, and its initial capacity matches the six entries.
    Map<String, Provider<WorkerCreator>> mapBuilder = new LinkedHashMap<>(6);
    mapBuilder.put("com.weldevo.bestmirror.core.work.DownloadFramesWorker", downloadFramesWorkerFactory);
    mapBuilder.put("com.weldevo.bestmirror.core.work.DownloadStickersWorker", downloadStickersWorkerFactory);
    mapBuilder.put("com.weldevo.bestmirror.core.work.FetchAndSaveBlockedToCompareMyWorker", fetchBlockedWorkerFactory);
    mapBuilder.put("com.weldevo.bestmirror.core.work.HideUserWorker", hideUserWorkerFactory);
    mapBuilder.put("com.weldevo.bestmirror.core.work.InitRevisionDataWorker", initRevisionWorkerFactory);
    mapBuilder.put("com.weldevo.bestmirror.core.work.PostComparisonAnswerWorker", postComparisonWorkerFactory);
    // The map always holds six entries at this point, so the unmodifiable-view branch is taken.
    // Callers cannot add or remove factories through it.
    app.workerFactory = new AppWorkerFactory(mapBuilder.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder));

    Context context = contextModule.context;
    // Throws NullPointerException when the context module holds no context, before any client is
    // built.
    Preconditions.checkNotNullFromProvides(context);

    // Dereferences the module so that a null module fails here.
    okHttpModule.getClass();
    RequestInterceptor provideNetworkInterceptor = new RequestInterceptor();

    networkModule.getClass();
    // This image client has only the RequestInterceptor plus 30-second read and connect timeouts.
    // It lacks the auth and network-state interceptors that cases 28 and 300 add.
    app.imageLoaderFactory = new OkHttpImageLoaderFactory(context, new OkHttpClient.Builder()
        .addNetworkInterceptor(provideNetworkInterceptor)
        .readTimeout(30l, TimeUnit.SECONDS)
        .connectTimeout(30l, TimeUnit.SECONDS).build());
  }

  @Override
  public ViewModelFactory retainedComponentBuilder() {
    // Returns a new ViewModelFactory on each call. All of them share this component's memoized
    // providers.
    return new ViewModelFactory(self);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Always returns an empty immutable set, so it contributes no entries.
    return Collections.emptySet();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Returns a new builder on each call, bound to this component.
    return new ServiceComponentBuilder(self);
  }

  /**
   * One class serves as every provider, and id selects the branch in get. The cast to T is
   * unchecked and erased, so pairing an id with a field of the wrong type would only show up as a
   * ClassCastException where the caller uses the result.
   */
  public static final class SwitchProvider<T>
      implements Provider<T> {
    public final AppComponent component;

    public final int id;

    public SwitchProvider(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @Override
    public T get() {
      // Inputs are fetched through the component's memoized fields, so shared inputs such as the
      // Room database (12) or Moshi (15) are built once however many branches need them. For
      // example, a first get on id 41 builds 12, then 28 (which pulls 24, 25, 29 and 15), then 30
      // (which pulls 31, which reuses 12).
      switch (id) {
        case 0:
          // Worker factories hold no state. Because DoubleCheck wraps them, each id yields one
          // factory per component.
          return (T) new AppComponent.DownloadFramesWorkerFactory();
        case 1:
          return (T) new AppComponent.DownloadStickersWorkerFactory();
        case 2:
          return (T) new AppComponent.FetchAndSaveBlockedWorkerFactory();
        case 3:
          return (T) new AppComponent.HideUserWorkerFactory();
        case 4:
          return (T) new AppComponent.InitRevisionDataWorkerFactory();
        case 5:
          return (T) new AppComponent.PostComparisonAnswerWorkerFactory();
        case 6:
          // Dereferences the module so that a null one throws before the PremiumHelper instance is
          // fetched.
          component.analyticsModule.getClass();
          return (T) PremiumHelper.getInstance();
        case 7: {
          // Obtains the manager through its own provider (case 8), so AppPreferences and every
          // other user share one SharedPreferencesManager.
          SharedPreferencesManager sharedPreferencesManager = component.sharedPreferencesManagerProvider.get();
          component.roomModule.getClass();
          return (T) new AppPreferences(sharedPreferencesManager);
        }
        case 8: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          return (T) new SharedPreferencesManager(context);
        }
        case 9: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.analyticsModule.getClass();
          return (T) FirebaseAnalytics.getInstance(context);
        }
        case 10: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.fileModule.getClass();
          // Resolves to a photoMirror folder inside the app's external Pictures directory. mkdirs
          // creates it, along with any missing parents, when it is absent.
          File file = new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)), "photoMirror");
          if (!file.exists()) {
            file.mkdirs();
          }
          return (T) file;
        }
        case 11: {
          MirrorRoomDatabase database = component.mirrorRoomDatabaseProvider.get();
          component.dataSourceModule.getClass();
          // Wraps the photo DAO of the shared Room database instead of opening another database.
          return (T) new PhotoRepositoryImpl(database.getPhotoDao());
        }
        case 12: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.roomModule.getClass();
          // The instance comes from the database's companion accessor, and DoubleCheck also caches
          // it for this component.
          return (T) MirrorRoomDatabase.Companion.getInstance(context);
        }
        case 13: {
          MirrorRoomDatabase database = component.mirrorRoomDatabaseProvider.get();
          FrameApi frameApi = component.frameApiProvider.get();
          File framesDir = component.framesDirProvider.get();
          File framesThumbnailsDir = component.framesThumbnailsDirProvider.get();
          component.framesRepositoryModule.getClass();
          // Each input comes from its own memoized provider, so the frame DAO, API and both
          // directories exist before the repository is built.
          return (T) new FrameRepositoryImpl(database.getFrameDao(), frameApi, framesDir, framesThumbnailsDir);
        }
        case 14: {
          Moshi moshi = component.moshiProvider.get();
          component.diaryApiModule.getClass();
          Retrofit.Builder builder = new Retrofit.Builder();
          // Frames and stickers (case 19) use the same base URL and the same Moshi from case
          // 15.
          builder.baseUrl(ServerSettings.INSTANCE.getDiaryApiUrl());
          builder.addConverterFactory(MoshiConverterFactory.create(moshi));
          // create returns a proxy implementing FrameApi. No client is set, so Retrofit uses a
          // default OkHttpClient without the auth interceptor of case 28.
          FrameApi frameApi = builder.build().create(FrameApi.class);
          Preconditions.checkNotNullFromProvides(frameApi);
          return (T) frameApi;
        }
        case 15: {
          component.moshiModule.getClass();
          Moshi.Builder builder = new Moshi.Builder();
          // nullSafe makes a JSON null read and write as a null Date instead of reaching the RFC
          // 3339 parser, which would reject it.
          JsonAdapter<Date> dateAdapter = new Rfc3339DateJsonAdapter().nullSafe();
          builder.add(Date.class, dateAdapter);
          return (T) builder.build();
        }
        case 16: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.fileModule.getClass();
          // Lives in the app's internal files directory. The thumbnails directory of case 17 is
          // nested inside it at frames/thumbnails.
          File file = new File(context.getFilesDir(), "frames");
          if (!file.exists()) {
            file.mkdirs();
          }
          return (T) file;
        }
        case 17: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.fileModule.getClass();
          // mkdirs also creates the parent frames directory, so this works even if case 16 has not
          // run yet.
          File file = new File(context.getFilesDir(), "frames/thumbnails");
          if (!file.exists()) {
            file.mkdirs();
          }
          return (T) file;
        }
        case 18: {
          MirrorRoomDatabase database = component.mirrorRoomDatabaseProvider.get();
          StickerApi stickerApi = component.stickerApiProvider.get();
          File stickersDir = component.stickersDirProvider.get();
          File stickersThumbnailsDir = component.stickersThumbnailsDirProvider.get();
          component.stickersModule.getClass();
          // Same shape as case 13, using the sticker DAO, the sticker API and the two sticker
          // directories.
          return (T) new StickerRepositoryImpl(database.getStickerDao(), stickerApi, stickersDir, stickersThumbnailsDir);
        }
        case 19: {
          Moshi moshi = component.moshiProvider.get();
          component.diaryApiModule.getClass();
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.baseUrl(ServerSettings.INSTANCE.getDiaryApiUrl());
          builder.addConverterFactory(MoshiConverterFactory.create(moshi));
          StickerApi stickerApi = builder.build().create(StickerApi.class);
          Preconditions.checkNotNullFromProvides(stickerApi);
          return (T) stickerApi;
        }
        case 20: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.fileModule.getClass();
          File file = new File(context.getFilesDir(), "stickers");
          if (!file.exists()) {
            file.mkdirs();
          }
          return (T) file;
        }
        case 21: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.fileModule.getClass();
          // As in case 17, mkdirs creates the parent stickers directory if case 20 has not run
          // yet.
          File file = new File(context.getFilesDir(), "stickers/thumbnails");
          if (!file.exists()) {
            file.mkdirs();
          }
          return (T) file;
        }
        case 22: {
          MediaStoreDatabase mediaStoreDatabase = component.mediaStoreDatabaseProvider.get();
          component.mediaStoreModule.getClass();
          // Reads through the MediaStoreDatabase of case 23 and does not touch the Room database.
          return (T) new ExternalPhotoRepositoryImpl(mediaStoreDatabase);
        }
        case 23: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.mediaStoreModule.getClass();
          return (T) new MediaStoreDatabase(context);
        }
        case 24: {
          SharedPreferences preferences = component.sharedPreferencesProvider.get();
          component.sharedPrefsModule.getClass();
          // The JWT store writes into the SharedPreferences of case 25, which come from the crypto
          // module's encrypted-preferences factory.
          return (T) new JwtStorageImpl(preferences);
        }
        case 25: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.preferencesModule.getClass();
          return (T) CryptoModule.INSTANCE.provideEncryptedPreferences(context);
        }
        case 26: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.fileModule.getClass();
          // DoubleCheck memoizes the result, so this cleanup runs once per component, on the first
          // get, not on every access.
          File file = new File(context.getCacheDir(), "tmpCache");
          if (file.exists()) {
            // Empties the existing directory, deleting each entry bottom-up.
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory, and in
            // that case cleanup is skipped.
            if (files != null) {
              for (File child : files) {
                // The walk visits children before their directory, and File.delete fails on a
                // non-empty directory, so this order lets nested folders be removed too. For
                // tmpCache/a/b.jpg it deletes b.jpg and then a. The tmpCache directory itself
                // stays.
                Iterator<File> entries = FilesKt.walk(child, FileWalkDirection.BOTTOM_UP).iterator();
                while (entries.hasNext()) {
                  entries.next().delete();
                }
              }
            }
          } else {
            file.mkdirs();
          }
          return (T) file;
        }
        case 27: {
          RevisionApi revisionApi = component.revisionApiProvider.get();
          InterestAndCategoryResolver resolver = component.interestAndCategoryResolverProvider.get();
          component.revisionModule.getClass();
          // Combines the authenticated RevisionApi with the category resolver. Both come from
          // memoized providers that case 41 also uses.
          return (T) new ToCompareRepositoryImpl(revisionApi, resolver);
        }
        case 28: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.okHttpModule.getClass();
          // This first builder becomes the RevisionApi's client. The token service below gets a
          // second builder from the same factory, so the auth interceptor added here does not go
          // onto the token service's builder.
          OkHttpClient.Builder builder = OkHttpModule.createClientBuilder(context);
          JwtStorage jwtStorage = component.authInterceptorProvider.get();
          Context authContext = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(authContext);
          component.okHttpModule.getClass();
          OkHttpClient.Builder authBuilder = OkHttpModule.createClientBuilder(authContext);
          // Both authInterceptorProvider.get calls return the same JwtStorage because that
          // provider is memoized.
          NetworkClientProvider tokenService = new NetworkClientProvider(authBuilder, component.moshiProvider.get(), component.authInterceptorProvider.get());
          component.okHttpModule.getClass();
          // Adds the auth interceptor, which works from the stored JWT and the token service, and
          // a network-state interceptor fed by case 29.
          OkHttpClient client = OkHttpModule.buildClient(builder, OkHttpModule.createAuthInterceptor(jwtStorage, tokenService), OkHttpModule.createNetworkStateInterceptor(component.settingsStoreProvider.get()));
          // checkNotNullFromProvides throws NullPointerException on a null value, so a failure
          // points at this exact step.
          Preconditions.checkNotNullFromProvides(client);
          Moshi moshi = component.moshiProvider.get();
          component.okHttpModule.getClass();
          RevisionApi revisionApi = OkHttpModule.createRevisionApi(client, moshi);
          Preconditions.checkNotNullFromProvides(revisionApi);
          return (T) revisionApi;
        }
        case 29: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.settingsModule.getClass();
          return (T) new NetworkStateProviderImpl(context);
        }
        case 30: {
          InterestAndCategoryRepository repository = component.categoryApiProvider.get();
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          // A new ResourceProvider is created here and another in case 31, so the resolver and the
          // repository each hold their own.
          return (T) new InterestAndCategoryResolver(repository, new ResourceProvider(context));
        }
        case 31: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          ResourceProvider resourceProvider = new ResourceProvider(context);
          MirrorRoomDatabase database = component.mirrorRoomDatabaseProvider.get();
          // Dereferences premiumModule as the null check before the category repository is built.
          component.premiumModule.getClass();
          return (T) new InterestAndCategoryRepositoryImpl(resourceProvider, database.getInterestCategoryDao());
        }
        case 32: {
          Context context = component.contextModule.context;
          Preconditions.checkNotNullFromProvides(context);
          component.notificationsModule.getClass();
          // The field inAppProvider is typed NameListProvider, and this branch fills it with an
          // EmojiRepositoryImpl over the context.
          return (T) new EmojiRepositoryImpl(context);
        }
        case 33: {
          MirrorRoomDatabase database = component.mirrorRoomDatabaseProvider.get();
          component.revisionRoomModule.getClass();
          return (T) new BlockedToCompareRepositoryImpl(database.getBlockedToCompareDao());
        }
        case 34: {
          MirrorRoomDatabase database = component.mirrorRoomDatabaseProvider.get();
          component.feedModule.getClass();
          // Fills playlistRepositoryProvider, typed SettingsRepository, with a data source over
          // the Room settings DAO.
          return (T) new SettingsLocalDataSource(database.getSettingsDao());
        }
        case 35: {
          component.settingsModule.getClass();
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.baseUrl(ServerSettings.INSTANCE.getYoutubeApiUrl());
          // This API uses Gson instead of the shared Moshi, so the Date adapter from case 15
          // doesn't apply to it.
          builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
          // Uses the YouTube base URL and Retrofit's default client, with none of the interceptors
          // from cases 28 and 300.
          return (T) builder.build().create(YoutubeApi.class);
        }
        case 36: {
          YoutubeDatabase database = component.youtubeDatabaseProvider.get();
          component.youtubeModule.getClass();
          // A null DAO throws here rather than later in a consumer.
          SyncStore dao = database.videoCacheDao();
          Preconditions.checkNotNullFromProvides(dao);
          return (T) dao;
        }
        case 37: {
          // checkNotNullFromProvides returns its argument, so the context is checked and assigned
          // in one step.
          Context context = Preconditions.checkNotNullFromProvides(component.contextModule.context);
          Preconditions.checkNotNullFromProvides(context);
          component.youtubeModule.getClass();
          YoutubeDatabase.Companion lock = YoutubeDatabase.Companion;
          // Reads the static INSTANCE. Once it is set, later calls skip the builder.
          YoutubeDatabase database = YoutubeDatabase.INSTANCE;
          // Builds the shared instance on first use.
          if (database == null) {
            synchronized (lock) {
              // Room is given the application context, so the database holds no Activity or other
              // short-lived context.
              Context applicationContext = context.getApplicationContext();
              database = Room.databaseBuilder(applicationContext, YoutubeDatabase.class,
                  "DatabaseYoutube").build();
              // Stores the instance for later reads of YoutubeDatabase.INSTANCE.
              YoutubeDatabase.INSTANCE = database;
            }
          }
          return (T) database;
        }
        case 38: {
          YoutubeDatabase database = component.youtubeDatabaseProvider.get();
          component.youtubeModule.getClass();
          // Like cases 36, 39 and 40, this takes its DAO from the single memoized YoutubeDatabase.
          app.cache.dao.SyncChannel dao = database.playlistCacheDao();
          Preconditions.checkNotNullFromProvides(dao);
          return (T) dao;
        }
        case 39: {
          YoutubeDatabase database = component.youtubeDatabaseProvider.get();
          component.youtubeModule.getClass();
          app.cache.dao.SyncSource dao = database.channelCacheDao();
          Preconditions.checkNotNullFromProvides(dao);
          return (T) dao;
        }
        case 40: {
          YoutubeDatabase database = component.youtubeDatabaseProvider.get();
          component.youtubeModule.getClass();
          app.cache.dao.SyncListener dao = database.recommendationCacheDao();
          Preconditions.checkNotNullFromProvides(dao);
          return (T) dao;
        }
        case 41: {
          MirrorRoomDatabase database = component.mirrorRoomDatabaseProvider.get();
          RevisionApi revisionApi = component.revisionApiProvider.get();
          InterestAndCategoryResolver resolver = component.interestAndCategoryResolverProvider.get();
          component.recommendationModule.getClass();
          // Joins the Room user DAO, the authenticated RevisionApi of case 28 and the resolver of
          // case 30.
          return (T) new UserRepositoryImpl(database.getUserDao(), revisionApi, resolver);
        }
        case 300: {
          // The blocked-users API, on a client signed and checked like RevisionApi's (case 28).
          Context context = component.contextModule.context;
          // As in case 28, the token service and the API client each get their own builder from
          // createClientBuilder. Both reuse the memoized JwtStorage and network-state provider.
          NetworkClientProvider tokenService = new NetworkClientProvider(OkHttpModule.createClientBuilder(context), component.moshiProvider.get(), component.authInterceptorProvider.get());
          OkHttpClient client = OkHttpModule.buildClient(OkHttpModule.createClientBuilder(context), OkHttpModule.createAuthInterceptor(component.authInterceptorProvider.get(), tokenService), OkHttpModule.createNetworkStateInterceptor(component.settingsStoreProvider.get()));
          // Uses Retrofit's own Moshi converter factory fed the shared Moshi of case 15, and takes
          // its base URL from the revision API setting.
          return (T) new Retrofit.Builder().baseUrl(ServerSettings.INSTANCE.getRevisionApiUrl()).client(client)
              .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(component.moshiProvider.get())).build()
              .create(blockedusersdomain.BlockedUsersApi.class);
        }
        default:
          // Ids 42 to 299 and anything above 300 end up here, and the AssertionError carries the
          // offending id.
          throw new AssertionError(id);
      }
    }
  }

  /**
   * Each createWorker call builds a new worker that receives only the context and parameters. This
   * factory is served under id 0.
   */
  public static final class DownloadFramesWorkerFactory implements WorkerCreator {
    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters parameters) {
      return new DownloadFramesWorker(context, parameters);
    }
  }

  /**
   * Builds the sticker download worker and is served under id 1.
   */
  public static final class DownloadStickersWorkerFactory implements WorkerCreator {
    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters parameters) {
      return new DownloadStickersWorker(context, parameters);
    }
  }

  /**
   * Builds the worker for fetching and saving blocked comparisons and is served under id 2.
   */
  public static final class FetchAndSaveBlockedWorkerFactory implements WorkerCreator {
    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters parameters) {
      return new FetchAndSaveBlockedToCompareMyWorker(context, parameters);
    }
  }

  /**
   * Builds the hide-user worker and is served under id 3.
   */
  public static final class HideUserWorkerFactory implements WorkerCreator {
    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters parameters) {
      return new HideUserWorker(context, parameters);
    }
  }

  /**
   * Builds the revision-data initialisation worker and is served under id 4.
   */
  public static final class InitRevisionDataWorkerFactory implements WorkerCreator {
    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters parameters) {
      return new InitRevisionDataWorker(context, parameters);
    }
  }

  /**
   * Builds the worker that posts comparison answers and is served under id 5.
   */
  public static final class PostComparisonAnswerWorkerFactory implements WorkerCreator {
    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters parameters) {
      return new PostComparisonAnswerWorker(context, parameters);
    }
  }
}
