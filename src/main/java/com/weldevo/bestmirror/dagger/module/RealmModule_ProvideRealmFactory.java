/*
 * Factory for a Realm that depends on a RealmConfiguration provider. On each request it pulls a
 * configuration, passes it to RealmModule.provideRealm and rejects a null Realm with a
 * NullPointerException. The static proxy skips the provider and takes a configuration the caller
 * has already resolved.
 */
package com.weldevo.bestmirror.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmModule_ProvideRealmFactory implements Factory<Realm> {
  private final RealmModule module;
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealmModule_ProvideRealmFactory(RealmModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(
        module.provideRealm(realmConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmModule_ProvideRealmFactory create(RealmModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealmModule_ProvideRealmFactory(module, realmConfigurationProvider);
  }

  /**
   * Used by DaggerApplicationComponent together with the configuration proxy, so no Provider
   * objects are needed on that path.
   */
  public static Realm proxyProvideRealm(RealmModule instance, RealmConfiguration realmConfiguration) {
    return Preconditions.checkNotNull(
        instance.provideRealm(realmConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
