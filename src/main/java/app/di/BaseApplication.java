package app.di;

import android.app.Application;

import androidx.compose.animation.core.y_2;
import androidx.compose.foundation.z1_2;

import app.ads.AdRegistry;
import app.analytics.AnalyticsModule;
import app.common.CommonModule;
import app.core.CoreModule;
import app.core.MiscUtils;
import app.coroutines.DispatchersModule;
import app.modules.AppModule;
import app.security.CryptoModule;
import app.modules.DataModule;
import app.modules.RepositoryModule;
import app.modules.StorageModule;
import app.remote.RemoteModule;
import app.youtube.network.YoutubeApiModule;

import com.google.android.gms.measurement.internal.x_2;
import com.weldevo.bestmirror.core.app.App;
import com.weldevo.bestmirror.features.youtube.database.YoutubeDatabaseModule;
import com.telriro.premiumhelper.util.a0_2;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import qq.b_2;

/**
 * Owns the root component and injects the App subclass before the platform's onCreate runs.
 */
public abstract class BaseApplication extends Application
    implements b_2 {

  // Creates the application component on first use.
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override public final AppComponent get() {
          // The modules are passed by position, so their order must match the AppComponent
          // constructor parameters.
          return new AppComponent(
                  new oq.a_2(BaseApplication.this),
                  new androidx.sqlite.db.framework.e_2(),
                  new x_2(),
                  new z1_2(),
                  new com.facebook.internal.f_2(),
                  new y_2(),
                  new CommonModule(),
                  new AppModule(),
                  new a0_2(),
                  new DataModule(),
                  new StorageModule(),
                  new DispatchersModule(),
                  new RepositoryModule(),
                  new RemoteModule(),
                  new CryptoModule(),
                  new CommonModule(),
                  new AdRegistry(),
                  new AnalyticsModule(),
                  new MiscUtils(),
                  new CoreModule(),
                  new YoutubeApiModule(),
                  new YoutubeDatabaseModule()
                  );
        }
      });

  /**
   * Returns the same component on every call, because the manager keeps the first one it builds.
   */
  @Override
  public final Object c() {
    return componentManager.generatedComponent();
  }

  public boolean  injected= false;

  /**
   * Injection runs before super.onCreate, so injected fields are already set once control returns
   * to the subclass. The cast requires the runtime class to be App; any other subclass fails with
   * a ClassCastException.
   */
  @Override
  public void onCreate() {
    // Injects the application only once.
    if (!injected) {
      injected = true;
      ((AppInjector) c()).injectApp((App) this);
    }
    super.onCreate();
  }
}
