/*
 * Implements ApplicationComponent by handing an Interactor a Realm opened from the stored
 * RealmModule. The builder must receive a RealmModule before build(), and the constructor copies
 * it into the component through initialize. Each injection builds a fresh RealmConfiguration and
 * Realm through the module's static proxy methods. Nothing is cached between calls.
 */
package com.weldevo.bestmirror.dagger.component;

import com.weldevo.bestmirror.dagger.module.ApplicationModule;
import com.weldevo.bestmirror.dagger.module.RealmModule;
import com.weldevo.bestmirror.dagger.module.RealmModule_ProvideRealmConfigurationFactory;
import com.weldevo.bestmirror.dagger.module.RealmModule_ProvideRealmFactory;
import com.weldevo.bestmirror.dagger.patterns.Interactor;
import com.weldevo.bestmirror.dagger.patterns.Interactor_MembersInjector;

import dagger.internal.Preconditions;

import io.realm.Realm;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private RealmModule realmModule;

  private DaggerApplicationComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped: each call asks the module for a new configuration and then a new Realm from it. Two
   * injected Interactors therefore never share a Realm returned from one call.
   */
  private Realm getRealm() {
    return RealmModule_ProvideRealmFactory.proxyProvideRealm(
        realmModule,
        RealmModule_ProvideRealmConfigurationFactory.proxyProvideRealmConfiguration(realmModule));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.realmModule = builder.realmModule;
  }

  @Override
  public void inject(Interactor interactor) {
    injectInteractor(interactor);
  }

  /**
   * Writes the Realm straight into the instance's field through the members injector and returns
   * the same instance.
   */
  private Interactor injectInteractor(Interactor instance) {
    Interactor_MembersInjector.injectRealm(instance, getRealm());
    return instance;
  }

  public static final class Builder {
    private RealmModule realmModule;
    private Builder() {}

    /**
     * Only the RealmModule is required; building without it throws IllegalStateException naming
     * that module's class.
     */
    public ApplicationComponent build() {
      if (realmModule == null) {
        throw new IllegalStateException(RealmModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }


    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }


    /**
     * Rejects null at once with NullPointerException, so build() only has to check whether the
     * module was set at all.
     */
    public Builder realmModule(RealmModule realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }
  }
}
