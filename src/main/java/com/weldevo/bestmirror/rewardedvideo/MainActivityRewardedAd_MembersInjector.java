/*
 * Supplies the interactor field of MainActivityRewardedAd from a Provider. injectMembers takes one
 * Interactor from the provider per call and assigns it through the static injectInteractor, which
 * writes the package-visible field directly.
 */
package com.weldevo.bestmirror.rewardedvideo;

import com.weldevo.bestmirror.dagger.patterns.Interactor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityRewardedAd_MembersInjector
    implements MembersInjector<MainActivityRewardedAd> {
  private final Provider<Interactor> interactorProvider;

  public MainActivityRewardedAd_MembersInjector(Provider<Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<MainActivityRewardedAd> create(
      Provider<Interactor> interactorProvider) {
    return new MainActivityRewardedAd_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(MainActivityRewardedAd instance) {
    // Whether each get returns a fresh Interactor depends on the provider's scope.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(MainActivityRewardedAd instance, Interactor interactor) {
    instance.interactor = interactor;
  }
}
