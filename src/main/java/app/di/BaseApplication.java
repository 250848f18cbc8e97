/*
 * Builds the app-wide dependency graph and injects the application into it once, at startup. The
 * component supplier builds an AppComponent from module instances, the first of which wraps this
 * application as its context. generatedComponent hands out the component the manager keeps, and
 * onCreate uses it to inject before the platform's own startup work runs.
 */
package app.di;

import android.app.Application;

import app.analytics.AnalyticsModule;
import app.common.CommonModule;
import app.core.CoreModule;
import app.modules.DataModule;
import app.modules.StorageModule;

import appcontext.ContextModule;

import com.weldevo.bestmirror.core.app.App;
import com.weldevo.bestmirror.features.youtube.database.YoutubeModule;
import com.telriro.premiumhelper.util.a0_2;

import datasource.DataSourceModule;
import misc.RecommendationModule;
import misc.SharedPrefsModule;
import modules.DiaryApiModule;
import modules.MoshiModule;
import modules.NetworkModule;
import modules.PreferencesModule;
import modules.RoomModule;
import networking.OkHttpModule;
import repository.RepositoryModule;
import revision.RevisionModule;
import settings.SettingsModule;
import stickers.StickersRepositoryModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Meant to be extended by App: onCreate casts this to App, so any other subclass fails with a
 * ClassCastException on its first start.
 */
public abstract class BaseApplication extends Application
    implements GeneratedComponentManager<Object> {

  // Creates the application component on first use.
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        // Called by the manager, which keeps the result; every call here would build a whole new
        // graph.
        @Override public final AppComponent get() {
          // Modules are passed by position, so their order must follow the AppComponent
          // constructor's parameters; RepositoryModule fills two of those positions with separate
          // instances.
          return new AppComponent(
                  new ContextModule(BaseApplication.this),
                  new CoreModule(),
                  new CommonModule(),
                  new DataModule(),
                  new StorageModule(),
                  new AnalyticsModule(),
                  new RepositoryModule(),
                  new NetworkModule(),
                  new a0_2(),
                  new DiaryApiModule(),
                  new MoshiModule(),
                  new DataSourceModule(),
                  new RoomModule(),
                  new OkHttpModule(),
                  new PreferencesModule(),
                  new RepositoryModule(),
                  new StickersRepositoryModule(),
                  new RevisionModule(),
                  new SharedPrefsModule(),
                  new RecommendationModule(),
                  new SettingsModule(),
                  new YoutubeModule()
                  );
        }
      });

  @Override
  public final Object generatedComponent() {
    // Every caller, onCreate included, reaches the one component the manager holds.
    return componentManager.generatedComponent();
  }

  /**
   * Starts false and is only ever set to true, by onCreate.
   */
  public boolean  injected= false;

  @Override
  public void onCreate() {
    // Injects the application only once.
    if (!injected) {
      // Set before injecting, so if injectApp throws, the flag stays true and a later onCreate
      // does not retry.
      injected = true;
      ((AppInjector) generatedComponent()).injectApp((App) this);
    }
    // Comes after injection, so App's injected members are ready before Application.onCreate runs.
    super.onCreate();
  }
}
