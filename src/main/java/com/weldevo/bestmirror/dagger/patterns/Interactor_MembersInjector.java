/*
 * Members injector that fills the Interactor's package-visible realm field, either from a Provider
 * through injectMembers or directly through the static injectRealm.
 */
package com.weldevo.bestmirror.dagger.patterns;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class Interactor_MembersInjector implements MembersInjector<Interactor> {
  private final Provider<Realm> realmProvider;

  public Interactor_MembersInjector(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<Interactor> create(Provider<Realm> realmProvider) {
    return new Interactor_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(Interactor instance) {
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Plain field assignment with no null check; DaggerApplicationComponent calls this with a Realm
   * already checked by its factory.
   */
  public static void injectRealm(Interactor instance, Realm realm) {
    instance.realm = realm;
  }
}
