/*
 * Implements InteractorComponent so that MainActivity, MainActivityRewardedAd and Settings all
 * receive an Interactor. initialize wraps the module's factory in DoubleCheck, so the first
 * request creates the Interactor and every later inject on this component reuses it. The three
 * inject methods differ only in which members injector writes the field. A builder that has no
 * InteractorModule refuses to build.
 */
package com.weldevo.bestmirror.dagger.component;

import com.weldevo.bestmirror.dagger.module.InteractorModule;
import com.weldevo.bestmirror.dagger.module.InteractorModule_InteractorFactory;
import com.weldevo.bestmirror.dagger.patterns.Interactor;
import com.weldevo.bestmirror.rewardedvideo.MainActivityRewardedAd;
import com.weldevo.bestmirror.rewardedvideo.MainActivityRewardedAd_MembersInjector;
import com.weldevo.bestmirror.view.MainActivity;
import com.weldevo.bestmirror.view.MainActivity_MembersInjector;
import com.weldevo.bestmirror.view.Settings;
import com.weldevo.bestmirror.view.Settings_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInteractorComponent implements InteractorComponent {
  /**
   * Holds the double-checked provider; its value is created lazily on the first get() and then
   * kept for the component's lifetime.
   */
  private Provider<Interactor> interactorProvider;

  private DaggerInteractorComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck gives the module's @Singleton scope its effect. Without it, each activity
    // injected would call the module again and get its own Interactor, and with it its own Realm.
    this.interactorProvider = DoubleCheck.provider(InteractorModule_InteractorFactory.create(builder.interactorModule));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(MainActivityRewardedAd mainActivityRewardedAd) {
    injectMainActivityRewardedAd(mainActivityRewardedAd);
  }

  @Override
  public void inject(Settings settings) {
    injectSettings(settings);
  }

  /**
   * The activity receives the same Interactor that MainActivityRewardedAd and Settings get from
   * this component.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectInteractor(instance, interactorProvider.get());
    return instance;
  }

  private MainActivityRewardedAd injectMainActivityRewardedAd(MainActivityRewardedAd instance) {
    MainActivityRewardedAd_MembersInjector.injectInteractor(instance, interactorProvider.get());
    return instance;
  }

  private Settings injectSettings(Settings instance) {
    Settings_MembersInjector.injectInteractor(instance, interactorProvider.get());
    return instance;
  }

  public static final class Builder {
    private InteractorModule interactorModule;
    private Builder() {}

    /**
     * An InteractorModule is mandatory because the Interactor factory reads the application from
     * it; without one, build() throws IllegalStateException.
     */
    public InteractorComponent build() {
      if (interactorModule == null) {
        throw new IllegalStateException(InteractorModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerInteractorComponent(this);
    }


    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }
  }
}
