/*
 * Factory that asks RealmModule for the RealmConfiguration. get() and the static proxy both call
 * the module each time, with no caching, and reject a null result with a NullPointerException.
 */
package com.weldevo.bestmirror.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

public final class RealmModule_ProvideRealmConfigurationFactory
    implements Factory<RealmConfiguration> {
  private final RealmModule module;

  public RealmModule_ProvideRealmConfigurationFactory(RealmModule module) {
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    return Preconditions.checkNotNull(
        module.provideRealmConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmModule_ProvideRealmConfigurationFactory create(RealmModule module) {
    return new RealmModule_ProvideRealmConfigurationFactory(module);
  }

  /**
   * DaggerApplicationComponent uses this static path, so a configuration is built again for each
   * Realm it opens.
   */
  public static RealmConfiguration proxyProvideRealmConfiguration(RealmModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRealmConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
